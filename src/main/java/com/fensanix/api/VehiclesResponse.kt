package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The vehicles as GeoJSON-like features.
 */
@JsonClass(generateAdapter = true)
class VehiclesResponse(
    @Json(name = "features") var vehicles: ArrayList<VehicleFeature> = ArrayList()
)
