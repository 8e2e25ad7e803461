/*
 * Keeps the saved cards, a Google Pay flag and the default card's id, and builds its rows from a
 * list derived from them. Each setter only changes its piece of state and redraws every row. Rows
 * receive the adapter itself and can read the default and delete callbacks from it.
 */
package com.fensanix.features.cards.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.cards.ui.adapter.viewholder.CardViewHolder
import com.fensanix.features.checkout.ui.fragment.SelectCardDialogFragment
import com.fensanix.framework.util.inflate
import com.fensanix.puffin.R

/**
 * The saved cards, with Google Pay first when it is ready; one of them is marked as the default.
 */
class CardListAdapter : RecyclerView.Adapter<CardViewHolder>() {

    private val cards = arrayListOf<PaymentMethodCard>()
    private var hasGooglePay = false
    /**
     * Empty until setDefaultCard runs. Rows compare their card's id with it.
     */
    private var defaultCardId = ""

    var defaultCallback: (PaymentMethodCard) -> Unit = {}
        private set
    var deleteCallback: (PaymentMethodCard) -> Unit = {}
        private set

    /**
     * Rebuilt on each read. For example, with Google Pay on and two saved cards, position 0 is the
     * Google Pay entry and positions 1 and 2 are the cards.
     */
    private val items: List<PaymentMethodCard>
        get() = (if (hasGooglePay) listOf(SelectCardDialogFragment.GOOGLE_PAY_CARD) else emptyList()) + cards

    fun setItems(items: List<PaymentMethodCard>) {
        cards.clear()
        cards.addAll(items)
        // Replaces the list rather than appending to it. Every row is redrawn, since positions
        // also shift with the Google Pay entry.
        notifyDataSetChanged()
    }

    fun setHasGooglePay(hasGooglePay: Boolean) {
        this.hasGooglePay = hasGooglePay
        notifyDataSetChanged()
    }

    fun setDefaultCard(id: String) {
        defaultCardId = id
        notifyDataSetChanged()
    }

    fun getDefaultCard(): String = defaultCardId

    fun setDefaultCallback(callback: (PaymentMethodCard) -> Unit) {
        defaultCallback = callback
    }

    fun setDeleteCallback(callback: (PaymentMethodCard) -> Unit) {
        deleteCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(this, parent.inflate(R.layout.list_manage_card))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = items[position]
        // A row counts as the default only when its card's id equals the stored id exactly.
        holder.populate(card, card.id == defaultCardId)
    }

    override fun getItemCount() = items.size
}
