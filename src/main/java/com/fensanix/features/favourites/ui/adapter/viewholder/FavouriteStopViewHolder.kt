/*
 * Binds a favourite stop row: the name, an optional stand indicator and the lines served. A tap
 * logs two events and opens the stop's departure board, and the delete button is routed to the
 * adapter's onDeleteListener. Each optional view is set to VISIBLE or GONE on every bind, because
 * recycled holders keep the state of the previous stop.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.View
import com.fensanix.api.Stop
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.moose.databinding.ListFavoriteStopsBinding
import com.fensanix.moose.util.MooseTracker

class FavouriteStopViewHolder(itemView: View, adapter: FavouritesAdapter) :
    FavouriteViewHolder(itemView, adapter) {

    private val binding = ListFavoriteStopsBinding.bind(itemView)

    private val stopName = binding.stopName
    private val standIndicator = binding.standIndicator

    private val linesServedContainer = binding.linesServedContainer
    private val deleteButton = binding.deleteButton

    fun bind(stop: Stop) {
        stopName.text = stop.commonName

        // Only null hides the indicator; an empty string still leaves the view visible with no
        // text.
        stop.indicator.let {
            if (it != null) {
                standIndicator.text = it
                standIndicator.visibility = View.VISIBLE
            } else {
                standIndicator.visibility = View.GONE
            }
        }

        // When there are no lines the container is hidden, and the lines it held before are left
        // in place rather than cleared.
        if (stop.links.lines.isNotEmpty()) {
            linesServedContainer.visibility = View.VISIBLE
            linesServedContainer.lines = stop.links.lines
        } else {
            linesServedContainer.visibility = View.GONE
        }

        itemView.setOnClickListener {
            MooseTracker.tappedFavouriteStop(it.context, stop)
            MooseTracker.tappedDepartures(it.context, stop)
            // The departure board is opened by the stop's href, with commonName passed alongside.
            it.context.startActivity(
                StopDepartureBoardActivity.getIntent(
                    it.context,
                    stop.href,
                    stop.commonName
                )
            )
        }

        deleteButton.setOnClickListener {
            adapter.onDeleteListener.invoke(it.context, stop)
        }
    }
}
