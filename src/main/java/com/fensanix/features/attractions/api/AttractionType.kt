/*
 * A Parcelable, Moshi-mapped pair of a value string and an icon string read from
 * field_attraction_category_icon.
 */
package com.fensanix.features.attractions.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class AttractionType(
    @field:Json(name = "value") var value: String,
    @field:Json(name = "field_attraction_category_icon") var icon: String
) : Parcelable
