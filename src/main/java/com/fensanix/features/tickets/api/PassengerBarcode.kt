package com.fensanix.features.tickets.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A barcode whose content is made on the device: body with its {totp} and {timestamp}
 * placeholders filled from a time-based code over key, stepping every interval seconds.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class PassengerBarcode(
    @Json(name = "body") var body: String,
    @Json(name = "key") var key: String,
    @Json(name = "interval") var interval: Int = 30
) : UserTicketBarcode("passenger")
