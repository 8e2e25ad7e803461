/*
 * Binds one stored ticket: the ticket view draws it, and a tap opens its details.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.puffin.databinding.ListUserTicketBinding
import com.fensanix.puffin.di.puffinComponent

class UserTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListUserTicketBinding.bind(view)

    /**
     * Tapping a ticket opens its details.
     */
    fun bind(ticket: UserTicket) {
        binding.ticketView.populate(ticket)
        // The listener captures this bind's ticket and is replaced on the next bind, so a recycled
        // row opens the ticket it now shows.
        itemView.setOnClickListener {
            it.context.startActivity(
                puffinComponent(it.context).ticketsUiModule().createTicketDetailsIntent(it.context, ticket)
            )
        }
    }
}
