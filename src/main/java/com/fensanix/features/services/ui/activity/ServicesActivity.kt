/*
 * Hosts a navigation graph inside a drawer activity and keeps the toolbar, the drawer lock and the
 * toolbar's click action in step with the isRoot flag. Setting isRoot updates the toolbar and
 * recomputes the drawer lock, and the listener installed in bindUi reads the same flag to toggle
 * the drawer or navigate up. New intents carrying a "route" extra are passed on to the nav
 * controller.
 */
package com.fensanix.features.services.ui.activity

import android.content.Context
import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityServicesBinding
import com.fensanix.moose.di.mooseComponent

class ServicesActivity : NavigationDrawerBaseActivity() {

    override val injector: (Context) -> Unit = {
        it.mooseComponent()
            .servicesComponent()
            .inject(this)
    }

    override val binding: ActivityServicesBinding by ViewBindingPropertyDelegate(this, ActivityServicesBinding::inflate)

    /**
     * The setter runs on every assignment, even when the value is unchanged, so the toolbar and
     * lock mode are reapplied each time.
     */
    var isRoot: Boolean = true
        set(value) {
            field = value

            if (value) {
                setToolbarHighlight(highlight = false)
            } else {
                setToolbarUp()
            }

            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            navigationDrawer.setDrawerLockMode(
                if (navController.currentDestination?.id == R.id.servicesFragment && isRoot) {
                    DrawerLayout.LOCK_MODE_UNLOCKED
                } else {
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                }
            )
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        if (intent.hasExtra("route")) {
            // A value of -1 means the route is absent, so no navigation happens; otherwise all
            // intent extras become the destination's arguments.
            intent.getIntExtra("route", -1)
                .takeIf { it != -1 }
                ?.let { route ->
                    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    val navController = navHostFragment.navController
                    navController.navigate(route, intent.extras)
                }
        }
    }

    override fun bindUi() {
        toolbar?.setNavigationOnClickListener {
            if (isRoot) {
                toggleDrawer()
            } else {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation.
        Tracker.currentPage(this)
    }
}
