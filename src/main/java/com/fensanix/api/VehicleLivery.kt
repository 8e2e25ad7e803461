/*
 * Holds a livery's name and its primary and secondary colour strings, all nullable and null by
 * default, for JSON reading and Parcel passing.
 */
package com.fensanix.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class VehicleLivery(
    @Json(name = "name") var name: String? = null,
    @Json(name = "primary_color") var primary: String? = null,
    @Json(name = "secondary_color") var secondary: String? = null
) : Parcelable
