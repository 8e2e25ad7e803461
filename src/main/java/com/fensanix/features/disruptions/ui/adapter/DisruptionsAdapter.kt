/*
 * RecyclerView adapter that keeps every alert in items and shows only those that filterActive
 * keeps for activeDate. setItems and setActiveDate each store their value and call refresh, which
 * recomputes shown and redraws the whole list, so they may be called in either order. All counting
 * and binding use shown, never items. Each row opens the detail screen using the alert's id.
 */
package com.fensanix.features.disruptions.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.framework.util.asDateTime
import com.fensanix.framework.util.dateTimePairToDateTimeRange
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.databinding.ListDisruptionBinding
import com.fensanix.moose.util.filterActive
import org.joda.time.DateTime

/**
 * The disruptions active on the selected date. Tapping one opens its detail screen.
 */
class DisruptionsAdapter : RecyclerView.Adapter<DisruptionsAdapter.DisruptionViewHolder>() {

    private var items: List<DisruptionAlert> = emptyList()
    /**
     * Holds the moment the adapter was created until setActiveDate is called.
     */
    private var activeDate: DateTime = DateTime.now()
    private var shown: List<DisruptionAlert> = emptyList()

    fun setItems(items: List<DisruptionAlert>) {
        this.items = items
        refresh()
    }

    fun setActiveDate(date: DateTime) {
        activeDate = date
        refresh()
    }

    /**
     * True when no alert is active on the date, even if items holds alerts.
     */
    fun isEmpty(): Boolean = shown.isEmpty()

    private fun refresh() {
        // Example: 5 alerts of which 2 pass filterActive give shown 2 entries and getItemCount 2.
        shown = items.filterActive(activeDate).toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DisruptionViewHolder(
        ListDisruptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: DisruptionViewHolder, position: Int) {
        holder.bind(shown[position])
    }

    class DisruptionViewHolder(private val binding: ListDisruptionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each bind, because a recycled row may hold the previous alert.
         */
        fun bind(disruption: DisruptionAlert) = with(binding) {
            title.text = disruption.header

            // Only the first active period is shown, as on the detail screen.
            val period = disruption.activePeriods.firstOrNull()
            dates.setVisible(period != null)
            period?.let {
                // Either end may be null; the pair is passed as it is to
                // dateTimePairToDateTimeRange.
                dates.text = Pair(it.start?.asDateTime(), it.end?.asDateTime()).dateTimePairToDateTimeRange()
            }

            val lines = disruption.embeds.lines
            servicesContainer.showAlertIcon = false
            servicesContainer.lines = lines
            affectedServices.setVisible(lines.isNotEmpty())
            servicesContainer.setVisible(lines.isNotEmpty())

            val stops = disruption.embeds.stops
            // Without removeAllViews, stop names would pile up, one more TextView per stop on
            // every bind.
            stopsContainer.removeAllViews()
            stops.forEach { stop ->
                stopsContainer.addView(TextView(stopsContainer.context).apply { text = stop.commonName })
            }
            affectedStops.setVisible(stops.isNotEmpty())
            stopsContainer.setVisible(stops.isNotEmpty())

            // The affected section hides only when both lines and stops are empty.
            affectedContainer.setVisible(lines.isNotEmpty() || stops.isNotEmpty())

            root.setOnClickListener {
                // Only the alert's id goes into the intent, not the alert itself.
                it.context.startActivity(
                    Intent(it.context, DisruptionDetailActivity::class.java)
                        .putExtra(DisruptionDetailActivity.EXTRA_DISRUPTION, disruption.id)
                )
            }
        }
    }
}
