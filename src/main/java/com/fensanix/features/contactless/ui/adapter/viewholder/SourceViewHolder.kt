/*
 * Binds one funding-source row: scheme icon, formatted card text, either a default badge or a
 * make-default button, and a delete button. Both actions hand the bound item back through
 * callbacks passed on each bind, so the holder keeps no state beyond its view binding.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListFundingSourceBinding
import com.fensanix.puffin.util.CardFormatHelper

class SourceViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListFundingSourceBinding.bind(itemView)

    fun bind(
        item: FundingSource,
        setDefaultSource: (FundingSource) -> Unit,
        deleteSource: (FundingSource) -> Unit
    ) {
        // With no scheme, a blank card image is shown instead of leaving the icon empty.
        binding.cardIcon.setImageResource(item.scheme?.drawable ?: R.drawable.img_card_type_blank)
        binding.cardDetails.text =
            CardFormatHelper.formatCardDisplay(itemView.context, last4 = item.lastDigits, expired = item.expired ?: false)

        // Each branch sets the visibility of both views, so a recycled holder never keeps the
        // badge or button of its previous item.
        if (item.isDefault) {
            // The bubble stays visible and shows the default label for the default source.
            binding.statusBubble.visibility = View.VISIBLE
            binding.defaultButton.visibility = View.GONE
            binding.statusBubble.setBackgroundResource(R.drawable.bubble_success)
            binding.statusBubble.text = str(R.string.payment_method_is_default)
        } else {
            binding.defaultButton.visibility = View.VISIBLE
            binding.statusBubble.visibility = View.GONE
            binding.defaultButton.setOnClickListener {
                setDefaultSource(item)
            }
        }

        binding.deleteButton.setOnClickListener {
            deleteSource(item)
        }
    }

}
