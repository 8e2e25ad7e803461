/*
 * Holds a disruption alert's optional "info" link, read and written under the JSON key "info", and
 * can be parceled.
 */
package com.fensanix.features.disruptions.api

import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DisruptionAlertLinks(
    @Json(name = "info")
    var info: Link? = null,
) : Parcelable
