/*
 * Retrofit endpoints for bike share: getBikeShareSchemes reads the fixed /bikeshare root, whose
 * links name each scheme, and getBikeShare fetches one scheme at whatever link is passed to it as
 * the full URL.
 */
package com.fensanix.features.explore.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import com.fensanix.features.explore.api.BikeShareApiResponse
import com.fensanix.features.explore.api.BikeShareSchemeApiLinks
import retrofit2.http.GET
import retrofit2.http.Url

interface BikeShareApiService {

    /**
     * The bike share root, linking every scheme.
     */
    @GET("/bikeshare")
    suspend fun getBikeShareSchemes(): ApiResponse<LinkedHal<BikeShareSchemeApiLinks>>

    /**
     * One scheme's vehicles and stations, by the scheme's link.
     */
    @GET
    suspend fun getBikeShare(@Url href: String): ApiResponse<BikeShareApiResponse>
}
