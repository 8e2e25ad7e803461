/*
 * Binds a saved journey row: it shows the from and to names, logs a search and opens the journey
 * planner on tap, and hands deletion to the adapter's onDeleteListener.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.View
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.moose.databinding.ListFavouriteJourneyBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker

class FavouriteJourneyViewHolder(itemView: View, adapter: FavouritesAdapter) :
    FavouriteViewHolder(itemView, adapter) {

    private val binding = ListFavouriteJourneyBinding.bind(itemView)

    private val fromName = binding.fromName
    private val toName = binding.toName
    private val deleteButton = binding.deleteButton

    fun bind(journey: SavedJourney) {
        fromName.text = journey.fromName
        toName.text = journey.toName

        itemView.setOnClickListener {
            MooseTracker.tappedJourneySearch(
                it.context,
                journey.fromName,
                journey.toName,
                true
            )
            // The planner intent is built by the journey planner UI module from mooseComponent,
            // with the saved journey passed in.
            it.context.startActivity(
                it.context.mooseComponent().journeyPlannerUiModule().createJourneyPlannerIntent(it.context, journey)
            )
        }

        // The row does not remove itself; the adapter's listener receives the context and journey
        // and decides what happens.
        deleteButton.setOnClickListener {
            adapter.onDeleteListener.invoke(it.context, journey)
        }
    }
}
