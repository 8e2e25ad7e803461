/*
 * Shows a fixed "my location" row in the search list. It uses the shared search result layout and
 * fills in only the name and the icon.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListSearchResultBinding

class LocationViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ListSearchResultBinding.inflate(parent.layoutInflater, parent, false).root
) {

    /**
     * Binds to the view already inflated for the super constructor instead of inflating the layout
     * a second time.
     */
    private val binding: ListSearchResultBinding = ListSearchResultBinding.bind(itemView)

    fun bind() = with(binding) {
        searchResultName.text = str(R.string.common_my_location)
        // This row has no distance or locality, so both of those lines of the shared layout are
        // hidden.
        searchResultDistance.setVisible(false)
        searchResultLocality.setVisible(false)

        searchResultIcon.setImageDrawable(
            resolveDrawable(R.drawable.ic_search_my_location, itemView.context)
        )
        searchResultIcon.contentDescription = str(R.string.content_description_my_location)
    }

}
