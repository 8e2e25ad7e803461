/*
 * Sealed set of states for the ticketing screens: loading and posting markers, a login prompt, the
 * user's tickets, a voucher to redeem, a topup listing and error states. Only Topups has a field
 * that can be reassigned, its parent link.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.ApiGroup
import com.fensanix.api.model.Link
import com.fensanix.api.model.Operator
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.vouchers.api.Voucher

sealed class TicketingViewState {

    /**
     * Open so that ApiError and HeartbeatDisabledError can extend it, so one check for Error
     * matches both of them.
     */
    open class Error : TicketingViewState()

    object Loading : TicketingViewState()

    object Posting : TicketingViewState()

    /**
     * @param error the error that indicated that login is required
     */
    data class LoginRequired(val error: ApiResponse<Any>) : TicketingViewState()

    /**
     * The user's tickets; lastError holds the most recent API error, if any.
     */
    data class UserTickets(
            val tickets: List<UserTicket>,
            val heartbeatState: HeartbeatRepository.HeartbeatState,
            val lastError: ApiResponse.Error? = null
    ) : TicketingViewState()

    data class VoucherRedeem(val voucher: Voucher) : TicketingViewState()

    /**
     * Operator, coverage, parent and grouped default to null, while favourites, topups and
     * categories have no defaults and must always be passed.
     */
    data class Topups(
            val operator: Operator? = null,
            val coverage: Coverage? = null,
            var parent: Link? = null,
            val favourites: List<Topup>,
            val topups: List<Topup>,
            val categories: List<TopupCategory>,
            val grouped: List<Pair<ApiGroup, List<TopupCategory>>>? = null
    ) : TicketingViewState()

    data class ApiError(val error: ApiResponse.Error) : TicketingViewState.Error()

    /**
     * Error defaults to null, so this state can be built from the heartbeat state alone.
     */
    data class HeartbeatDisabledError(val error: ApiResponse.Error? = null, val state: HeartbeatRepository.HeartbeatState) : Error()
}
