/*
 * A Parcelable, Moshi-mapped attraction type whose value and icon list default to empty, so either
 * JSON key may be absent.
 */
package com.fensanix.features.attractions.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class EmbeddedAttractionType(
    @field:Json(name = "value") var value: String = "",
    @field:Json(name = "field_attraction_category_icon") var icon: ArrayList<InflatedAttractionIcon> = arrayListOf()
) : Parcelable
