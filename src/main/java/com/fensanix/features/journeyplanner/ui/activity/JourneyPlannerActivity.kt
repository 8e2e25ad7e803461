/*
 * Hosts the journey planner's navigation graph and turns view-model intents into navigation.
 * bindVm ties the toolbar and drawer to the NavController and shows the tab layout only on the
 * plan fragment. It then observes viewModel.intent. Results are routed three ways: a single
 * journey departing today goes straight to viewPlan, an empty list shows an error snackbar, and
 * any other result navigates to its destination.
 */
package com.fensanix.features.journeyplanner.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel.Intent
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityJourneyPlannerBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate

class JourneyPlannerActivity : NavigationDrawerBaseActivity() {
    companion object {
        const val EXTRA_SAVED_JOURNEY = "EXTRA_SAVED_JOURNEY"
        const val EXTRA_WIDGET_LAUNCH = "EXTRA_WIDGET_LAUNCH"
    }

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory
    /**
     * The view model is created lazily from the injected factory. It must not be read before
     * injection fills viewModelFactory, or the lateinit access throws.
     */
    private val viewModel: JourneyPlannerViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }
    override val binding: ActivityJourneyPlannerBinding by ViewBindingPropertyDelegate(this, ActivityJourneyPlannerBinding::inflate)
    override val injector: (Context) -> Unit = {
        it.mooseComponent().journeyPlannerComponent().inject(this)
    }

    override fun bindVm() {
        // The cast throws if the layout's nav_host_fragment is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        toolbar?.setupWithNavController(navController, navigationDrawer)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            tablayout?.setVisible(
                destination.let { destination.id == R.id.journeyPlannerPlanFragment }
            )
        }

        viewModel.intent.observe(this) {
            // A dest of -1 means there is nowhere to go. A value whose destination is already
            // current is skipped, so a re-delivered value does not navigate twice.
            if (it.dest == -1 || it.dest == navController.currentDestination?.id) return@observe
            when (it) {
                is Intent.Search -> navController.navigate(it.dest)
                is Intent.ViewPlan -> navController.navigate(it.dest)
                is Intent.Results -> {
                    // Example: one journey whose first leg departs at any hour today opens the
                    // plan directly. A single journey on another day still falls through to the
                    // results list.
                    if (it.response.size == 1) {
                        val singleJourney = it.response.first()
                        val firstLeg = singleJourney.legs.first()
                        // A single result must have at least one leg with a departure time, or
                        // this line throws.
                        val startDateTime = DateTime(firstLeg.departureDateTime!!).toLocalDate()
                        // Both sides use the device's default time zone, so "today" is the local
                        // calendar day.
                        if (startDateTime == LocalDate()) {
                            viewModel.viewPlan(singleJourney)
                            return@observe
                        }
                    }
                    // Reached for an empty list, several journeys, or a single journey not
                    // departing today.
                    if (it.response.isEmpty()) {
                        SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.journey_planner_error_no_journeys),
                            SnackbarUtils.Style.Error
                        )
                    } else {
                        navController.navigate(it.dest)
                    }
                }
            }
        }
    }
}
