/*
 * Shows saved journeys in a spinner, using the same row layout for the closed spinner and its
 * drop-down list. Both view callbacks go to getCustomView, which inflates a new row on each call.
 * It fills the from and to names and makes the to name and the plan-to label visible.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.moose.R

class SavedJourneySpinnerAdapter internal constructor(
        context: Context,
        resource: Int,
        items: List<SavedJourney>
) : ArrayAdapter<SavedJourney>(context, resource, items) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    private fun getCustomView(position: Int, parent: ViewGroup): View {
        // convertView is not reused, so every call inflates a fresh row; attaching it is left to
        // the parent.
        val view = inflater.inflate(R.layout.widget_list_saved_journeys, parent, false)
        val mActionText = view.findViewById<TextView>(R.id.from_name)
        val mActionSubtext = view.findViewById<TextView>(R.id.plan_to_title)
        val mSubject = view.findViewById<TextView>(R.id.to_name)
        // When getItem gives null, the freshly inflated row is returned with no text set.
        getItem(position)?.let {
            mActionText.text = it.fromName
            mSubject.text = it.toName
            mSubject.visibility = View.VISIBLE
            mActionSubtext.visibility = View.VISIBLE
        }
        return view
    }

}
