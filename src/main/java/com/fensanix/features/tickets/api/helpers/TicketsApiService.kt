package com.fensanix.features.tickets.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.permits.api.PermitsApiEmbeds
import com.fensanix.features.tickets.api.TicketsApiEmbeds
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.vouchers.api.Voucher
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * API service for the current user's tickets and permits.
 */
interface TicketsApiService {

    /**
     * Get the current user's tickets; a successful answer is also the heartbeat.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/tickets")
    suspend fun getUserTickets(): ApiResponse<SingleHal<TicketsApiEmbeds>>

    /**
     * Get the current user's permits.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/permits")
    suspend fun getUserPermits(): ApiResponse<SingleHal<PermitsApiEmbeds>>

    /**
     * Get a single ticket of the current user.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/tickets/{id}")
    suspend fun getSingleTicket(@Path("id") id: String): ApiResponse<UserTicket>

    /**
     * Activate a ticket.
     * @param href the ticket's activate link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST
    suspend fun activateTicket(@Url href: String): ApiResponse<UserTicket>

    /**
     * Redeem a voucher code for a ticket.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/users/current/vouchers/{code}")
    suspend fun redeemVoucher(@Path("code") code: String): ApiResponse<Voucher>
}
