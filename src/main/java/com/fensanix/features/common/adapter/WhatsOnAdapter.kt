/*
 * Shows a mixed list of content items (events, attractions and rewards) in a RecyclerView,
 * narrowed by a case-insensitive title search and an optional set of attraction categories.
 * Setting items, filter, categories or userLocation clears the filtered-list field and calls
 * notifyDataSetChanged. The next count, view-type or bind call then recomputes the visible list
 * through filteredItems. Each position's item class picks a view type, the view type picks the
 * holder and layout, and binding hands the holder the item with the current filter text and
 * location.
 */
package com.fensanix.features.common.adapter

import android.location.Location
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.events.R
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.AttractionType
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.attractions.ui.adapter.viewholder.AttractionViewHolder
import com.fensanix.features.attractions.ui.adapter.viewholder.EventViewHolder
import com.fensanix.features.common.adapter.viewholder.WhatsOnViewHolder
import com.fensanix.features.common.api.BaseContent
import com.fensanix.features.rewards.api.Reward
import com.fensanix.features.rewards.ui.adapter.viewholder.RewardViewHolder
import com.fensanix.framework.util.inflate

class WhatsOnAdapter<T : BaseContent> : RecyclerView.Adapter<WhatsOnViewHolder>() {
    private var _filteredItems: ArrayList<T>? = null
    /**
     * Builds the visible list in two passes. First it keeps items whose title contains filter
     * ignoring case, or all items when filter is blank. Then, if categories is non-empty, it keeps
     * only Attraction items that share at least one type value with a category. For example,
     * filter "jazz" with one selected category keeps an attraction titled "Late Jazz Night" that
     * has that type, and drops every non-Attraction item.
     */
    private val filteredItems: ArrayList<T>
        get() {
            val cached = _filteredItems
            if (cached == null) {
                val filtered =
                    if (filter.isBlank()) items else items.filter { it.title.contains(
                        filter,
                        true
                    ) }
                return if (categories.isNotEmpty()) {
                    ArrayList(filtered.filter { item -> if (item is Attraction) item.types.any { type -> categories.any { it.value == type.value } } else false }.toList())
                } else {
                    filtered as ArrayList<T>
                }
            }
            return cached
        }

    var userLocation: Location? = null
        set(value) {
            _filteredItems = null
            field = value
            notifyDataSetChanged()
        }

    /**
     * The setter copies value into the list this property already holds instead of replacing the
     * reference.
     */
    var items: List<T> = arrayListOf<T>()
        set(value) {
            _filteredItems = null
            (field as ArrayList<T>).clear()
            (field as ArrayList<T>).addAll(value)
            notifyDataSetChanged()
        }

    var categories: ArrayList<AttractionType> = ArrayList()
        set(value) {
            _filteredItems = null
            field = value
            notifyDataSetChanged()
        }

    var filter: String = ""
        set(value) {
            _filteredItems = null
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only when view holders are created, and changing it calls no notify, so it affects only
     * holders made after the change.
     */
    var advertMode: Boolean = false

    /**
     * Branches are tested in order and the first match wins. An item of none of these classes gets
     * -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = filteredItems[position]

        return when (item) {
            is Event -> TYPE_EVENT
            is Attraction -> TYPE_ATTRACTION
            is Reward -> TYPE_REWARD
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    /**
     * Any other view type, including -1 from getItemViewType, gets a bare WhatsOnViewHolder, which
     * onBindViewHolder leaves unpopulated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsOnViewHolder {
        return when (viewType) {
            TYPE_ATTRACTION -> AttractionViewHolder(
                parent.inflate(
                    if (advertMode) R.layout.list_advert_attraction else R.layout.list_attraction,
                    false
                ), advertMode
            )
            TYPE_EVENT -> EventViewHolder(parent.inflate(R.layout.list_event))
            TYPE_REWARD -> RewardViewHolder(parent.inflate(R.layout.list_reward))
            else -> WhatsOnViewHolder(parent)
        }
    }

    /**
     * The holder's class came from the item's class at this position, so each cast matches the
     * item found there.
     */
    override fun onBindViewHolder(holder: WhatsOnViewHolder, position: Int) {
        when (holder) {
            is AttractionViewHolder -> {
                holder.populate(
                    filteredItems[position] as Attraction,
                    filter,
                    userLocation
                )
            }
            is EventViewHolder -> {
                holder.populate(
                    filteredItems[position] as Event,
                    filter,
                    userLocation
                )
            }
            is RewardViewHolder -> holder.populate(
                filteredItems[position] as Reward,
                filter,
                userLocation
            )
        }
    }

    /**
     * Returned by getItemViewType and consumed by onCreateViewHolder. They must stay distinct from
     * each other and from -1.
     */
    companion object {
        const val TYPE_ATTRACTION = 1
        const val TYPE_EVENT = 2
        const val TYPE_REWARD = 3
    }
}
