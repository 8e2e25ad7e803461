/*
 * Builds the swipeable map cards for a classic ViewPager: one card per plan step, then a feedback
 * card. Each page inflates a card shell, adds it to the container and fills its cardContainer with
 * either a step view or the feedback layout. The shell's root view is returned as the page key, so
 * isViewFromObject compares it by identity and destroyItem removes that same view. Step cards
 * reuse PlanStepViewHolder with the step layout the list also uses, then hide parts of it.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.debugInfo
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.databinding.ListJourneyPlannerPlanFeedbackCardBinding
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepBinding
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepCardBinding

class ViewPlanMapCardAdapter : PagerAdapter() {

    private var searchHref = ""
    private val steps = ArrayList<PlanStep>()
    private val items = ArrayList<ViewType>()

    fun setPlanSteps(planSteps: List<PlanStep>, href: String) {
        searchHref = href
        steps.clear()
        steps.addAll(planSteps)
        items.clear()
        items.addAll(planSteps.map { ViewType.Step(it) })
        // There is no environment card here, so three steps give four pages.
        items.add(ViewType.Feedback)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // It is inflated without attaching, then added explicitly, so it sits in the pager before
        // its content is filled in.
        val cardRoot = ListJourneyPlannerPlanStepCardBinding.inflate(container.layoutInflater, container, false)
        container.addView(cardRoot.root)
        when (val item = items[position]) {
            is ViewType.Step -> {
                val stepRoot = ListJourneyPlannerPlanStepBinding.inflate(cardRoot.root.layoutInflater, cardRoot.cardContainer, false)
                val holder = PlanStepViewHolder(stepRoot.root)
                cardRoot.cardContainer.addView(holder.itemView)
                // Only the step is passed here, with no neighbouring step classes as in the list.
                holder.bind(item.planStep)
                // On a lone card the time is shown, and the indicator, pipes, divider and extra
                // space from the list layout are hidden.
                stepRoot.time.setVisible(true)
                stepRoot.stepIndicator.setVisible(false)
                stepRoot.pipeTop.setVisible(false)
                stepRoot.pipeBottom.setVisible(false)
                stepRoot.divider.setVisible(false)
                stepRoot.extraSpace.setVisible(false)
                // It drops the button's bottom margin, and assigning the params back below applies
                // the change to the view.
                val buttonLayoutParams = (stepRoot.departuresButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = 0
                }
                stepRoot.departuresButton.layoutParams = buttonLayoutParams
            }
            is ViewType.Feedback -> {
                val feedbackRoot = ListJourneyPlannerPlanFeedbackCardBinding.inflate(cardRoot.root.layoutInflater, cardRoot.cardContainer, false)
                cardRoot.cardContainer.addView(feedbackRoot.root)
                feedbackRoot.feedbackActionButton.setOnClickListener {
                    Tracker.tappedInlineFeedback(it.context)
                    // The debug info is built when the button is tapped, so it uses the steps and
                    // href from the most recent setPlanSteps call.
                    FeedbackUtils.openFeedbackForm(it.context, "JourneyPlannerPlanMapFragment", steps.debugInfo(it.context, searchHref))
                }
            }
        }
        return cardRoot.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the card root returned by instantiateItem, so removing it takes the whole
        // page out of the pager.
        container.removeView(obj as View)
    }

    sealed class ViewType {
        data class Step(val planStep: PlanStep) : ViewType()
        object Feedback : ViewType()
    }
}
