/*
 * Builds one flat RecyclerView list from a user-location row, search results, a feedback row and
 * an advert row, and maps each row to its view holder. Setting items, or switching userLocation
 * between null and non-null, rebuilds viewItems and redraws every row. onCreateViewHolder,
 * onBindViewHolder and getItemViewType all read that list, and taps leave through feedbackClick
 * and resultClick.
 */
package com.fensanix.features.search.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.search.api.SearchResult
import com.fensanix.features.search.ui.adapter.viewholder.AdvertViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.LocationViewHolder
import com.fensanix.features.search.ui.adapter.viewholder.ResultViewHolder
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.inflate
import com.fensanix.moose.di.MooseConstants
import com.google.android.gms.maps.model.LatLng

/**
 * Adapter for showing user location, search results, feedback link and search advert in one list.
 */
internal class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Results
    var items: List<SearchResult> = emptyList()
        set(value) {
            // Every assignment rebuilds the rows, even for an identical list, because nothing
            // compares the old and new values.
            field = value
            refreshViewItems()
        }

    // User location
    val isUserLocationSet
        get() = userLocation != null
    var userLocation: LatLng? = null
        set(value) {
            // Only a change between null and non-null is stored and triggers a rebuild. Null to A
            // stores A, but A to B keeps A, so the advert binding keeps the first coordinates.
            if ((field == null && value != null) || (field != null && value == null)) {
                field = value
                refreshViewItems()
            }
        }

    // Feedback link
    var showFeedback = false

    // Search ad
    var showSearchAdvert = true
    /**
     * Changing showFeedback, showSearchAdvert or searchTerm alone does not rebuild the rows. The
     * change appears only after the next items or userLocation change, or after a rebind.
     */
    var searchTerm = ""

    private var viewItems = listOf<ItemWrapper>()

    // Callbacks
    var feedbackClick: ((View) -> Unit) = {}
    /**
     * The arguments are whether the location row was tapped, the result (null for that row) and
     * the adapter position (-1 for that row).
     */
    var resultClick: ((Boolean, SearchResult?, Int) -> Unit) = { _, _, _ -> }

    /**
     * Row order is fixed as location, results, feedback, advert. With a location set, two results,
     * feedback and an advert, they sit at positions 0, 1–2, 3 and 4.
     */
    private fun refreshViewItems() {
        viewItems = mutableListOf<ItemWrapper>().apply {
            if (isUserLocationSet) add(ItemWrapper.UserLocation)
            addAll(items.map { ItemWrapper.Result(it) })

            if (showFeedback) add(ItemWrapper.Feedback)
            // A layout id of 0 means no advert layout is configured
            if (showSearchAdvert && MooseConstants.searchAdvertLayout != 0) {
                add(ItemWrapper.Advert)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each case must equal what codeOf returns for that wrapper; any other view type
            // throws.
            ItemWrapper.UserLocation::class.java.hashCode() -> LocationViewHolder(parent)
            ItemWrapper.Result::class.java.hashCode() -> ResultViewHolder(parent)
            ItemWrapper.Feedback::class.java.hashCode() -> FeedbackViewHolder(parent)
            ItemWrapper.Advert::class.java.hashCode() -> AdvertViewHolder(MooseConstants.searchAdvertLayout.inflate(
                parent,
                false))
            else -> throw IllegalArgumentException("Unhandled view type $viewType in ${this::class.java.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocationViewHolder -> {
                holder.bind()
                holder.itemView.setOnClickListener { resultClick(true, null, -1) }
            }
            is FeedbackViewHolder -> {
                holder.bind()
                holder.itemView.setOnClickListener { feedbackClick(it) }
            }
            is ResultViewHolder -> {
                holder.bind((viewItems[position] as ItemWrapper.Result).data)
                holder.itemView.setOnClickListener {
                    // position is captured at bind time and counts the location row, so with a
                    // location set the first result reports 1, not 0.
                    resultClick(false, (viewItems[position] as ItemWrapper.Result).data, position)
                }
            }
            is AdvertViewHolder -> holder.bind(searchTerm, userLocation)
        }
    }

    override fun getItemViewType(position: Int) = codeOf(viewItems[position])
    override fun getItemCount() = viewItems.size

    /**
     * Wrapper that stores class of what is shown on screen (user location, search result, feedback, advert)
     * as well as data itself for result objects.
     */
    sealed class ItemWrapper {
        data class Result(val data: SearchResult) : ItemWrapper()
        object UserLocation : ItemWrapper()
        object Feedback : ItemWrapper()
        object Advert : ItemWrapper()
    }
}
