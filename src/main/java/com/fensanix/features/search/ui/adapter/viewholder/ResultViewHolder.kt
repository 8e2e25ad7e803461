/*
 * Fills a search-list row from a SearchResult. It sets the name and locality text, shows a
 * distance only when one is present, and picks an icon and spoken description from the result type
 * and the stop type.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.search.api.SearchResult
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListSearchResultBinding

class ResultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ListSearchResultBinding.inflate(parent.layoutInflater, parent, false).root
) {

    private val binding: ListSearchResultBinding = ListSearchResultBinding.bind(itemView)

    fun bind(result: SearchResult) = with(binding) {
        searchResultName.text = result.commonName
        searchResultLocality.setVisible(false)
        searchResultLocality.text = result.localityName

        // Distance starts hidden on every bind, so a recycled row never keeps a previous result's
        // distance. It is shown only for a non-null, non-empty string.
        searchResultDistance.setVisible(false)
        result.distance?.let {
            if (it.isNotEmpty()) {
                // The string must parse as a float: "350" becomes 350f before formatting, and a
                // non-numeric value throws NumberFormatException.
                searchResultDistance.text = it.toFloat().asDistanceString()
                searchResultDistance.setVisible(true)
            }
        }

        // A stop whose stopType is "tram" gets the tram icon, and any other stop gets the bus
        // icon. Results that are not stops, or a "stop" with null stop data, get the generic
        // location icon.
        if (result.type == "stop" && result.stop != null) {
            if (result.stop?.stopType == "tram") {
                searchResultIcon.setImageDrawable(
                    resolveDrawable(R.drawable.ic_search_tram_stop, itemView.context)
                )
                searchResultIcon.contentDescription = str(R.string.content_description_tram_stop)
            } else {
                searchResultIcon.setImageDrawable(
                    resolveDrawable(R.drawable.ic_search_bus_stop, itemView.context)
                )
                searchResultIcon.contentDescription = str(R.string.content_description_bus_stop)
            }
        } else {
            searchResultIcon.setImageDrawable(
                resolveDrawable(R.drawable.ic_search_location, itemView.context)
            )
            searchResultIcon.contentDescription = str(R.string.content_description_location)
        }
    }

}
