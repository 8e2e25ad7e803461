/*
 * Declares the Retrofit calls that list, add and delete the current user's saved payment methods,
 * each a suspend function wrapped in ApiResponse. Listing and adding share one fixed path.
 * Deleting has no path of its own: it goes to whatever URL the card's link gives.
 */
package com.fensanix.features.cards.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.cards.api.AddPaymentMethodRequest
import com.fensanix.features.cards.api.PaymentMethodCard
import com.fensanix.features.cards.api.PaymentMethodsApiEmbeds
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * API service for the current user's saved payment cards.
 */
interface CardsApiService {

    /**
     * The cards arrive inside SingleHal's PaymentMethodsApiEmbeds, not as a bare list.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/payment-methods")
    suspend fun getPaymentMethods(): ApiResponse<SingleHal<PaymentMethodsApiEmbeds>>

    /**
     * Posts to the same path as the list and returns the one saved card on its own.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @POST("/ticketing/users/current/payment-methods")
    suspend fun addNewPaymentMethod(@Body body: AddPaymentMethodRequest): ApiResponse<PaymentMethodCard>

    /**
     * @param href the card's self link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @DELETE
    suspend fun deletePaymentMethod(@Url href: String): ApiResponse<Unit>
}
