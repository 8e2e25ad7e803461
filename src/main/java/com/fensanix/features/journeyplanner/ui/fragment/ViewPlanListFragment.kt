/*
 * Shows a journey plan as a scrolling list of steps. Whenever the shared view model's state
 * carries a plan, the plan is turned into steps for the adapter, and the advert slot and
 * future-departure caution are refreshed. Taps on a step go back to the view model through the
 * adapter's callback. bindUi sets up the list, and bindVm collects state only while the view's
 * lifecycle is active.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.EnvironmentViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlanListBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime

class ViewPlanListFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    override val injector = { context: Context ->
        mooseComponent(context)
                .journeyPlannerComponent()
                .inject(this)
    }

    override val binding: FragmentJourneyPlanListBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentJourneyPlanListBinding::inflate
    )

    private val adapter = ViewPlanAdapter()
    /**
     * Scoped to the activity, so other fragments in it share this state; the factory reads the
     * injected viewModelFactory, so injection must run before first access.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override fun bindUi() {
        adapter.stepClick = { step, itemsCount -> viewModel.viewStep(step, itemsCount) }
        binding.plan.adapter = adapter
        binding.plan.layoutManager = LinearLayoutManager(requireContext())
        // Clearing existing decorations first keeps a repeated call from stacking a second divider
        // on the same list.
        binding.plan.removeAllItemDecorations()
        // Draws a shadow under the last plan step and under every environment or feedback row;
        // with stepCount 5, step holders at position 4 or later qualify.
        binding.plan.addItemDecoration(
            BottomShadowDivider(requireContext()) { position, viewHolder, _ ->
                (viewHolder is PlanStepViewHolder && position >= adapter.stepCount - 1)
                        || viewHolder is EnvironmentViewHolder
                        || viewHolder is FeedbackViewHolder
            }
        )
    }

    override fun bindVm() {
        viewModel
            .state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // States without a plan are skipped, so the list keeps whatever it last showed.
                it.viewPlan?.let { viewPlan ->
                    val steps = viewPlan.asSteps(requireContext())
                    // A missing link is passed on as an empty href.
                    adapter.setPlanSteps(steps, it.link?.href ?: "")
                    setAdvertView(steps)
                    setFuturePlanView(it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setFuturePlanView(state: JourneyPlannerViewModel.ViewState) {
        with(binding) {
            // Hidden first so a plan leaving today clears a caution left by an earlier plan.
            cautionFuturePlan.setVisible(false)
            val departureDateTime =
                state.viewPlan!!.legs.first().departureDateTime ?: return
            val departTime = DateTime(departureDateTime)
            // If now is Monday 15:00, tomorrow is Tuesday 00:00 and dayAfterTomorrow is Wednesday
            // 00:00; a Tuesday 09:00 departure reads as tomorrow, and a Wednesday 10:00 one shows
            // its date.
            val tomorrow = DateTime.now().plusDays(1).withTimeAtStartOfDay()
            val dayAfterTomorrow = DateTime.now().plusDays(2).withTimeAtStartOfDay()
            if (departTime.isAfter(tomorrow)) {
                cautionFuturePlan.setVisible(true)
                if (departTime.isAfter(dayAfterTomorrow)) {
                    cautionFuturePlan.text = str(
                        R.string.jp_this_journey_departs,
                        departTime.asDateDisplay(showToday = false)
                    )
                } else {
                    // it is tomorrow
                    cautionFuturePlan.text = str(
                        R.string.jp_this_journey_departs,
                        str(R.string.jp_tomorrow)
                    )
                }
            }
        }
    }

    private fun setAdvertView(steps: List<PlanStep>) {
        // Only show the advert when the plan has boarding or alighting steps.
        val showAdvert = steps.isNotEmpty() && steps.any {
            it is PlanStep.StopBoard || it is PlanStep.StopGetOff
        }
        binding.advertPlaceholder.setVisible(showAdvert)
        if (showAdvert) {
            // The provider may be null, leaving the placeholder visible with its current content.
            val provider = mooseComponent(this).ticketAdvertViewProvider()

            val maybeAdvertView = provider?.invoke(binding.advertPlaceholder)

            maybeAdvertView?.let {
                // Emptied before adding so repeated state updates replace the advert rather than
                // stacking copies.
                binding.advertPlaceholder.removeAllViews()
                binding.advertPlaceholder.addView(it)
            }
        }
    }

}
