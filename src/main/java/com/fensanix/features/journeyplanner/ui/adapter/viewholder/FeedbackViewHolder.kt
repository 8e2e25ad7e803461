/*
 * Wires the feedback button under a plan's steps. A tap first records the tap with Tracker, then
 * opens the feedback form tagged with the plan list screen's name and carrying debug text built
 * from the steps and the search link.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.debugInfo
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.databinding.ListJourneyPlannerPlanFeedbackBinding

/**
 * The feedback row under a plan's steps; the feedback form gets the plan's debug info.
 */
class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListJourneyPlannerPlanFeedbackBinding.bind(itemView)

    /**
     * Only the listener is set here. The steps and the link it captures are turned into debug text
     * on each tap, not at bind time.
     */
    fun bind(steps: List<PlanStep>, searchHref: String) {
        binding.feedbackActionButton.setOnClickListener {
            Tracker.tappedInlineFeedback(it.context)
            FeedbackUtils.openFeedbackForm(it.context, "JourneyPlannerPlanListFragment", steps.debugInfo(it.context, searchHref))
        }
    }
}
