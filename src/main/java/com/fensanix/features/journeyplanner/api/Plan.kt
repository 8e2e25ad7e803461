/*
 * Holds a plan's embedded section and pace count, read from JSON and parcelable; legs reads
 * through to embeds, so reassigning embeds changes it.
 */
package com.fensanix.features.journeyplanner.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Plan(
    @Json(name = "_embedded") var embeds: PlanEmbeds = PlanEmbeds(),
    @Json(name = "paces") var paces: Int = 0
) : Parcelable {
    val legs
        get() = embeds.legs
}
