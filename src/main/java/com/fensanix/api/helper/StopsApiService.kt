/*
 * Retrofit interface for the stops API. getStops queries a fixed path, and Retrofit leaves out a
 * null search parameter; getStop and getStopVisits fetch whatever full URL a link gives.
 */
package com.fensanix.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.Stop
import com.fensanix.api.StopVisitsApiEmbeds
import com.fensanix.api.StopsApiEmbeds
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Stops and their departures.
 */
interface StopsApiService {

    /**
     * Stops inside the box whose corners are given as "lat,lng".
     */
    @GET("/network/stops")
    suspend fun getStops(
        @Query("search") search: String?,
        @Query("ne") ne: String,
        @Query("sw") sw: String
    ): ApiResponse<SingleHal<StopsApiEmbeds>>

    @GET
    suspend fun getStop(@Url href: String): ApiResponse<Stop>

    /**
     * The response decodes the visits embedded under timetable:visit into StopVisitsApiEmbeds.
     */
    @GET
    suspend fun getStopVisits(@Url href: String): ApiResponse<SingleHal<StopVisitsApiEmbeds>>
}
