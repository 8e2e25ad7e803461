/*
 * Holds a disruptions response's alerts from the "alert" key. An absent key leaves an empty list,
 * and @Parcelize supplies the parcel code.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DisruptionsApiResponseEmbeds(
    @Json(name = "alert")
    var alerts: ArrayList<DisruptionAlert> = ArrayList(),
) : Embeds()
