package com.fensanix.features.contactless.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * One charge on a contactless card, in minor units of currency, with the journeys and retail
 * items that make it up.
 */
@JsonClass(generateAdapter = true)
class Charge(
    @Json(name = "currency") var currency: String,
    @Json(name = "status") var status: String,
    @Json(name = "created_date_time") var created: DateTime,
    @Json(name = "total_charge") var totalCharge: Int,
    @Json(name = "_embedded") var embeds: ChargeEmbeds = ChargeEmbeds()
)
