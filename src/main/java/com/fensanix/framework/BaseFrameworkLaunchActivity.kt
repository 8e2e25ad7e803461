/*
 * Launch activity base that checks the application extends BaseFrameworkApplication. It then runs
 * fetchOperatorConfiguration, the subclass's startLaunchActivity and the shortcut update, in that
 * order.
 */
package com.fensanix.framework

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.framework.di.UiModule

abstract class BaseFrameworkLaunchActivity : AppCompatActivity() {
    protected val entryUiModule: UiModule?
        get() {
            // Throws when there are no modules at all. Otherwise it returns the lowest-order
            // module that has an entryClass and whose shouldDisplay is true, or null if none
            // qualify. For example, with orders 1 and 3 where order 1 has a null entryClass, order
            // 3 is returned.
            val modules = frameworkComponent().uiModules()
            if (modules.isEmpty()) {
                throw IllegalStateException("App needs at least one module!")
            }
            return modules
                    .filter { it.entryClass != null && it.shouldDisplay() }
                    .minByOrNull { it.order }
        }

    abstract fun startLaunchActivity()

    @Deprecated("To be replaced")
    open fun fetchOperatorConfiguration() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application
        // This check fails before any hook runs, so subclasses can rely on the cast application
        // type.
        if (app !is BaseFrameworkApplication) {
            throw IllegalStateException("Application must implement " + BaseFrameworkApplication::class.java.name)
        }
        fetchOperatorConfiguration()
        startLaunchActivity()

        // Shortcuts are published after startLaunchActivity has been called.
        app.updateAppShortcuts()

    }
}
