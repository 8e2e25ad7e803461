/*
 * Builds the activation-deadline label for a ticket from its expired flag and purchaseExpiry.
 */
package com.fensanix.features.tickets.ui.view.helper

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.asTimeString
import com.fensanix.locales.str
import com.fensanix.puffin.R
import org.joda.time.DateTime
import org.joda.time.Seconds

object TicketViewHelper {

    /**
     * For a ticket not yet activated: how long is left to activate it, or blank when there is no
     * limit. An expired ticket says so.
     */
    @JvmStatic
    fun getTicketExpiryText(ticket: UserTicket): String {
        // The expired state takes precedence over any deadline that is still set.
        if (ticket.isExpired) return str(R.string.ticket_expired)
        val activateBy = ticket.purchaseExpiry ?: return ""
        // Measured from now, so the caller must call again to keep the text current.
        val left = Seconds.secondsBetween(DateTime.now(), activateBy)
        // A deadline that has passed before isExpired is set shows blank, not a negative time.
        if (left.seconds <= 0) return ""
        // Carnet tickets use the "activate all within" label instead.
        val label = if (ticket.isCarnet) R.string.ticketing_activate_all_within else R.string.ticketing_activate_within
        return "${str(label)} ${left.asTimeString()}"
    }
}
