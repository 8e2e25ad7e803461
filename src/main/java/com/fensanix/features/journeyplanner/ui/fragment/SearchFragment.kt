/*
 * Lets the user set a journey's two ends and its time, then asks the activity-scoped
 * JourneyPlannerViewModel to search. bindUi pushes taps and activity results into the view model.
 * bindVm redraws the form from every state and turns actions into a progress bar or an error
 * snackbar. Each end has its own result launcher, so onSearchResult always knows which end to
 * fill. A map long-press instead stores a looked-up point that the from and to buttons later
 * assign.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.journeyplanner.ui.view.JourneyPlannerDateSettingsDialog
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel.JourneyPart
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel.JourneyPoint
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The planner's first screen: where from, where to and when. Each end is picked through search (or
 * the user's location), or by long-pressing the map and choosing "from" or "to" for that point.
 */
class SearchFragment : BaseFragment() {

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var operatorPreferences: OperatorPreferences

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    override val injector: (Context) -> Unit = { mooseComponent(it).journeyPlannerComponent().inject(this) }

    override val binding: FragmentJourneyPlannerBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentJourneyPlannerBinding::inflate
    )

    /**
     * Scoped to the host activity, so fragments of that activity that obtain the view model the
     * same way share one instance and its state.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * Registered as a property initialiser, so it exists before the fragment starts, as the
     * Activity Result API requires. Results from this launcher always fill the origin;
     * searchDestination works the same way for the other end.
     */
    private val searchOrigin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSearchResult(JourneyPart.Origin, it.resultCode, it.data)
    }

    private val searchDestination = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSearchResult(JourneyPart.Destination, it.resultCode, it.data)
    }

    /**
     * The extra is removed once read, so a later bindUi in the same activity, such as after the
     * view is recreated, doesn't reset the search to the saved journey. A saved journey lacking an
     * end passes null for it.
     */
    override fun bindUi() {
        // A saved journey (from favourites or a widget) fills both ends once.
        requireActivity().intent?.let { intent ->
            intent.getParcelableExtra<SavedJourney>(JourneyPlannerActivity.EXTRA_SAVED_JOURNEY)?.let { journey ->
                intent.removeExtra(JourneyPlannerActivity.EXTRA_SAVED_JOURNEY)
                viewModel.setSearch(
                    journey.origin?.let { JourneyPoint(it, journey.fromName) },
                    journey.destination?.let { JourneyPoint(it, journey.toName) }
                )
            }
        }

        // The search screen opens prefilled with the end's current text, so an empty field gives
        // an empty term.
        binding.fromEditTextFrame.setOnClickListener {
            searchOrigin.launch(searchIntent(it.context, binding.fromEditText.text.toString(), R.string.journey_planner_origin_search_placeholder))
        }
        binding.toEditTextFrame.setOnClickListener {
            searchDestination.launch(searchIntent(it.context, binding.toEditText.text.toString(), R.string.journey_planner_destination_search_placeholder))
        }
        binding.journeyPlannerSwitch.setOnClickListener { viewModel.swapLocations() }
        // These buttons are visible only while criteria.result is non-null (see bindVm). Each
        // tells the view model which end the looked-up point should become.
        binding.fromButton.setOnClickListener { viewModel.setResultPart(JourneyPart.Origin) }
        binding.toButton.setOnClickListener { viewModel.setResultPart(JourneyPart.Destination) }

        // The dialog starts from the current direction and time; a null time is the one bindVm
        // shows as now. Its callback hands the new choice and date to the view model.
        binding.dateSettingsContainer.setOnClickListener {
            val settings = viewModel.viewState.searchCriteria.settings
            JourneyPlannerDateSettingsDialog(it.context, settings.direction, settings.dateTime) { choice, date ->
                viewModel.setPlanConfig(choice, date)
            }.show()
        }

        // findJourney is enabled only with both ends set, but the labels still fall back to empty
        // strings for the tracker.
        binding.findJourney.setOnClickListener {
            val criteria = viewModel.viewState.searchCriteria
            MooseTracker.tappedJourneySearch(it.context, criteria.origin?.label.orEmpty(), criteria.destination?.label.orEmpty(), false)
            viewModel.searchJourneys()
        }

        binding.gpsEnableButton.setOnClickListener { locationRepository.requestPermission(baseActivity) }
        binding.gpsContainer.setVisible(!locationRepository.permissionResult())

        val centre = if (operatorPreferences.hasCenter) operatorPreferences.center else LatLng(0.0, 0.0)
        // initMap may return null, and then no long-press handler is attached. A long-press with a
        // null position is ignored; otherwise the point goes to lookupPoint.
        binding.map.initMap(this, centre)?.let { mapFragment ->
            mapFragment.mapLongClick = { position -> position?.let { viewModel.lookupPoint(it) } }
        }
    }

    override fun bindVm() {
        // Collected only while the view lifecycle is at least STARTED and cancelled with the view,
        // so each emission redraws the whole form from state.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                val criteria = state.searchCriteria
                binding.fromEditText.setText(criteria.origin?.label.orEmpty())
                binding.toEditText.setText(criteria.destination?.label.orEmpty())
                // A looked-up map point waits here until it is made the start or the end.
                binding.buttonContainer.setVisible(criteria.result != null)
                binding.findJourney.isEnabled = criteria.origin != null && criteria.destination != null
                // Any new state hides the progress bar that a Searching or Loading action showed.
                binding.progressBar.setVisible(false)

                val dateTime = criteria.settings.dateTime
                // Exhaustive over the two choices. For example, ArriveBy with a null time reads as
                // the arrive-by string, a space, then the now string.
                binding.dateSettings.text = when (criteria.settings.direction) {
                    JourneyPlannerDateSettingsDialog.Choice.ArriveBy ->
                        "${str(R.string.journey_planner_arrive_by)} ${dateTime?.asAbsoluteDisplay() ?: str(R.string.common_now)}"
                    JourneyPlannerDateSettingsDialog.Choice.DepartAt ->
                        "${str(R.string.journey_planner_depart_at)} ${dateTime?.asAbsoluteDisplay() ?: str(R.string.common_now)}"
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Searching and Loading show the progress bar. ApiError hides it and queues a snackbar.
        // Every other action is ignored by this screen.
        viewModel.action
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { action ->
                when (action) {
                    is JourneyPlannerViewModel.ViewAction.Searching,
                    is JourneyPlannerViewModel.ViewAction.Loading -> binding.progressBar.setVisible(true)
                    is JourneyPlannerViewModel.ViewAction.ApiError -> {
                        binding.progressBar.setVisible(false)
                        // A ClientError shows its own message when it has one, else the generic
                        // server error. A NetworkError gets the network message, and any other
                        // error type gets the unknown-error text.
                        SnackbarUtils.queueSnackbar(
                            snackbar,
                            when (action.error) {
                                is ApiResponse.ClientError -> action.error.error ?: str(R.string.Error_Generic_Server_Error)
                                is ApiResponse.NetworkError -> str(R.string.generic_network_error)
                                else -> str(R.string.unknown_error)
                            },
                            SnackbarUtils.Style.Error
                        )
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun searchIntent(context: Context, term: String, placeholder: Int): Intent =
        SearchUiModule(context).createSearchWithPrefill(
            context,
            term,
            includeTimetables = false,
            includeTabs = false,
            placeholder = placeholder
        )

    private fun onSearchResult(part: JourneyPart, resultCode: Int, data: Intent?) {
        // A cancelled search, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val title = data.getStringExtra(SearchUiModule.result_title).orEmpty()
        // One setter serves both the direct location and the later last-location callback, so
        // either path fills the same end with the same title; a missing title becomes an empty
        // label.
        val set: (LatLng) -> Unit = { latLng ->
            when (part) {
                JourneyPart.Origin -> viewModel.setOrigin(latLng, title)
                JourneyPart.Destination -> viewModel.setDestination(latLng, title)
            }
        }
        val location = data.getParcelableExtra<LatLng>(SearchUiModule.result_location)
        // An explicit location wins over the user-location flag; with neither, no end is set.
        when {
            location != null -> set(location)
            // The user's location may not be known to search yet; the last fix stands in.
            data.getBooleanExtra(SearchUiModule.result_user_location, false) -> locationRepository.getLastLocation(set)
        }
    }
}
