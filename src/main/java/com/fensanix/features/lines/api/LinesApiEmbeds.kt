package com.fensanix.features.lines.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The lines of the network list response.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class LinesApiEmbeds(
    @Json(name = "transmodel:line")
    var lines: ArrayList<Line> = ArrayList(),
) : Embeds()
