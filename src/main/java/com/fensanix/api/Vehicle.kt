package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

/**
 * A live vehicle: where it is, which way it heads and the line it runs.
 */
@JsonClass(generateAdapter = true)
class Vehicle(
    @Json(name = "id") var id: String = "",
    @Json(name = "operator") var operator: String = "",
    @Json(name = "direction") var direction: String = "",
    @Json(name = "destination") var destination: String = "",
    @Json(name = "location") var location: Point? = null,
    @Json(name = "bearing") var bearing: Int? = null,
    @Json(name = "_links") var links: VehicleLinks = VehicleLinks(),
    @Json(name = "_embedded") var embeds: VehicleEmbeds = VehicleEmbeds()
)
