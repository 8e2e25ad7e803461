/*
 * Binds one saved payment card row: it sets the card text and brand icon, shows either a status
 * bubble or a set-default button, and passes default and delete taps to the adapter's callbacks.
 * Every visibility it touches is set on each call, so a recycled row keeps no state from an
 * earlier card.
 */
package com.fensanix.features.cards.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.cards.ui.adapter.CardListAdapter
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListManageCardBinding
import com.fensanix.puffin.util.PuffinTracker

class CardViewHolder(val adapter: CardListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListManageCardBinding.bind(itemView)

    private val cardDetails: TextView = binding.cardDetails
    private val cardIcon: ImageView = binding.cardIcon
    private val defaultButton: TextView = binding.defaultButton
    private val statusBubble: TextView = binding.statusBubble

    private val deleteButton: TextView = binding.deleteButton

    fun populate(paymentMethodCard: PaymentMethodCard, isDefault: Boolean) {
        if(paymentMethodCard.id == "google-pay") {
            // The Google Pay entry cannot be deleted from this list.
            deleteButton.visibility = View.INVISIBLE
        }
        else {
            // This is set explicitly because a recycled row may still be INVISIBLE from an earlier
            // "google-pay" card.
            deleteButton.visibility = View.VISIBLE
        }

        val context: Context = this.itemView.context

        // The SPANNABLE buffer type keeps any spans in the display string usable on the text view.
        cardDetails.setText(
            paymentMethodCard.getDisplayString(context),
            TextView.BufferType.SPANNABLE
        )

        cardIcon.setImageResource(paymentMethodCard.brand.drawable)

        // An expired card takes the error bubble even when it is the default, so an expired
        // default card shows "expired" and no default button.
        if (isDefault || paymentMethodCard.isExpired) {
            statusBubble.setVisible(true)
            defaultButton.setVisible(false)
            if (paymentMethodCard.isExpired) {
                statusBubble.setBackgroundResource(R.drawable.bubble_error)
                statusBubble.text = str(R.string.payment_method_expired)
            } else {
                statusBubble.setBackgroundResource(R.drawable.bubble_success)
                statusBubble.text = str(R.string.payment_method_is_default)
            }
        } else {
            defaultButton.setVisible(true)
            statusBubble.setVisible(false)
            // The listener captures this call's card, and each rebind replaces it.
            defaultButton.setOnClickListener {
                PuffinTracker.paymentMethodSetAsDefault(itemView.context)
                adapter.defaultCallback.invoke(paymentMethodCard)
            }
        }

        // The listener is reset on every bind, so a delete tap reports the card now shown, not the
        // one the recycled row held before.
        deleteButton.setOnClickListener {
            adapter.deleteCallback.invoke(paymentMethodCard)
        }
    }


}
