package com.fensanix.features.update.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

/**
 * Http response from update endpoint
 */
@JsonClass(generateAdapter = true)
data class UpdateResponse (
        @Json(name = "detail") val detail: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "reference") val reference: Int = 0,
        @Json(name = "status") val status: Int = 0,
        @Json(name = "update") val update: ArrayList<AppUpdateLocation> = arrayListOf())
