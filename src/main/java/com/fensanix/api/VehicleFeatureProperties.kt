/*
 * Holds one vehicle's descriptive fields with a default for every parameter, so an absent JSON key
 * becomes an empty string, a null bearing or an empty map.
 */
package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleFeatureProperties(
    @field:Json(name = "line") var line: String = "",
    @field:Json(name = "vehicle") var vehicle: String = "",
    @field:Json(name = "operator") var operator: String = "",
    @field:Json(name = "direction") var direction: String = "",
    @field:Json(name = "bearing") var bearing: Int? = null,
    @field:Json(name = "meta") var meta: Map<String, Any?> = HashMap()
)
