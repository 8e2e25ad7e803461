/*
 * Shows subscriptions in a RecyclerView from a private copy of the list. Every row gets the same
 * cancel callback. Replacing either the items or the callback redraws the whole list.
 */
package com.fensanix.features.subscriptions.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.subscriptions.ui.adapter.viewholder.SubscriptionViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.puffin.R

class SubscriptionsAdapter : RecyclerView.Adapter<SubscriptionViewHolder>() {
    private val items = arrayListOf<Subscription>()

    /**
     * Starts as a no-op, so taps before setCancelAction do nothing.
     */
    private var cancelAction: (Subscription) -> Unit = {}

    fun setItems(subscriptions: List<Subscription>) {
        items.clear()
        items.addAll(subscriptions)
        // With no per-item diff, every row rebinds after any change.
        notifyDataSetChanged()
    }

    /**
     * Called with the subscription whose cancel button was tapped.
     */
    fun setCancelAction(action: (Subscription) -> Unit) {
        cancelAction = action
        // Redraws so rows already on screen pick up the new callback.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubscriptionViewHolder(parent.inflate(R.layout.list_subscription))

    /**
     * Every row gets the same callback, which is handed its own subscription.
     */
    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) =
        holder.bind(items[position], cancelAction)

    override fun getItemCount() = items.size
}
