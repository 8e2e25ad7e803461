/*
 * Binds the prompt row shown when a favourites section is empty. It turns the adapter's view type
 * into a message and a tap that opens the screen where that kind of favourite can be found. The
 * text and the target activity are picked by two separate when blocks on the same view type, so a
 * new empty type must be added to both.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.content.Intent
import android.view.View
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListFavouriteActionBinding

class FavouriteActionViewHolder(itemView: View, adapter: FavouritesAdapter) :
    FavouriteViewHolder(itemView, adapter) {

    private val binding = ListFavouriteActionBinding.bind(itemView)

    private val action = binding.action

    /**
     * View types TYPE_EMPTY_TIMETABLES, TYPE_EMPTY_STOPS and TYPE_EMPTY_JOURNEYS are the
     * empty-section prompts; any other value leaves blank text and an intent with no target class.
     */
    fun bind(viewType: Int) {
        // TYPE_EMPTY_TIMETABLES: no timetables, TYPE_EMPTY_STOPS: no stops,
        // TYPE_EMPTY_JOURNEYS: no journeys
        action.text = when (viewType) {
            FavouritesAdapter.TYPE_EMPTY_TIMETABLES -> str(R.string.no_fav_timetables)
            FavouritesAdapter.TYPE_EMPTY_STOPS -> str(R.string.no_fav_stops)
            FavouritesAdapter.TYPE_EMPTY_JOURNEYS -> str(R.string.no_fav_journeys)
            else -> ""
        }

        // The listener captures viewType, so rebinding the holder to another type replaces it with
        // a listener for the new type.
        itemView.setOnClickListener {
            val intent = Intent(
                it.context,
                when (viewType) {
                    FavouritesAdapter.TYPE_EMPTY_TIMETABLES -> LinesListActivity::class.java
                    FavouritesAdapter.TYPE_EMPTY_STOPS -> ExploreActivity::class.java
                    FavouritesAdapter.TYPE_EMPTY_JOURNEYS -> JourneyPlannerActivity::class.java
                    else -> null
                }
            )

            // Only the stops prompt adds FLAG_ACTIVITY_CLEAR_TOP: if ExploreActivity is already in
            // the task, the activities above it are closed and that instance is reused instead of
            // a new one being stacked.
            if (viewType == FavouritesAdapter.TYPE_EMPTY_STOPS) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            it.context.startActivity(intent)
        }
    }
}
