/*
 * Turns a user ticket into exactly one UI state by testing conditions in a fixed priority order,
 * so a ticket that matches several conditions gets the first match.
 */
package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState

class TicketUiStateMapper : (UserTicket) -> TicketUiState {
    override fun invoke(ticket: UserTicket): TicketUiState {
        return when {
            // Activation is checked before expiry, so a ticket that is both activated and expired
            // shows as Active.
            ticket.isActivated -> TicketUiState.Active(ticket)
            ticket.isExpired -> TicketUiState.Expired(ticket)
            ticket.canActivate() -> TicketUiState.Inactive(ticket)
            // Only the first verification requirement is passed on to the UI state.
            ticket.hasVerificationRequirements() -> TicketUiState.VerificationsRequired(
                ticket, ticket.verificationRequirements.first()
            )
            !ticket.activateScheduleDescription.isNullOrBlank() -> TicketUiState.ScheduledTicket(
                ticket, ticket.activateScheduleDescription ?: ""
            )
            // Both top-up dates must be present; a ticket matching no branch makes the mapper
            // throw IllegalStateException naming its id.
            ticket.topup.startDate != null && ticket.topup.endDate != null -> TicketUiState.FixedDateTicket(
                ticket, ticket.topup.startDate!!, ticket.topup.endDate!!
            )
            else -> error("Unhandled ticket state for ticket ${ticket.id}")
        }
    }
}
