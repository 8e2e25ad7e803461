package com.fensanix.features.update.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Details of where to find the new updated version
 */
@JsonClass(generateAdapter = true)
class AppUpdateLocation(
    @Json(name = "rel") val rel: String,
    @Json(name = "href") val href: String)
