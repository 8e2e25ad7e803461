/*
 * Holds what the ticket detail screens render in one immutable snapshot. The snapshot has loading
 * flags, the ticket wrapped in a TicketUiState variant, activation and deactivation in progress,
 * and an optional TicketViewError. Each TicketUiState variant carries the ticket plus only the
 * extra data its presentation needs. TicketViewAction is left open for one-off events.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.verification.api.VerificationRequirement
import org.joda.time.DateTime

/**
 * What the ticket details screens show: the ticket's state, whether it is being activated and the
 * last error.
 */
data class TicketViewState(
    val isIdle: Boolean = false,
    val isLoading: Boolean = isIdle,
    val ticketId: String? = null,
    val ticketState: TicketUiState? = null,
    val activating: Boolean = false,
    val deactivating: Boolean = false,
    val error: TicketViewError? = null
) {
    /**
     * A read-only alias for activating.
     */
    val isActivating: Boolean get() = activating
}

/**
 * The ticket as the screens present it, from TicketUiStateMapper.
 */
sealed class TicketUiState(open val ticket: UserTicket) {
    data class Active(override val ticket: UserTicket) : TicketUiState(ticket)
    data class Expired(override val ticket: UserTicket) : TicketUiState(ticket)
    data class Inactive(override val ticket: UserTicket) : TicketUiState(ticket)
    /**
     * Carries the VerificationRequirement for the screen to show or act on.
     */
    data class VerificationsRequired(override val ticket: UserTicket, val requirement: VerificationRequirement) : TicketUiState(ticket)
    /**
     * The schedule is held as a ready-made string.
     */
    data class ScheduledTicket(override val ticket: UserTicket, val schedule: String) : TicketUiState(ticket)
    /**
     * Carries the fixed start and end times for this ticket.
     */
    data class FixedDateTicket(override val ticket: UserTicket, val start: DateTime, val end: DateTime) : TicketUiState(ticket)
}

/**
 * Only ApiError carries detail. The other errors are singletons and compare by identity.
 */
sealed class TicketViewError {
    object HeartbeatError : TicketViewError()
    object NotFound : TicketViewError()
    object CantActivate : TicketViewError()
    object LoggedOut : TicketViewError()
    object Forbidden : TicketViewError()
    /**
     * The wrapped error may be null, so an ApiError can arrive with no server payload.
     */
    data class ApiError(val error: ApiResponse.Error?) : TicketViewError()
}

/**
 * One-off events for the ticket screens.
 */
sealed class TicketViewAction
