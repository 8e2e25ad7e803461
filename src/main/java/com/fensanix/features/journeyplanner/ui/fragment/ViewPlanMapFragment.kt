/*
 * Keeps a plan's map and its step cards in step with each other and with the shared view model.
 * Each state with a plan rebuilds the cards and the overlay from one step list, then returns to
 * the first card. Paging sets overlay.current through pageListener, and overlay taps page the
 * pager. ViewStep actions set both the pager and the overlay at once.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanMapCardAdapter
import com.fensanix.features.journeyplanner.ui.view.overlays.JourneyPlanMapOverlay
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.moose.databinding.FragmentJourneyPlanMapBinding
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The map page of a plan: the plan drawn on the map, with one card per step underneath. Paging
 * through the cards focuses the map on that step, and tapping a step on the map turns to its card.
 */
class ViewPlanMapFragment : BaseFragment() {

    @Inject
    internal lateinit var operatorPreferences: OperatorPreferences

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    override val injector: (Context) -> Unit = { mooseComponent(it).journeyPlannerComponent().inject(this) }

    override val binding: FragmentJourneyPlanMapBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentJourneyPlanMapBinding::inflate
    )

    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * The adapter and overlay belong to the fragment, not its view, so bindUi reattaches the same
     * objects when the view is recreated.
     */
    private val adapter = ViewPlanMapCardAdapter()
    private val overlay = JourneyPlanMapOverlay()
    private var mapFragment: PassengerMapFragment? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Example: with 4 steps, pages 0 to 3 focus their step, and page 4 leaves overlay.current
        // unchanged.
        override fun onPageSelected(position: Int) {
            // The feedback card after the last step has no step to focus.
            if (position < overlay.steps.size) overlay.current = position
        }
    }

    override fun bindUi() {
        binding.pager.adapter = adapter
        // Removing the listener first keeps pageListener registered only once, even if bindUi runs
        // again without unbindUi.
        binding.pager.removeOnPageChangeListener(pageListener)
        binding.pager.addOnPageChangeListener(pageListener)

        // A smooth page change fires pageListener when the index differs from the current page,
        // and pageListener then moves the overlay's focus.
        overlay.onStepSelected = { _, index -> binding.pager.setCurrentItem(index, true) }

        val centre = if (operatorPreferences.hasCenter) operatorPreferences.center else LatLng(0.0, 0.0)
        mapFragment = binding.map.initMap(this, centre)
        // With no map fragment, the overlay is never attached.
        mapFragment?.overlays = listOf(overlay)
    }

    override fun unbindUi() {
        binding.pager.removeOnPageChangeListener(pageListener)
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                state.viewPlan?.let { plan ->
                    val steps = plan.asSteps(requireContext())
                    // The state's link href goes to the adapter with the steps, or an empty string
                    // when there is no link.
                    adapter.setPlanSteps(steps, state.link?.href ?: "")
                    overlay.setPlanSteps(steps)
                    // Any state carrying a plan returns to the first card without animation. A
                    // state without a plan leaves the cards as they were.
                    binding.pager.setCurrentItem(0, false)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.action
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { action ->
                // A step tapped in the list opens the map on that step's card.
                if (action is JourneyPlannerViewModel.ViewAction.ViewStep) {
                    binding.pager.setCurrentItem(action.index, false)
                    // The overlay is set directly because onPageSelected isn't called when the
                    // pager is already on that index.
                    overlay.current = action.index
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
