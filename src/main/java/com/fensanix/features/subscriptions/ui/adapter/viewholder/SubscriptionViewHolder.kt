/*
 * Fills one row of a RecyclerView list from a Subscription: plan title, price, a next-payment
 * label, the cancel controls, a caution text and a status bubble. The layout is bound once per
 * holder. bind runs again each time the row is reused, so it sets every view it touches on every
 * call.
 */
package com.fensanix.features.subscriptions.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.subscriptions.api.SubscriptionStatus
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.StatusTextView
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListSubscriptionBinding

class SubscriptionViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ListSubscriptionBinding = ListSubscriptionBinding.bind(itemView)

    fun bind(
        subscription: Subscription,
        cancelAction: (Subscription) -> Unit,
    ) {
        binding.title.text = subscription.embeds.plan.title
        binding.price.text = subscription.embeds.plan.price.asCurrencyUnit()

        val prettyDate = subscription.end.asDateDisplay()
        // Only the date part of the label is shown in bold
        binding.nextLabel.text = str(
            R.string.subscriptions_next_payment,
            prettyDate,
        ).bolden(prettyDate)

        // These three views hide together for a cancelled subscription and show otherwise. Setting
        // them both ways matters because a recycled row may still show a previous row's state.
        binding.actionCancel.setVisible(subscription.status != SubscriptionStatus.Cancelled)
        binding.divider.setVisible(subscription.status != SubscriptionStatus.Cancelled)
        binding.nextLabel.setVisible(subscription.status != SubscriptionStatus.Cancelled)

        // The caution text shows only for PaymentPastDue, so an Active row shows the cancel button
        // but no caution.
        binding.cautionText.setVisible(subscription.status == SubscriptionStatus.PaymentPastDue)

        // With no else branch, adding a SubscriptionStatus value stops this from compiling until
        // it gets its own bubble.
        binding.statusBubble.status =
            when (subscription.status) {
                SubscriptionStatus.Active -> StatusTextView.Status.Success(
                    str(
                        R.string.subscriptions_status_active,
                    ),
                )
                SubscriptionStatus.PaymentPastDue -> StatusTextView.Status.Warning(
                    str(
                        R.string.subscriptions_status_payment_overdue,
                    ),
                )
                SubscriptionStatus.Cancelled -> StatusTextView.Status.Error(
                    str(
                        R.string.subscriptions_status_cancelled,
                    ),
                )
            }

        // The listener is replaced on every bind, so a click reports the subscription this row
        // shows now.
        binding.actionCancel.setOnClickListener { cancelAction(subscription) }
    }
}
