/*
 * Builds the next ticket screen state from the previous state and one repository response, using
 * TicketUiStateMapper to classify a successful ticket. Every handled response clears the
 * activating and deactivating flags. A success replaces the ticket id and state, while a failure
 * keeps the old ticket and only sets an error.
 */
package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.features.tickets.api.repository.UserTicketsRepository.Response
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewState

/**
 * Given the previous view state and an update from the repository, return the next view state representing the latest
 * information from the repository.
 */
class TicketViewStateMapper : Function4<TicketViewState, TicketUiStateMapper, Boolean, Response, TicketViewState> {

    override fun invoke(viewState: TicketViewState, ticketMapper: TicketUiStateMapper, disabledTravel : Boolean, response: Response): TicketViewState {
        // Any response type not listed here throws IllegalStateException.
        return when (response) {
            is Response.Success -> {
                // Only the first ticket is used, and an empty list throws NoSuchElementException.
                val ticket = response.tickets.first()
                val uiState = ticketMapper.invoke(ticket)
                // A success keeps the previous error rather than clearing it. It overrides that
                // error with HeartbeatError only when travel is disabled and the ticket maps to
                // Active.
                val error = if(disabledTravel && uiState is TicketUiState.Active) TicketViewError.HeartbeatError else viewState.error
                viewState.copy(
                    ticketId = ticket.id,
                    ticketState = uiState,
                    activating = false,
                    deactivating = false,
                    error = error
                )
            }
            Response.NotFound -> viewState.copy(
                activating = false,
                deactivating = false,
                error = TicketViewError.NotFound
            )
            // A user who is not logged in is reported as unable to activate.
            Response.NotLoggedIn -> viewState.copy(
                activating = false,
                deactivating = false,
                error = TicketViewError.CantActivate
            )
            is Response.ApiError -> viewState.copy(
                activating = false,
                deactivating = false,
                error = TicketViewError.ApiError(response.error)
            )
            else -> error("Unhandled state for UserTicketRepository $response")
        }
    }
}
