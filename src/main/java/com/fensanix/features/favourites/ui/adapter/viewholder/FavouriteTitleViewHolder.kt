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
     * Types 1 to 3 are section headers; any other value gives an empty title.
     */
    fun bind(itemType: Int) {
        // 1: timetables, 2: stops, 3: journeys
        title.text = when (itemType) {
            1 -> str(R.string.favourites_timetables)
            2 -> str(R.string.favourites_stops)
            3 -> str(R.string.favourites_journeys)
            else -> ""
        }
    }
}
