/*
 * Retrofit requests whatever full URL the caller passes, so a link's href is used exactly as
 * given.
 */
package com.fensanix.api.helper

import com.fensanix.api.ApiResponse
import net.callumtaylor.geojson.GeoJsonObject
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * GeoJSON shapes (lines, stops, journeys, verification locations), always reached through a HAL
 * `shapes` link.
 */
interface ShapeApiService {

    @GET
    suspend fun getShapes(@Url href: String): ApiResponse<GeoJsonObject>
}
