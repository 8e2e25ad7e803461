/*
 * Wraps a single boolean as a JSON object {"value": ...}, parcelable between Android components.
 */
package com.fensanix.features.common.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class BooleanValue(
        @Json(name = "value") var value: Boolean
) : Parcelable
