/*
 * Shows the planner's found journeys, each plan and the optional previous and next links wrapped
 * in a ViewType. Plans use ResultViewHolder, and both paging rows share ActionViewHolder. Every
 * row passes its own ViewType to the one click handler, so the caller tells a plan tap from a
 * paging tap by its type.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.Link
import com.fensanix.features.journeyplanner.api.Plan
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.ResultViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyPlannerActionBinding
import org.joda.time.DateTime

/**
 * The found journeys, with an "earlier" row above them and a "later" row below them when the search
 * response links to earlier or later results.
 */
class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class ViewType {
        data class ActionEarlier(val link: Link) : ViewType()
        data class JourneyPlan(val plan: Plan) : ViewType()
        data class ActionLater(val link: Link) : ViewType()
    }

    private val items = ArrayList<ViewType>()
    /**
     * Does nothing until setOnItemClick is called.
     */
    private var onItemClick: (ViewType) -> Unit = {}

    fun setOnItemClick(click: (ViewType) -> Unit) {
        onItemClick = click
    }

    /**
     * Example: three plans with only next set give four rows, namely plan, plan, plan, later.
     */
    fun setItems(plans: List<Plan>, previous: Link?, next: Link?) {
        items.clear()
        previous?.let { items.add(ViewType.ActionEarlier(it)) }
        items.addAll(plans.map { ViewType.JourneyPlan(it) })
        next?.let { items.add(ViewType.ActionLater(it)) }
        // The whole list is rebound, which also returns any paging row that was showing progress
        // to its title.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Earlier and later rows share type 2, so they reuse one kind of holder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ViewType.JourneyPlan -> TYPE_PLAN
        else -> TYPE_ACTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_PLAN -> ResultViewHolder(parent.inflate(R.layout.list_journey_planner_plan, false))
            else -> ActionViewHolder(parent.inflate(R.layout.list_journey_planner_action, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ViewType.JourneyPlan ->
                (holder as ResultViewHolder).bind(item.plan, DateTime.now()) { onItemClick(item) }
            is ViewType.ActionEarlier ->
                (holder as ActionViewHolder).bind(str(R.string.jp_earlier_journeys)) { onItemClick(item) }
            is ViewType.ActionLater ->
                (holder as ActionViewHolder).bind(str(R.string.jp_later_journeys)) { onItemClick(item) }
        }
    }

    /**
     * A row that pages to earlier or later journeys; it shows its progress once tapped, until the
     * new results replace the list.
     */
    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ListJourneyPlannerActionBinding.bind(itemView)

        fun bind(title: String, click: () -> Unit) {
            binding.action.text = title
            // Visibility is reset on every bind, because a recycled holder may still show progress
            // from an earlier tap.
            binding.action.setVisible(true)
            binding.progress.setVisible(false)
            // After a tap only the next bind brings the action back, so repeat taps can't fire
            // while progress shows.
            binding.action.setOnClickListener {
                binding.action.setVisible(false)
                binding.progress.setVisible(true)
                click()
            }
        }
    }

    companion object {
        private const val TYPE_PLAN = 1
        private const val TYPE_ACTION = 2
    }
}
