/*
 * Retrofit calls for the checkout's payment intents. One call creates an intent at a fixed path.
 * Another changes an existing intent at the URL its link gives. Two more confirm an intent by id:
 * a plain purchase returns ticket embeds, while a gift uses its own path and returns voucher
 * embeds. All four carry the same three interceptor annotations.
 */
package com.fensanix.features.checkout.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.checkout.api.PaymentIntent
import com.fensanix.features.tickets.api.TicketsApiEmbeds
import com.fensanix.features.vouchers.api.VoucherApiEmbeds
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * API service for payment intents.
 */
interface PaymentsApiService {

    /**
     * The body is a prebuilt okhttp RequestBody, so the caller chooses its content and media type.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/payment-intents")
    suspend fun createPaymentIntent(@Body body: RequestBody): ApiResponse<PaymentIntent>

    /**
     * @param href the intent's self link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @PUT
    suspend fun updatePaymentIntent(@Url href: String, @Body body: RequestBody): ApiResponse<PaymentIntent>

    /**
     * @param paymentId the id of the payment that the billing service confirmed.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/payment-intents/{id}/confirm")
    suspend fun confirmPaymentIntent(@Path("id") paymentId: String): ApiResponse<SingleHal<TicketsApiEmbeds>>

    /**
     * Same id-based confirmation, but the result embeds vouchers rather than tickets.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/payment-intents/{id}/confirm-gift")
    suspend fun confirmGiftPaymentIntent(@Path("id") paymentId: String): ApiResponse<SingleHal<VoucherApiEmbeds>>
}
