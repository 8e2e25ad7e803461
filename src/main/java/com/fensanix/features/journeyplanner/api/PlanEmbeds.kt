/*
 * Holds the legs listed under "plan:leg"; a missing key leaves an empty list rather than null.
 */
package com.fensanix.features.journeyplanner.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class PlanEmbeds(
    @Json(name = "plan:leg") var legs: ArrayList<Leg> = ArrayList()
) : Parcelable
