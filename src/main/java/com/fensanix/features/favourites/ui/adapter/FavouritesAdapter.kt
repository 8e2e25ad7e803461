/*
 * Flattens three lists of favourites (lines as timetables, stops and saved journeys) into rows,
 * each a view type with an optional item. Each setter copies its list, rebuilds every row and
 * notifies a full data change. The rows always hold three titles, each followed by either its
 * items or one prompt, so there are never fewer than six. onCreateViewHolder picks a holder by
 * view type. onBindViewHolder binds favourites with their item, and titles and prompts with the
 * view type alone. Every holder gets this adapter, through which it reaches onDeleteListener.
 */
package com.fensanix.features.favourites.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.Stop
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteActionViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteJourneyViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteStopViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteTimetableViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteTitleViewHolder
import com.fensanix.features.favourites.ui.adapter.viewholder.FavouriteViewHolder
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.moose.R

/**
 * The favourites list: timetables, stops and journeys, each under its title. A section with no
 * favourites shows a prompt that opens the screen where they are added.
 */
class FavouritesAdapter : RecyclerView.Adapter<FavouriteViewHolder>() {

    companion object {
        // 1 to 3: section titles, 4 to 6: empty-section prompts (as the view holders number them)
        const val TYPE_TITLE_TIMETABLES = 1
        const val TYPE_TITLE_STOPS = 2
        const val TYPE_TITLE_JOURNEYS = 3
        const val TYPE_EMPTY_TIMETABLES = 4
        const val TYPE_EMPTY_STOPS = 5
        const val TYPE_EMPTY_JOURNEYS = 6
        /**
         * 7 to 9 are the rows that carry a favourite; getItemViewType returns all these numbers
         * exactly as they stand.
         */
        const val TYPE_TIMETABLE = 7
        const val TYPE_STOP = 8
        const val TYPE_JOURNEY = 9
    }

    /**
     * The three lists start empty, so a fresh adapter shows three titles, each with its prompt;
     * rows below is built from them at construction, so they must be declared before it.
     */
    private var timetables: List<Line> = emptyList()
    private var stops: List<Stop> = emptyList()
    private var journeys: List<SavedJourney> = emptyList()

    /** Rows in order: a view type and, for a favourite, the item it shows. */
    private var rows: List<Pair<Int, Any?>> = buildRows()

    /**
     * Does nothing by default; the setter is private, so callers change it only through
     * setOnDeleteListener.
     */
    var onDeleteListener: (Context, Any) -> Unit = { _, _ -> }
        private set

    fun setOnDeleteListener(listener: (Context, Any) -> Unit) {
        onDeleteListener = listener
    }

    /** True when there are no favourites of any kind. */
    val isEmpty: Boolean
        get() = timetables.isEmpty() && stops.isEmpty() && journeys.isEmpty()

    fun setTimetableItems(items: List<Line>) {
        // Copied, so later changes to the caller's list reach the rows only when a setter is
        // called again.
        timetables = ArrayList(items)
        refresh()
    }

    fun setStopItems(items: List<Stop>) {
        stops = ArrayList(items)
        refresh()
    }

    fun setJourneyItems(items: List<SavedJourney>) {
        journeys = ArrayList(items)
        refresh()
    }

    private fun refresh() {
        rows = buildRows()
        // Every change redraws the whole list rather than single rows.
        notifyDataSetChanged()
    }

    /**
     * Example: two lines, no stops and one journey give seven rows, namely title 1, line, line,
     * title 2, prompt 5, title 3, journey.
     */
    private fun buildRows(): List<Pair<Int, Any?>> = ArrayList<Pair<Int, Any?>>().apply {
        add(TYPE_TITLE_TIMETABLES to null)
        if (timetables.isEmpty()) add(TYPE_EMPTY_TIMETABLES to null)
        else timetables.forEach { add(TYPE_TIMETABLE to it) }
        add(TYPE_TITLE_STOPS to null)
        if (stops.isEmpty()) add(TYPE_EMPTY_STOPS to null)
        else stops.forEach { add(TYPE_STOP to it) }
        add(TYPE_TITLE_JOURNEYS to null)
        if (journeys.isEmpty()) add(TYPE_EMPTY_JOURNEYS to null)
        else journeys.forEach { add(TYPE_JOURNEY to it) }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Read straight from the row, so it is always one of 1 to 9.
     */
    override fun getItemViewType(position: Int): Int = rows[position].first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 to 3, the titles, fall to the last branch and get a title holder.
        return when (viewType) {
            TYPE_TIMETABLE -> FavouriteTimetableViewHolder(inflater.inflate(R.layout.list_favourite_timetable, parent, false), this)
            TYPE_STOP -> FavouriteStopViewHolder(inflater.inflate(R.layout.list_favorite_stops, parent, false), this)
            TYPE_JOURNEY -> FavouriteJourneyViewHolder(inflater.inflate(R.layout.list_favourite_journey, parent, false), this)
            // The three prompts share one holder, which tells them apart by the view type passed
            // in onBindViewHolder.
            TYPE_EMPTY_TIMETABLES, TYPE_EMPTY_STOPS, TYPE_EMPTY_JOURNEYS ->
                FavouriteActionViewHolder(inflater.inflate(R.layout.list_favourite_action, parent, false), this)
            else -> FavouriteTitleViewHolder(inflater.inflate(R.layout.list_separator_title, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        // The casts below hold because buildRows pairs 7, 8 and 9 only with a Line, Stop or
        // SavedJourney, and onCreateViewHolder made the matching holder.
        val (viewType, item) = rows[position]
        when (holder) {
            is FavouriteTimetableViewHolder -> holder.bind(item as Line)
            is FavouriteStopViewHolder -> holder.bind(item as Stop)
            is FavouriteJourneyViewHolder -> holder.bind(item as SavedJourney)
            is FavouriteActionViewHolder -> holder.bind(viewType)
            is FavouriteTitleViewHolder -> holder.bind(viewType)
        }
    }
}
