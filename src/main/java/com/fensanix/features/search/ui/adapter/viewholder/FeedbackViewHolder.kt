/*
 * Shows a fixed row in the search list that invites feedback. It reuses the search result layout,
 * hides the distance and locality lines, and sets a feedback icon with its own spoken description.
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

class FeedbackViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ListSearchResultBinding.inflate(parent.layoutInflater, parent, false).root
) {

    /**
     * Binds to the root view already inflated for the super constructor, so the binding refers to
     * the same views RecyclerView displays rather than to a second copy.
     */
    private val binding: ListSearchResultBinding = ListSearchResultBinding.bind(itemView)

    fun bind() = with(binding) {
        searchResultName.text = str(R.string.search_did_you_find)
        searchResultDistance.setVisible(false)
        searchResultLocality.setVisible(false)

        searchResultIcon.setImageDrawable(
            resolveDrawable(R.drawable.ic_nav_feedback, itemView.context)
        )
        searchResultIcon.contentDescription = str(R.string.give_feedback_title)
    }

}
