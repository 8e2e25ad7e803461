package com.fensanix.features.common.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A language and the direct URL to the content for that language
 *
 */
@JsonClass(generateAdapter = true)
@Parcelize
class ContentLanguage(
        @Json(name = "lang") var lang: String,
        @Json(name = "url") var url: String
) : Parcelable
