package com.fensanix.features.explore.api

import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Links of a bike share scheme response: the scheme itself and its vehicle types.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BikeShareApiLinks(
    @Json(name = "scheme")
    var scheme: Link = Link(""),
    @Json(name = "vehicletype")
    var vehicletype: ArrayList<VehicleTypeLink> = ArrayList(),
) : Links()
