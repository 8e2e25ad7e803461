/*
 * Embedded bike-share payload, Moshi-adapted and parcelable: string-keyed vehicle lists and a
 * station list, both empty by default.
 */
package com.fensanix.features.explore.api

import com.fensanix.api.Embeds
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BikeShareApiEmbeds (
    var vehicles: Map<String, List<BikeShareVehicle>> = HashMap(),
    var stations: ArrayList<BikeShareStation> = ArrayList() )  : Embeds()
