/*
 * Holds the views of a network change banner and exposes the optional ones to subclasses. bind
 * shows the title and description, hiding each when null or empty, hides every optional part and
 * clears the button listeners. A subclass that overrides bind must call super before showing its
 * own parts, or the reset hides them again.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.model.Link
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.databinding.ListLinesNetworkChangeBinding

/**
 * Banner for a network change, showing the link's title and description. The past and future
 * subclasses add their highlight, icon and button; callback receives the change's link.
 */
open class NetworkChangeViewHolder(itemView: View, val callback: (Link) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListLinesNetworkChangeBinding.bind(itemView)

    val highlight = binding.highlight
    val information = binding.information
    val changeButton = binding.networkChangeButton
    val revertButton = binding.networkRevertButton
    private val title = binding.networkChangeTitle
    private val description = binding.networkChangeDescription

    /**
     * Resets every optional part, because a recycled banner may have shown another kind of change.
     */
    open fun bind(link: Link) {
        title.text = link.title
        title.setVisible(!link.title.isNullOrEmpty())
        description.text = link.description
        description.setVisible(!link.description.isNullOrEmpty())
        highlight.setVisible(false)
        information.setVisible(false)
        changeButton.setVisible(false)
        revertButton.setVisible(false)
        changeButton.setOnClickListener(null)
        revertButton.setOnClickListener(null)
        // A new listener per bind, so a tap reports the link last bound to this holder.
        itemView.setOnClickListener { callback.invoke(link) }
    }
}
