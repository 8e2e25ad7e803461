/*
 * Shows lines in a RecyclerView as four sub-lists: a favourites header, favourite lines, an
 * all-services header and all lines, each narrowed by a search text. Setting items or favourites
 * reassigns filterText, whose setter rebuilds filteredItems and filteredFavourites before a full
 * list reset is notified. The lists getter builds a new outer list from those filtered lists on
 * each call. With showFeedback on, a FeedbackLine is placed mid-list and gets its own view type.
 * Dismissing it removes it from items and filteredItems. Binding a line merges its network changes
 * with those of its linked lines.
 */
package com.fensanix.features.lines.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.Link
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineOperator
import com.fensanix.features.lines.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.lines.ui.adapter.viewholder.NetworkChangeViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.framework.view.adapter.MultiListRecyclerAdapter
import com.fensanix.framework.view.holder.TitleViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.util.deduplicate
import com.fensanix.moose.util.toAbsLink
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize

@FeatureScope
class LinesAdapter @Inject constructor() : MultiListRecyclerAdapter<RecyclerView.ViewHolder>() {

    @set:Inject
    @Named("config:operatornames")
    var showOperatorNames = false
    var showFeedback = false
    var disruptions: List<DisruptionAlert> = ArrayList()

    /**
     * A line matches if its name with linked lines, description or detail contains filterText,
     * ignoring case. A null detail counts as no match. Operator name is checked only when
     * showOperatorNames is true. An empty filterText matches every line, because contains("") is
     * true.
     */
    private val filterLogic: (Line) -> Boolean = {
        it.lineNameWithLinkedLines.contains(filterText, ignoreCase = true) or
                it.description.contains(filterText, ignoreCase = true) or
                (it.detail?.contains(filterText, ignoreCase = true) ?: false) or
                if (showOperatorNames) it.operatorName?.contains(filterText, ignoreCase = true) ?: false else false
    }

    /**
     * Placeholder entry that getItemViewType finds by its type, not by its contents.
     */
    @Parcelize
    class FeedbackLine : Line("feedback")

    var operators = mapOf<String, LineOperator>()
    var items = ArrayList<Line>()
        set(lines) {
            field.clear()
            field = lines.deduplicate() as ArrayList<Line>
            if (showFeedback) {
                if (field.size > 0) {
                    // Inserted at size / 2: with 7 lines it goes at index 3, before the fourth
                    // line. It is never added to an empty list.
                    field.add(field.size / 2, FeedbackLine())
                }
            }
            /**
             * Self-assignment runs the filterText setter, so the filtered lists are rebuilt from
             * the new items.
             */
            filterText = filterText
            notifyListSetChanged()
        }
    private var filteredItems = items

    /**
     * Uses the view type as an index into _lists. For TYPE_FEEDBACK (999) the sub-list is empty,
     * so size - 1 is -1 and the result is true for any positionInList of at least -1.
     */
    fun isEndOfSubList(position: Int): Boolean {
        val viewType = getItemViewType(position)
        val positionInList = getRealItemPosition(position)
        val list = _lists
        val sublist = if (viewType in 0..list.lastIndex) list[viewType] else arrayListOf<Any>()
        return positionInList >= sublist.size - 1
    }

    var filterText: String = ""
        set(value) {
            field = value
            filteredItems = ArrayList(items.filter { filterLogic(it) })
            // A line is a favourite when the absolute form of its href is in favourites. The same
            // filter is then applied.
            filteredFavourites = ArrayList(items.filter { favourites.contains(it.href.toAbsLink()) }.filter { filterLogic(it) })
        }

    companion object {
        /**
         * These values double as indexes in the lists getter, so their order must match the add
         * calls there.
         */
        const val TYPE_FAVOURITE_TITLE = 0
        const val TYPE_FAVOURITES = 1
        const val TYPE_LINES_TITLE = 2
        const val TYPE_LINES = 3
        const val TYPE_FEEDBACK = 999
    }

    /**
     * The negative check keeps getItem from being called with a negative position.
     */
    override fun getItemViewType(position: Int) =
            if (position < 0 || getItem(position) !is FeedbackLine) {
                super.getItemViewType(position)
            } else {
                TYPE_FEEDBACK
            }

    override val lists: ArrayList<ArrayList<out Any>>
        get() = arrayListOf<ArrayList<out Any>>().apply {

            add(TYPE_FAVOURITE_TITLE, ArrayList<Any>().apply { if (filteredFavourites.isNotEmpty()) add(R.string.tt_favs_header) })
            add(TYPE_FAVOURITES, filteredFavourites)
            // This header appears only if any favourites exist, even filtered-out ones. With no
            // favourites, neither header is shown.
            add(TYPE_LINES_TITLE, ArrayList<Any>().apply { if (favourites.isNotEmpty() && filteredItems.isNotEmpty()) add(R.string.tt_all_services_header) })
            add(TYPE_LINES, filteredItems)
        }

    var favourites: ArrayList<Link> = ArrayList()
        set(value) {
            // Empties the previous list object before swapping it out, so any other holder of that
            // object sees it cleared.
            field.clear()
            field = value
            filterText = filterText
            notifyListSetChanged()
        }
    /**
     * Evaluated at construction, while items is still empty.
     */
    private var filteredFavourites = ArrayList(items.filter { favourites.contains(it.href.toAbsLink()) })

    var changes: Map<Line, List<JNetworkChange>> = emptyMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_FAVOURITE_TITLE, TYPE_LINES_TITLE -> TitleViewHolder(parent.inflate(R.layout.list_separator_title))
                TYPE_FAVOURITES, TYPE_LINES -> LineViewHolder(parent.inflate(R.layout.list_line))
                TYPE_FEEDBACK -> FeedbackViewHolder(parent.inflate(R.layout.list_feedback))
                else -> throw IllegalArgumentException("View holder for $viewType not handled")
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedbackViewHolder -> holder.bind {
                // Dismissal callback: removes the placeholder and notifies removal at the position
                // captured when this holder was bound.
                showFeedback = false
                items.removeAll { it is FeedbackLine }
                filteredItems.removeAll { it is FeedbackLine }
                notifyItemRemoved(position)
            }
            is NetworkChangeViewHolder -> holder.bind(getItem(position) as Link)
            is TitleViewHolder -> holder.bind(str(getItem(position) as Int))
            is LineViewHolder -> {
                val line = getItem(position) as Line
                // Matches a change key by id, so a different Line instance with the same id still
                // finds its changes. Otherwise the line itself is used as the key.
                val key = changes.keys.firstOrNull { it.id == line.id } ?: line
                // Get network changes for exact line
                val changeForLine = changes.getOrElse(key) { emptyList() }
                // Get network changes for linked lines
                val linkedChanges = changes.entries.filter { entry -> line.linkedLines.any { entry.key.id == it.id } }.associate { it.toPair() }.values.flatten()
                // Combine them and uniquify
                val allChanges = (changeForLine + linkedChanges).distinctBy { it.id }
                // filterText is passed on to the holder along with the merged changes.
                holder.bind(line, operators, disruptions, allChanges, filterText)
            }
        }
    }
}
