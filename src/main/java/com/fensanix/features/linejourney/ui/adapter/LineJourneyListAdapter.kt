/*
 * Shows a journey's stop visits as RecyclerView rows that LineStopViewHolder binds. Setting
 * journey resets the starting visit and rebinds every row. Changing selectedVisit instead sends a
 * partial update to the old and new rows, with a Boolean payload that only swaps their fonts. Row
 * positions are found by searching the current visit list, so every lookup depends on how
 * PinnedLineStopVisit compares for equality.
 */
package com.fensanix.features.linejourney.ui.adapter

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.linejourney.api.PinnedLineJourney
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.features.linejourney.ui.adapter.viewholder.LineStopViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R

class LineJourneyListAdapter : RecyclerView.Adapter<LineStopViewHolder>() {

    var journey: PinnedLineJourney? = null
        set(value) {
            field = value
            // Any startingVisit set earlier is replaced whenever a new journey is assigned.
            startingVisit = value?.originalStopVisit
            notifyDataSetChanged()
        }

    /**
     * Rebuilt as a fresh copy on every access, and an absent journey yields an empty list.
     */
    private val items: List<PinnedLineStopVisit>
        get() = ArrayList(journey?.stopVisits ?: listOf())

    var startingVisit: PinnedLineStopVisit? = null

    var selectedVisit: PinnedLineStopVisit? = null
        set(value) {
            // The previously selected row gets payload false so its font goes back to regular, and
            // the new row then gets true.
            field?.let {
                notifyItemChanged(items.indexOf(it), false)
            }
            field = value
            notifyItemChanged(items.indexOf(value), true)
        }

    override fun onBindViewHolder(holder: LineStopViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several payloads can be merged before one bind, and true is checked first. If a row
            // was deselected and reselected in between, payloads [false, true] leave it in the
            // medium font.
            val positionSelected = payloads.indexOf(true)
            if (positionSelected > -1) {
                val font = ResourcesCompat.getFont(holder.itemView.context, R.font.medium)
                with(holder) {
                    stopName.typeface = font
                    visitTime.typeface = font
                }
            } else {
                val positionUnselected = payloads.indexOf(false)
                if (positionUnselected > -1) {
                    val font = ResourcesCompat.getFont(holder.itemView.context, R.font.regular)
                    with(holder) {
                        stopName.typeface = font
                        visitTime.typeface = font
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LineStopViewHolder, position: Int) {
        val item = items[position]
        // A single-item list hits the first case, so its only row is START.
        val viewHolderPosition = when {
            position == 0 -> LineStopViewHolder.Position.START
            position == items.size - 1 -> LineStopViewHolder.Position.END
            else -> LineStopViewHolder.Position.MIDDLE
        }
        val isStartingStop = item == startingVisit
        val isSelected = item == selectedVisit

        holder.bind(journey, item, viewHolderPosition, isStartingStop, isSelected, false)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineStopViewHolder = LineStopViewHolder(
        parent.inflate(R.layout.list_journey_visit)
    )


//     Returns the position of the starting stop
    val startingStopPosition: Int get() {
        // An empty list gives 0, whereas a non-empty list that lacks the starting visit gives -1
        // from indexOf.
        return if (items.isEmpty()) {
            0
        } else {
            items.indexOf(startingVisit)
        }
    }

    val selectedVisitPosition: Int get() = if (selectedVisit != null) {
        items.indexOf(selectedVisit)
    } else {
        -1
    }


    override fun getItemCount(): Int = items.size
}
