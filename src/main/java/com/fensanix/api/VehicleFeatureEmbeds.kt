/*
 * Holds the line embedded in one vehicle feature; it is null when the response embeds none.
 */
package com.fensanix.api

import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleFeatureEmbeds(
    @Json(name = "transmodel:line") var line: Line? = null
)
