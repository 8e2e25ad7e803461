package com.fensanix.features.coverage.api.helpers

import com.fensanix.api.ApiResponse
import com.fensanix.api.interceptors.Channel
import com.fensanix.features.coverage.api.Coverage
import net.callumtaylor.geojson.GeoJsonObject
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * API service for the areas where tickets are valid.
 */
interface CoverageApiService {

    /**
     * @param href a coverage list link.
     */
    @Channel
    @GET
    suspend fun getCoverage(@Url href: String): ApiResponse<List<Coverage>>

    /**
     * @param href a coverage area link.
     */
    @Channel
    @GET
    suspend fun getCoverageArea(@Url href: String): ApiResponse<GeoJsonObject>
}
