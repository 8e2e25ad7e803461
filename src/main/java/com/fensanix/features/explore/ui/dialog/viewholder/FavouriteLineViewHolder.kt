/*
 * Draws one row of the favourites list from a Line and the favourite flag the adapter passes in.
 * populate fills the line badge, detail, routes and optional operator text, highlighting the
 * adapter's current filter in each, then shows the on or off icon. A tap reports the opposite of
 * the bound flag through the adapter's favouriteCallback. The row does not swap its own icon, so
 * the icon changes only when the adapter binds the row again.
 */
package com.fensanix.features.explore.ui.dialog.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.explore.ui.dialog.adapter.FavouriteLinesAdapter
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListFavouriteLineBinding
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker
import com.fensanix.moose.view.LineTextView

class FavouriteLineViewHolder(var favouriteLinesAdapter: FavouriteLinesAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListFavouriteLineBinding.bind(itemView)
    /**
     * Read once when the holder is created, so later config changes reach only holders created
     * afterwards.
     */
    private val showOperatorNames = mooseComponent().config().features()[ConfigFeatureKey.operatorNames] == true

    private val lineText: LineTextView = binding.lineText
    private val favourite: ImageView = binding.favouriteIcon
    private val lineRoutes: TextView = binding.lineRoutes
    private val lineDetail: TextView = binding.lineDetail
    private val operator: TextView = binding.lineOperator

    fun populate(line: Line, isFavourite: Boolean) {
        // The line followed by its linked lines, handed together to the line text view.
        val lines = arrayListOf<Line>().apply {
            add(line)
            addAll(line.links.lines)
        }
        lineText.showAlertIcon = false
        lineText.lines = lines
        lineDetail.text = line.detail
        lineDetail.highlight(favouriteLinesAdapter.filter)
        lineDetail.setVisible(!line.detail.isNullOrEmpty())
        lineRoutes.text = line.description
        lineRoutes.highlight(favouriteLinesAdapter.filter)
        // The toolbar slice flag chooses the secondary or the normal foreground colour, and both
        // favourite icons are tinted with it.
        val iconColour =
            if (MooseConstants.timetableJourneyToolbarSliceEnabled) {
                line.getLineSecondaryForegroundColour(favourite.context)
            } else {
                line.getLineForegroundColour(favourite.context)
            }

        // Hidden first so a recycled row never keeps an earlier line's operator label when the
        // feature is off or the name is blank.
        operator.setVisible(false)
        if (showOperatorNames) {
            operator.text = line.operatorName
            operator.highlight(favouriteLinesAdapter.filter)
            operator.setVisible(!operator.text.isNullOrBlank())
        }

        favourite.setImageDrawable(
            if (isFavourite) favourite.context.getVectorDrawable(R.drawable.ic_favourite_on, iconColour)
            else favourite.context.getVectorDrawable(R.drawable.ic_favourite_off, iconColour)
        )
        // The description names the action, so a favourited line reads as remove and a non-favourite
        // as add.
        favourite.contentDescription = favourite.context.getString(if (isFavourite) R.string.access_remove_fav_timetable else R.string.access_add_fav_timetable)
        // Set again on every bind, so the listener always holds the line and favourite state of
        // the current binding.
        itemView.setOnClickListener {
            MooseTracker.tappedFavouriteLine(itemView.context, line)
            favouriteLinesAdapter.favouriteCallback.invoke(line, !isFavourite)
        }
    }
}
