/*
 * Supplies spinner rows for choosing a favourite line and uses the same row layout for both the
 * closed spinner and its drop-down list. Each row shows the line together with its linked lines,
 * an optional operator name and a description.
 */
package com.fensanix.moose.ui.widget.timetable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.view.LineTextView

class FavouriteTimetableSpinnerAdapter(
    context: Context,
    resource: Int,
    items: List<Line>
) : ArrayAdapter<Line>(context, resource, items) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Read once when the adapter is built, so later changes to the flag don't affect it.
     */
    private val showOperatorNames = mooseComponent().config().features()[ConfigFeatureKey.operatorNames] == true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    /**
     * Inflates a new row on every call, because convertView is never passed in for reuse.
     */
    private fun getCustomView(position: Int, parent: ViewGroup): View {

        val view = inflater.inflate(R.layout.widget_list_favourite_timetable, parent, false)
        val title: LineTextView = view.findViewById(R.id.line_title)
        val description: TextView = view.findViewById(R.id.line_description)
        val operator: TextView = view.findViewById(R.id.line_operator)

        // A null item at the position is treated as an error rather than shown as an empty row.
        val favourite = getItem(position) ?: throw IllegalStateException("Favourite line is null")

        // The favourite comes first, followed by the lines in its links.
        val allLines = arrayListOf<Line>(favourite).apply {
            addAll(favourite.links.lines)
        }

        title.lines = allLines
        // Hidden by default, so the operator shows only when the flag is on and the name is
        // neither null nor empty.
        operator.visibility = View.GONE
        if (showOperatorNames && !favourite.operatorName.isNullOrEmpty()) {
            operator.text = favourite.operatorName
            operator.visibility = View.VISIBLE
        }
        description.text = favourite.description
        description.setVisible(favourite.description.isNotEmpty())

        return view
    }
}
