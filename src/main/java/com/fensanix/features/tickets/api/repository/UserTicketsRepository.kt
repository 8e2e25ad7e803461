/*
 * A singleton repository that turns refresh requests into flows of ticket, permit and
 * single-ticket responses. Each refresh method pushes a Request into one shared MutableStateFlow
 * trigger. The permit flow, the ticket flow and every getTicket flow restart through flatMapLatest
 * on each new request. The permit and ticket flows skip request kinds they don't handle. Tickets
 * fetched from the API are written to TicketsDatabaseSource and then read back from it, with any
 * API error carried next to the stored data. Activation and voucher redemption save the returned
 * ticket, then trigger a ticket refresh that reads only the local store.
 */
package com.fensanix.features.tickets.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.permits.api.Permit
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.helpers.TicketsApiService
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

@Singleton
class UserTicketsRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val ticketsSource: TicketsDatabaseSource,
    @HalApi private val apiService: TicketsApiService
) {

    /**
     * Request is not a data class, so each new instance counts as a new StateFlow value, and a
     * repeated refresh with the same fields is not dropped.
     */
    sealed class Request(
        val fromApi: Boolean = true,
        val nonce: Long = System.currentTimeMillis()
    ) {
        class UserTickets(fromApi: Boolean) : Request(fromApi)
        /**
         * Permits are never served from local storage, so this request always asks the API.
         */
        class UserPermits : Request(true)
        class SingleTicket(fromApi: Boolean) : Request(fromApi)
    }

    sealed class Response {
        data class Success(val tickets: List<UserTicket>, val lastError: ApiResponse.Error? = null) :
            Response()

        data class Permits(val permits: List<Permit>, val lastError: ApiResponse.Error? = null) :
            Response()

        sealed class Error : Response()
        object NotFound : Error()
        object NotLoggedIn : Error()
        data class ApiError(val error: ApiResponse.Error) : Error()
    }

    /**
     * The initial UserTickets(false) lets the first ticket collector get stored tickets without a
     * network call; permit collectors get nothing until refreshUserPermits runs.
     */
    private val trigger = MutableStateFlow<Request>(Request.UserTickets(false))

    /**
     * flatMapLatest cancels an unfinished fetch when a newer request arrives; requests of other
     * kinds give an empty flow and emit nothing here.
     */
    private val _permits = trigger.flatMapLatest { request ->
        flow {
            if (request !is Request.UserPermits)
                return@flow

            if (!userRepository.isLoggedIn) {
                emit(Response.NotLoggedIn)
                return@flow
            }

            val result = apiService.getUserPermits()
            if (result is ApiResponse.Success) {
                val embeds = result.data.embeds
                // A response with no embeds or no permits becomes an empty Permits list, not an
                // error.
                val permits = embeds?.permits ?: arrayListOf()
                emit(Response.Permits(permits))
            } else if (result is ApiResponse.Error) {
                emit(
                    Response.ApiError(result)
                )
            }
        }
    }

    val permits = _permits

    private val _tickets = trigger.flatMapLatest { request ->
        flow {
            if (request !is Request.UserTickets)
                return@flow

            if (!userRepository.isLoggedIn) {
                emit(Response.NotLoggedIn)
                return@flow
            }

            var lastError: ApiResponse.Error? = null

            // With fromApi false the network is skipped and only stored tickets are read.
            if (request.fromApi) {
                val result = apiService.getUserTickets()
                if (result is ApiResponse.Success) {
                    val embeds = result.data.embeds
                    val tickets = embeds?.userTickets ?: arrayListOf()
                    // Clearing before saving drops tickets no longer returned by the API; this
                    // only happens on success, so a failed call keeps the old data.
                    ticketsSource.clearTickets()
                    ticketsSource.saveTickets(tickets)
                } else if (result is ApiResponse.Error) {
                    lastError = result
                }
            }

            // An error is only reported on its own when there are no stored tickets to show
            if (!ticketsSource.userHasTickets() && lastError != null) {
                emit(
                    Response.ApiError(
                        lastError
                    )
                )
            } else {
                // For example, a failed call with three stored tickets gives Success with those
                // three tickets and lastError set.
                emit(
                    Response.Success(
                        ticketsSource.tickets,
                        lastError = lastError
                    )
                )
            }
        }
    }

    // User tickets without the expired ones
    val activeTickets: Flow<Response> = _tickets.flatMapLatest {
        if (it is Response.Success) {
            flowOf(
                Response.Success(
                    it.tickets.filter { t ->
                        !t.isExpired
                    },
                    it.lastError
                )
            )
        } else {
            flowOf(it)
        }
    }

    /**
     * Filters the same way as activeTickets, but builds a new flow on each call.
     */
    fun activeTicketsFlow(): Flow<Response> = _tickets.flatMapLatest {
        var response = it
        if (response is Response.Success) {
            response = Response.Success(
                response.tickets.filter { t ->
                    !t.isExpired
                },
                response.lastError
            )
        }
        flowOf(response)
    }

    /**
     * This checks only fromApi, not the request kind, so every refresh re-runs it;
     * refreshUserPermits, for instance, also refetches this ticket from the API.
     */
    fun getTicket(id: String) = trigger.flatMapLatest { request ->
        flow {
            var lastError: ApiResponse.Error? = null
            if (request.fromApi) {
                val result = apiService.getSingleTicket(id)
                if (result is ApiResponse.Success) {
                    saveTicket(result.data)
                } else if (result is ApiResponse.Error) {
                    lastError = result
                }
            }

            // The ticket is read back from the store, so a failed fetch still yields a stored copy
            // with lastError; NotFound means nothing is stored under this id.
            val ticket = ticketsSource.getTicket(id)
            emit(
                if (ticket != null)
                    Response.Success(listOf(ticket), lastError)
                else
                    Response.NotFound
            )
        }
    }

    fun refreshUserTickets(refresh: Boolean) {
        // tryEmit on a MutableStateFlow does not suspend and replaces the current request.
        trigger.tryEmit(Request.UserTickets(refresh))
    }

    fun refreshUserPermits() {
        trigger.tryEmit(Request.UserPermits())
    }

    fun refreshSingleTicket(fromApi: Boolean = true) {
        trigger.tryEmit(Request.SingleTicket(fromApi))
    }

    fun saveTicket(ticket: UserTicket) {
        ticketsSource.saveTickets(listOf(ticket))
    }

    suspend fun activateTicket(ticket: UserTicket): ApiResponse<UserTicket> {
        val result = apiService.activateTicket(ticket.activateLink)
        if (result is ApiResponse.Success) {
            ticketsSource.saveTickets(arrayListOf(result.data))
            // A local-only refresh re-reads the store so ticket collectors see the activated
            // ticket without another network call.
            refreshUserTickets(false)
        }
        return result
    }

    suspend fun redeemCode(code: String): ApiResponse<Voucher> {
        val result = apiService.redeemVoucher(code)
        if (result is ApiResponse.Success) {
            val ticket = result.data.embeds.ticket
            // A voucher without an embedded ticket saves nothing, but the refresh still runs.
            if (ticket != null) {
                ticketsSource.saveTickets(arrayListOf(ticket))
            }
            refreshUserTickets(false)
        }
        return result
    }

    fun clear() {
        // Only the local store is cleared; no request is emitted, so collectors keep their last
        // response until the next refresh.
        ticketsSource.clearTickets()
    }
}
