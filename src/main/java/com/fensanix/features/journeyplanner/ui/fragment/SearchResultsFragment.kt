/*
 * Shows journey-planner search results from a view model shared with the host activity: a header
 * with origin, destination and schedule text, a favourite toggle, an optional ticket advert and a
 * list of plans with earlier and later pagination rows. bindUi attaches the RecyclerView and sends
 * taps to the view model. bindVm collects view state while the view's lifecycle is started and
 * redraws the header, the advert and the list on each emission. Whether the journey is a favourite
 * is read from the repository when the header is drawn and again on each tap.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.journeyplanner.api.asSavedJourney
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter
import com.fensanix.features.journeyplanner.ui.view.JourneyPlannerDateSettingsDialog
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJoruneyPlanResultsBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import com.fensanix.moose.util.MooseTracker
import com.fensanix.moose.util.toAbsLink
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class SearchResultsFragment : BaseFragment() {

    @Inject internal lateinit var favouritesRepository: FavouritesRepository
    @Inject internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory
    /**
     * Scoped to the activity, so other fragments of the same activity see the same state; the
     * factory reads the lateinit viewModelFactory, so the view model must not be touched before
     * injector has run.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentJoruneyPlanResultsBinding::inflate)
    override val injector: (Context) -> Unit = { mooseComponent(it).journeyPlannerComponent().inject(this) }
    private val adapter = SearchResultsAdapter()

    override fun bindUi() {
        binding.plans.adapter = adapter
        binding.plans.layoutManager = LinearLayoutManager(requireContext())

        // Earlier and later rows both page by passing their link's href to the view model and
        // differ only in the tracking event; a plan row opens that plan.
        adapter.setOnItemClick { viewType ->
            when (viewType) {

                is SearchResultsAdapter.ViewType.ActionEarlier -> {
                    MooseTracker.tappedEarlierJourney(requireContext())
                    viewModel.paginate(viewType.link.href)
                }

                is SearchResultsAdapter.ViewType.ActionLater -> {
                    MooseTracker.tappedLaterJourney(requireContext())
                    viewModel.paginate(viewType.link.href)
                }

                is SearchResultsAdapter.ViewType.JourneyPlan -> {
                    viewModel.viewPlan(viewType.plan)
                }
            }
        }
    }

    override fun bindVm() {
        // flowWithLifecycle stops collecting below STARTED, and launching in the view lifecycle
        // scope ends collection when the view is destroyed.
        viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { vs ->
                    setPlanCriteria(vs)

                    setAdvertView(vs)

                    // A null response becomes an empty list, which clears the plans; previous and
                    // next go to the adapter for its pagination rows.
                    adapter.setItems(vs.response ?: arrayListOf(), vs.previous, vs.next)
                    // Runs on every emission, including ones that only change the criteria, so the
                    // list always returns to the top.
                    binding.plans.smoothScrollToPosition(0)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Show a ticket advert on a journey that includes a bus
    private fun setAdvertView(vs: JourneyPlannerViewModel.ViewState) {
        // True if any plan has any leg whose mode is exactly "bus", compared case-sensitively; a
        // null or empty response gives false and hides the placeholder.
        val shouldAdvertise = vs.response.orEmpty().any { plan -> plan.legs.any { it.mode == "bus" } }
        binding.advertPlaceholder.setVisible(shouldAdvertise)

        if (shouldAdvertise) {
            // If the provider is null or returns null, the placeholder stays visible with whatever
            // children it already had.
            val provider = mooseComponent().ticketAdvertViewProvider()
            provider?.invoke(binding.advertPlaceholder)?.let {
                // Clearing first keeps repeated emissions from stacking several adverts in the
                // placeholder.
                binding.advertPlaceholder.removeAllViews()
                binding.advertPlaceholder.addView(it)
            }
        }
    }

    private fun setPlanCriteria(vs: JourneyPlannerViewModel.ViewState) {
        val criteria = vs.searchCriteria
        // The header updates only when origin, destination and link are all present; otherwise the
        // previous text and click listener stay.
        val fromLocation = criteria.origin ?: return
        val toLocation = criteria.destination ?: return
        val settings = criteria.settings

        val link = vs.link ?: return

        // The saved journey is built from the absolute form of the results link, so its href is
        // the key used for the favourite lookups below.
        val journey = link.href.toAbsLink().asSavedJourney().also {
            it.fromName = fromLocation.label
            it.toName = toLocation.label
            it.origin = fromLocation.location
            it.destination = toLocation.location

            // if it's actually my current location, we don't want to reuse it
            if (it.fromName == str(R.string.common_my_location)) {
                it.origin = null
            }
            // The same check as for the origin, applied to the destination.
            if (it.toName == str(R.string.common_my_location)) {
                it.destination = null
            }
        }

        val scheduleType: String
        val scheduleTime: String
        // A missing time or one in the past counts as now: a time one hour ago shows the now text
        // with the arrive or departing wording instead of an absolute time.
        if (settings.dateTime == null || settings.dateTime.isBeforeNow) {
            scheduleTime = str(R.string.common_now)
            scheduleType = when (settings.direction) {
                JourneyPlannerDateSettingsDialog.Choice.ArriveBy -> str(R.string.journey_planner_arrive)
                JourneyPlannerDateSettingsDialog.Choice.DepartAt -> str(R.string.jp_departing)
            }
        } else {
            scheduleTime = settings.dateTime.asAbsoluteDisplay()
            scheduleType = when (settings.direction) {
                JourneyPlannerDateSettingsDialog.Choice.ArriveBy -> str(R.string.journey_planner_arrive_by)
                JourneyPlannerDateSettingsDialog.Choice.DepartAt -> str(R.string.journey_planner_depart_at)
            }
        }

        binding.planOriginTitle.text = journey.fromName
        binding.planDestinationTitle.text = journey.toName
        // Type and time are joined with one space, for example the depart-at text followed by the
        // formatted time.
        binding.planDetails.text = "$scheduleType $scheduleTime"

        // Sets the icon and accessibility text so they match the repository's current state for
        // this href.
        if (favouritesRepository.isFavourite(journey.href)) {
            binding.saveJourneyIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favourite_on))
            binding.saveJourneyIcon.contentDescription = str(R.string.access_remove_fav_journey)
        } else {
            binding.saveJourneyIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favourite_off))
            binding.saveJourneyIcon.contentDescription = str(R.string.access_add_fav_journey)
        }
        // The listener is replaced on every emission and captures the latest journey; it asks the
        // repository again at tap time, so repeated taps alternate between save and remove.
        binding.saveJourneyIcon.setOnClickListener { v ->
            if (favouritesRepository.isFavourite(journey.href)) {
                MooseTracker.removedFavouritedJourney(v.context, journey.fromName, journey.toName)

                favouritesRepository.unfavourite(journey)
                binding.saveJourneyIcon.setImageDrawable(ContextCompat.getDrawable(v.context, R.drawable.ic_favourite_off))
                binding.saveJourneyIcon.contentDescription = str(R.string.access_add_fav_journey)
            } else {
                MooseTracker.favouritedJourney(v.context, journey.fromName, journey.toName)

                favouritesRepository.favourite(journey)
                // Only saving shows a snackbar; removing a favourite changes just the icon and
                // description.
                SnackbarUtils.queueSnackbar(
                        baseActivity.snackbar,
                        str(R.string.journey_saved),
                        SnackbarUtils.Style.Success)
                binding.saveJourneyIcon.setImageDrawable(ContextCompat.getDrawable(v.context, R.drawable.ic_favourite_on))
                binding.saveJourneyIcon.contentDescription = str(R.string.access_remove_fav_journey)
                // Runs after the journey is stored, passing the journey that was just favourited.
                MooseWidgetUtils.showSavedJourneyWidgetPrompt(v.context, journey)
            }
        }
    }
}
