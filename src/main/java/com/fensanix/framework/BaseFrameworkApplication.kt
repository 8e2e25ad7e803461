/*
 * Provides an open application base whose hooks are empty by default, for subclasses to override.
 * onCreate first stores this instance in the shared appContext, then runs super.onCreate, then
 * calls initFrameworkComponent. The companion holds process-wide state: appContext, the nullable
 * frameworkComponent that the helpers in BaseFrameworkApplicationKt read with !!, and a page
 * count. updateAppShortcuts lets the subclass fill the component's shortcut list and then
 * publishes it to the system ShortcutManager. frameworkComponent must be assigned before
 * updateAppShortcuts or any helper runs, or the !! throws NullPointerException.
 */
package com.fensanix.framework

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.FrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

open class BaseFrameworkApplication : MultiDexApplication() {
    protected val frameworkModule: FrameworkModule = FrameworkModule()
    protected val apiModule: ApiModule = ApiModule()
    open fun initFrameworkComponent() {}
    open fun setupAboutItems(items: List<AboutItem>) {}
    open fun setupAppShortcuts(shortcuts: MutableList<ShortcutInfo>) {}
    open fun setupNavigation(overlay: Map<Int, MenuItem>) {}
    open fun loadAppConfig() {}
    open fun updateAppConfig() {}

    /**
     * Application provides the UiModules which will be used for operation within the framework.
     */
    open fun setupModules(modules: List<UiModule>) {}

    open fun initComponents() {}
    open fun setup() {}
    open fun postCreate() {}

    open fun initFrameworkModule(): FrameworkModule = frameworkModule

    override fun onCreate() {
        // appContext is set before anything else so code reached from super.onCreate or
        // initFrameworkComponent can read it; reading the lateinit field before this throws
        // UninitializedPropertyAccessException.
        appContext = this
        super.onCreate()
        initFrameworkComponent()
    }

    open fun updateAppShortcuts() {
        // ShortcutManager exists only from API 25 (N_MR1); on older devices this method does
        // nothing.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)) {
            // The subclass hook receives the component's shortcut list before it is fetched again
            // below and published.
            setupAppShortcuts(frameworkComponent().appShortcuts())
            // getSystemService can return null, in which case ?.apply skips publishing.
            getSystemService(ShortcutManager::class.java)
                    ?.apply {
                        val shortcuts =
                                frameworkComponent!!.appShortcuts()
                        // Assigning dynamicShortcuts replaces the whole set of dynamic shortcuts,
                        // and updateShortcuts then refreshes existing shortcuts with matching ids,
                        // such as pinned ones.
                        dynamicShortcuts = shortcuts
                        updateShortcuts(shortcuts)
                    }
        }
    }

    public companion object {
        public lateinit var appContext: Context
        /**
         * Stays null until assigned, and every accessor in BaseFrameworkApplicationKt dereferences
         * it with !!.
         */
        public var frameworkComponent: FrameworkComponent? = null
        @JvmStatic
        public var SEARCH_FRAGMENT_PAGES: Int = 2
    }
}
