/*
 * Retrofit declarations for listing and deleting the current user's subscriptions. Both calls
 * carry the DeviceId, Channel and RequiresAuth markers from the API's interceptors package.
 * Deletion takes a full link through @Url instead of building a path.
 */
package com.fensanix.features.subscriptions.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.subscriptions.api.SubscriptionApiEmbeds
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * API service for the current user's subscriptions.
 */
interface SubscriptionsApiService {

    /**
     * The answer is a HAL wrapper whose embeds hold the subscriptions list.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/subscriptions")
    suspend fun getSubscriptions(): ApiResponse<SingleHal<SubscriptionApiEmbeds>>

    /**
     * @param href the subscription's self link.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @DELETE
    suspend fun deleteSubscription(@Url href: String): ApiResponse<Unit>
}
