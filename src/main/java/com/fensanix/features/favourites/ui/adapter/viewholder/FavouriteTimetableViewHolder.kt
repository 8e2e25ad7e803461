/*
 * Binds a favourite timetable row for one line. It builds a title from the line and its linked
 * lines, shows an optional description, detail and operator name, logs and opens the line screen
 * on tap, and routes the delete button to the adapter. Every optional view is shown or hidden on
 * each bind, so recycled rows do not keep old values.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.View
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.databinding.ListFavouriteTimetableBinding
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker

class FavouriteTimetableViewHolder(itemView: View, adapter: FavouritesAdapter) :
    FavouriteViewHolder(itemView, adapter) {

    private val binding = ListFavouriteTimetableBinding.bind(itemView)

    private val lineTitle = binding.lineTitle
    private val lineDetail = binding.lineDetail
    private val lineDescription = binding.lineDescription
    private val lineOperator = binding.lineOperator

    private val deleteButton = binding.deleteButton

    fun bind(line: Line) {
        // The line itself goes first, then its linked lines; a line with two links gives a list of
        // three entries.
        val lines = arrayListOf(line)
        lines.addAll(line.links.lines)

        lineTitle.lines = lines

        lineDescription.setVisible(line.description.isNotEmpty())
        lineDescription.text = line.description

        lineDetail.text = line.detail
        // Detail is hidden when it is null, empty or only whitespace, whereas description is
        // hidden only when it is empty.
        lineDetail.setVisible(!line.detail.isNullOrBlank())

        MooseConstants.rhombusEnabled
        // The operator name shows only when the operatorNames feature flag is exactly true; a
        // missing key gives null and hides it, the same as false.
        if (mooseComponent().config().features()[ConfigFeatureKey.operatorNames] == true) {
            if (!line.operatorName.isNullOrEmpty()) {
                lineOperator.text = line.operatorName
                lineOperator.visibility = View.VISIBLE
            } else {
                lineOperator.visibility = View.GONE
            }
        } else {
            lineOperator.visibility = View.GONE
        }

        itemView.setOnClickListener {
            MooseTracker.tappedSingleLine(it.context, line)
            // The line screen is opened by the line's self link href.
            it.context.startActivity(
                LineActivity.getIntentWithLineLink(
                    it.context,
                    line.links.self.href
                )
            )
        }

        deleteButton.setOnClickListener {
            adapter.onDeleteListener.invoke(it.context, line)
        }
    }

}
