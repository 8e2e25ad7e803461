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
     * View types 4 to 6 are the empty-section prompts; any other value leaves blank text and an
     * intent with no target class.
     */
    fun bind(viewType: Int) {
        // 4: no timetables, 5: no stops, 6: no journeys
        action.text = when (viewType) {
            4 -> str(R.string.no_fav_timetables)
            5 -> str(R.string.no_fav_stops)
            6 -> str(R.string.no_fav_journeys)
            else -> ""
        }

        // Each prompt opens the screen where that kind of favourite is added.
        itemView.setOnClickListener {
            val intent = Intent(
                it.context,
                when (viewType) {
                    4 -> LinesListActivity::class.java
                    5 -> ExploreActivity::class.java
                    6 -> JourneyPlannerActivity::class.java
                    else -> null
                }
            )

            // Explore is brought back to the top of the stack rather than stacked again.
            if (viewType == 5) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            it.context.startActivity(intent)
        }
    }
}
