/*
 * Both calls take a full URL from a link. getVehicles decodes the GeoJSON-style feature list, and
 * getVehicle decodes a single Vehicle.
 */
package com.fensanix.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.Vehicle
import com.fensanix.api.VehiclesResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The vehicles behind a line's, stop's or journey's `vehicles` link.
 */
interface VehiclesApiService {

    @GET
    suspend fun getVehicles(@Url href: String): ApiResponse<VehiclesResponse>

    /**
     * One vehicle by its own link.
     */
    @GET
    suspend fun getVehicle(@Url href: String): ApiResponse<Vehicle>
}
