/*
 * Binds the item view once and writes each AboutItem's title into it.
 */
package com.fensanix.features.about.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.databinding.ListSeparatorTitleBinding

/**
 * A section title of the about list.
 */
class AboutHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * bind runs once per holder; recycled holders reuse it, and populate overwrites the title.
     */
    private val binding = ListSeparatorTitleBinding.bind(itemView)

    fun populate(aboutItem: AboutItem) {
        binding.title.text = aboutItem.title
    }
}
