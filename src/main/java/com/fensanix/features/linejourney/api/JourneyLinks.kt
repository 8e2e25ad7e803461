/*
 * Carries a journey's linked line and shapes link, parsed by a generated Moshi adapter.
 */
package com.fensanix.features.linejourney.api

import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Each field stays null when its JSON key is absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class JourneyLinks(
    @Json(name = "transmodel:line")
    var line: Line? = null,
    @Json(name = "shapes")
    var shapes: Link? = null
) : Parcelable
