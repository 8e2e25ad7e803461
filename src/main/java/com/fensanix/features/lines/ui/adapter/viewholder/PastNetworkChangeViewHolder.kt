/*
 * Binds a past network change banner: after the base binding it fills the highlight with the
 * accent colour and reveals the highlight and the revert button.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import com.fensanix.api.model.Link
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R

/**
 * View holder for past network change banners.
 */
class PastNetworkChangeViewHolder(itemView: View, callback: (Link) -> Unit) : NetworkChangeViewHolder(itemView, callback) {

    override fun bind(link: Link) {
        super.bind(link)
        highlight.setBackgroundColor(R.attr.text_accent_primary.resolveInt(itemView.context))
        highlight.setVisible(true)
        revertButton.setVisible(true)
        // The listener is set again on each bind, so taps pass the link this holder currently
        // shows.
        revertButton.setOnClickListener { callback.invoke(link) }
    }
}
