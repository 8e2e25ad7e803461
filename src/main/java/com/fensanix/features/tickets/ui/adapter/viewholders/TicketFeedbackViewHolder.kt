/*
 * Binds the feedback row; bind only wires the button.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.puffin.databinding.ListTopupsFeedbackBinding

class TicketFeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListTopupsFeedbackBinding.bind(view)

    /**
     * The button opens the feedback form, referred from the tickets list.
     */
    fun bind() {
        // The clicked view's context is used, so the holder keeps no context of its own.
        binding.feedbackButton.setOnClickListener {
            FeedbackUtils.openFeedbackForm(it.context, REFERRAL)
        }
    }

    companion object {
        /**
         * Sent as the referral with every form opened from this row.
         */
        private const val REFERRAL = "tickets"
    }
}
