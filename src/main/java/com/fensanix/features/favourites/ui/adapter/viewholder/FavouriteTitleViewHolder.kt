package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.locales.str
import com.fensanix.moose.R

class FavouriteTitleViewHolder(itemView: View, adapter: FavouritesAdapter) :
    FavouriteViewHolder(itemView, adapter) {

    private val title = itemView.findViewById<TextView>(R.id.title)

    /**
     * Types TYPE_TITLE_TIMETABLES, TYPE_TITLE_STOPS and TYPE_TITLE_JOURNEYS are section headers;
     * any other value gives an empty title.
     */
    fun bind(itemType: Int) {
        // TYPE_TITLE_TIMETABLES: timetables, TYPE_TITLE_STOPS: stops, TYPE_TITLE_JOURNEYS: journeys
        title.text = when (itemType) {
            FavouritesAdapter.TYPE_TITLE_TIMETABLES -> str(R.string.favourites_timetables)
            FavouritesAdapter.TYPE_TITLE_STOPS -> str(R.string.favourites_stops)
            FavouritesAdapter.TYPE_TITLE_JOURNEYS -> str(R.string.favourites_journeys)
            else -> ""
        }
    }
}
