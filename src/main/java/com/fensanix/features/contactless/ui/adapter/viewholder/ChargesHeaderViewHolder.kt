/*
 * Binds the charges-list header row from a funding source: scheme icon, last digits, a hidden
 * expiry field, and a swap button that calls the owner back.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.puffin.databinding.ListJourneyChargesHeaderBinding

class ChargesHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListJourneyChargesHeaderBinding.bind(itemView)

    fun bind(source: FundingSource, menuClick: () -> Unit) {
        binding.cardIcon.setImageResource(source.scheme?.drawable ?: 0)
        binding.cardNumber.text = source.lastDigits.toString()
        // INVISIBLE rather than GONE keeps the expiry's space in the layout, so the row keeps the
        // same layout as when the expiry is shown.
        binding.cardExpiry.visibility = View.INVISIBLE
        binding.swap.setOnClickListener { menuClick() }
    }

}
