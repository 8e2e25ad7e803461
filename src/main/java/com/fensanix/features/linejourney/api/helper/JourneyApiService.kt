/*
 * Retrofit service for loading a line journey. @Url makes the passed href the request address,
 * resolved against the base URL.
 */
package com.fensanix.features.linejourney.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.linejourney.api.Journey
import retrofit2.http.GET
import retrofit2.http.Url

interface JourneyApiService {

    /**
     * A journey by a stop visit's journey link.
     */
    @GET
    suspend fun getJourney(@Url href: String): ApiResponse<Journey>
}
