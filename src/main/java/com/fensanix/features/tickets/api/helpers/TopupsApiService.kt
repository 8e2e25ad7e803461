package com.fensanix.features.tickets.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.interceptors.Channel
import com.fensanix.api.interceptors.DeviceId
import com.fensanix.api.interceptors.OptionalAuth
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.tickets.api.TopupsApiEmbeds
import com.fensanix.features.tickets.api.TopupsApiResponse
import net.callumtaylor.geojson.GeoJsonObject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * API service for topups endpoints.
 */
interface TopupsApiService {

    /**
     * Get coverage area for topup.
     * @param href the coverage area url.
     */
    @Channel
    @GET
    suspend fun getCoverageArea(@Url href: String): ApiResponse<GeoJsonObject>

    /**
     * Get details about a single topup
     */
    @DeviceId
    @Channel
    @GET("/ticketing/topups/{id}")
    suspend fun getTopupDetails(@Path("id") id: String): ApiResponse<SingleHal<TopupsApiEmbeds>>

    /**
     * Get topups, with authentication being optional.
     */
    @DeviceId
    @Channel
    @OptionalAuth
    @GET
    suspend fun getTopups(@Url href: String = "/ticketing/topups"): ApiResponse<TopupsApiResponse>

    /**
     * Get details about a single topup for the current user.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET("/ticketing/users/current/topups/{id}")
    suspend fun getUserTopupDetails(@Path("id") id: String) : ApiResponse<SingleHal<TopupsApiEmbeds>>

    /**
     * Get topups for the current user.
     */
    @DeviceId
    @Channel
    @RequiresAuth
    @GET
    suspend fun getUserTopups(@Url href: String = "/ticketing/users/current/topups"): ApiResponse<TopupsApiResponse> =
        getTopups(href)

}
