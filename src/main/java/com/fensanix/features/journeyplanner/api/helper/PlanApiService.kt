/*
 * Declares the Retrofit endpoints that return a HAL-wrapped journey plan, built either from query
 * parameters or from a full URL.
 */
package com.fensanix.features.journeyplanner.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.journeyplanner.api.PlanResponseEmbeds
import com.fensanix.features.journeyplanner.api.PlanResponseLinks
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PlanApiService {

    /**
     * Retrofit leaves null leaveAfter or arriveBy values out of the query string.
     */
    @GET("/plan")
    suspend fun getPlan(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("leaveAfter") leaveAfter: String?,
        @Query("arriveBy") arriveBy: String?,
    ): ApiResponse<Hal<PlanResponseEmbeds, PlanResponseLinks>>

    /**
     * The caller supplies the whole request URL, so this annotation carries no path.
     */
    @GET
    suspend fun getPlan(@Url url: String): ApiResponse<Hal<PlanResponseEmbeds, PlanResponseLinks>>
}
