package com.fensanix.features.common.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A string field describing different processing and formatting levels for strings
 */
@JsonClass(generateAdapter = true)
@Parcelize
class StringValue(
        @Json(name = "value") var value: String,
        @Json(name = "processed") var processed: String? = null,
        @Json(name = "summary") var summary: String? = null
) : Parcelable
