/*
 * Retrofit declarations for listing, redeeming and gifting the current user's vouchers. All three
 * carry device, channel and auth markers for the interceptors.
 */
package com.fensanix.features.vouchers.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.vouchers.api.TicketGiftBody
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.features.vouchers.api.VoucherApiEmbeds
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * API service for the current user's vouchers.
 */
interface VoucherApiService {

    /**
     * The response embeds both vouchers and subscriptions.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/vouchers")
    suspend fun getVouchers(): ApiResponse<SingleHal<VoucherApiEmbeds>>

    /**
     * The code goes into the path, where Retrofit URL-encodes it by default. The redeemed voucher
     * comes back as the body.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/users/current/vouchers/{code}")
    suspend fun redeemVoucher(@Path("code") code: String): ApiResponse<Voucher>

    /**
     * Turn a ticket into a gift voucher.
     * @param href the ticket's convertToVoucher link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST
    suspend fun convertToVoucher(@Url href: String, @Body body: TicketGiftBody): ApiResponse<Voucher>
}
