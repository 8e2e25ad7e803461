/*
 * Shows a journey plan as a RecyclerView list: one row per plan step, then an environment row and
 * a feedback row. setPlanSteps replaces both the step copy and the row list and then refreshes the
 * whole list, so the count stays zero until it is first called. Each row's view type is the hash
 * of its row class, and onCreateViewHolder maps that same hash back to a holder and layout. Step
 * rows are bound with the classes of their neighbouring steps, and their clicks go to stepClick.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.EnvironmentViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R

class ViewPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var searchHref = ""
    private val steps = ArrayList<PlanStep>()
    private val items = ArrayList<ViewType>()
    var stepClick: (PlanStep, Int) -> Unit = { _, _ -> }

    /**
     * Counts plan steps only, so it is two less than getItemCount once setPlanSteps has run.
     */
    val stepCount get() = steps.size

    override fun getItemCount() = items.size

    fun setPlanSteps(planSteps: List<PlanStep>, href: String) {
        searchHref = href
        steps.clear()
        steps.addAll(planSteps)
        items.clear()
        items.addAll(planSteps.map { ViewType.Step(it) })
        // The two extra rows always follow the steps, so an empty plan still gives two rows and
        // three steps give five.
        items.add(ViewType.Environment)
        items.add(ViewType.Feedback)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every Step row shares one type whatever its PlanStep is, so step holders are recycled
        // between all step rows.
        return items[position]::class.java.hashCode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.Step::class.java.hashCode() -> PlanStepViewHolder(parent.inflate(R.layout.list_journey_planner_plan_step, false))
            ViewType.Environment::class.java.hashCode() -> EnvironmentViewHolder(parent.inflate(R.layout.list_journey_planner_environment, false))
            ViewType.Feedback::class.java.hashCode() -> FeedbackViewHolder(parent.inflate(R.layout.list_journey_planner_plan_feedback, false))
            else -> throw IllegalArgumentException("Unhandled holder for type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlanStepViewHolder -> {
                // Neighbours are passed as classes and are null past either end of the steps: with
                // three steps, the last one at position 2 gets a null next because position 3 is
                // the Environment row.
                val previous = (items.getOrNull(position - 1) as? ViewType.Step)?.planStep?.javaClass
                val next = (items.getOrNull(position + 1) as? ViewType.Step)?.planStep?.javaClass
                val step = (items[position] as ViewType.Step).planStep
                holder.bind(step, previous, next)
                // The position is captured at bind time and passed to stepClick along with the
                // step.
                holder.itemView.setOnClickListener { stepClick(step, position) }
            }
            is EnvironmentViewHolder -> {
                // The Environment and Feedback holders get the full step list, not a single row.
                holder.bind(steps)
            }
            is FeedbackViewHolder -> holder.bind(steps, searchHref)
        }
    }

    sealed class ViewType {
        data class Step(val planStep: PlanStep) : ViewType()
        object Environment : ViewType()
        object Feedback : ViewType()
    }
}
