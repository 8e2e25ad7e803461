/*
 * Declares what the framework component exposes and how it is built. The Builder takes the
 * instances, FrameworkModule combines the UiModule list and the overlay map into navigation items,
 * and the accessors hand them out.
 */
package com.fensanix.framework.di

import android.content.Context
import android.content.pm.ShortcutInfo
import com.fensanix.framework.api.preference.BaseFrameworkPreferences
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The framework's view of the app: the UiModules the application hands over, the navigation
 * drawer items built from them and the app shortcuts.
 */
@Singleton
@Component(
    modules = [
        FrameworkModule::class
    ]
)
interface FrameworkComponent {

    /**
     * The qualifiers keep these bindings apart from other lists and maps of the same type.
     * JvmSuppressWildcards keeps the Java type exactly List<UiModule>, so it matches the bound
     * instance.
     */
    @UiModules
    fun uiModules(): List<@JvmSuppressWildcards UiModule>

    @NavItems
    fun navigationItems(): Map<Int, @JvmSuppressWildcards MenuItem>

    fun frameworkPrefs(): BaseFrameworkPreferences

    /** The same list on every call, so shortcuts added to it are kept. */
    @AppShortcut
    fun appShortcuts(): MutableList<ShortcutInfo>

    @Component.Builder
    interface Builder {
        // Optional; the other four setters must be called before build.
        fun frameworkModule(frameworkModule: FrameworkModule): Builder

        fun context(@BindsInstance context: Context): Builder

        fun uiModules(@BindsInstance @UiModules modules: List<@JvmSuppressWildcards UiModule>): Builder

        fun navOverlay(@BindsInstance @NavOverlay overlay: Map<Int, @JvmSuppressWildcards MenuItem>): Builder

        fun appShortcuts(@BindsInstance @AppShortcut shortcuts: MutableList<ShortcutInfo>): Builder

        fun build(): FrameworkComponent
    }
}
