/*
 * Hosts the lines screens, whose navigation graph sits in the fragment with id nav_host_fragment,
 * inside the base navigation drawer activity. Dependencies come from the injector lambda, and the
 * view model is built from the injected factory. On creation the screen may hand off to the
 * services list and close itself. Intents that arrive later can carry a "route" id to navigate to,
 * and bindVm ties the toolbar and drawer to the navigation controller.
 */
package com.fensanix.features.lines.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityLinesBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject

class LinesListActivity : NavigationDrawerBaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: LinesListViewModel.Factory
    /**
     * Built lazily from viewModelFactory, so that field must be injected before viewModel is first
     * read.
     */
    private val viewModel: LinesListViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    override val injector: (Context) -> Unit = {
        mooseComponent(it).linesComponent().inject(this)
    }
    override val binding: ActivityLinesBinding by ViewBindingPropertyDelegate(this, ActivityLinesBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hand over to the services list when only that feature is enabled
        val linesEnabled = mooseComponent(this).config().features()[ConfigFeatureKey.linesList] == true
        val servicesEnabled = mooseComponent(this).config().features()[ConfigFeatureKey.servicesList] == true
        if (!linesEnabled && servicesEnabled) {
            // If no ServicesUiModule is registered, the chain stops at null and nothing is
            // launched.
            frameworkComponent().uiModules().filterIsInstance<ServicesUiModule>().firstOrNull()?.createRootIntent(this)?.launch(this)
            // Runs once both flags are checked, even when the launch above was skipped, so the
            // activity closes either way.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        when {
            intent == null -> return
            intent.hasExtra("route") -> {
                // The -1 default marks a "route" extra that isn't an int; all extras, "route"
                // included, go to the destination as arguments.
                val route = intent.getIntExtra("route", -1)
                if (route != -1) {
                    // The cast throws if no NavHostFragment has that id.
                    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.navController.navigate(route, intent.extras)
                }
            }
            else -> return
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.currentPage(this)
    }

    override fun bindVm() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        toolbar?.setupWithNavController(navController, navigationDrawer)
        toolbar?.setNavigationOnClickListener {
            // On the network change detail screen the toolbar icon acts as back; elsewhere it
            // toggles the drawer.
            if (navController.currentDestination?.id != R.id.networkchangeDetailFragment) {
                toggleDrawer()
            } else {
                navController.navigateUp()
            }
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            displayUp = destination.id != R.id.linesListFragment
            if (destination.id == R.id.linesListFragment) {
                setToolbarHighlight(false)
            }

            // Only the root list lets the drawer open, so on other screens a swipe can't open it
            // over the up arrow.
            navigationDrawer.setDrawerLockMode(
                if (destination.id == R.id.linesListFragment) {
                    DrawerLayout.LOCK_MODE_UNLOCKED
                } else {
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                }
            )
        }
    }
}
