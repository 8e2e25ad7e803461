/*
 * Binds a future network change banner: after the base binding it tints the information icon with
 * the accent colour and reveals that icon and the change button.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import com.fensanix.api.model.Link
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.R

/**
 * View holder for future network change banners.
 */
class FutureNetworkChangeViewHolder(itemView: View, callback: (Link) -> Unit) : NetworkChangeViewHolder(itemView, callback) {

    override fun bind(link: Link) {
        super.bind(link)
        information.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_nav_about, R.attr.text_accent_primary.resolveInt(itemView.context)))
        information.setVisible(true)
        changeButton.setVisible(true)
        // The listener is set on every bind and replaces the previous one, so a recycled holder
        // reports the link it now shows.
        changeButton.setOnClickListener { callback.invoke(link) }
    }
}
