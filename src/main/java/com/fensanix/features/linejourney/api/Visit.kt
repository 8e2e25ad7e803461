package com.fensanix.features.linejourney.api

import android.os.Parcelable
import com.fensanix.api.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Represents an expected visit for vehicle on a route.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class Visit(
    @field:Json(name = "aimedArrivalTime") var aimedArrivalTime: DateTime? = null,
    @field:Json(name = "aimedDepartureTime") var aimedDepartureTime: DateTime? = null,
    @field:Json(name = "_links") var links: VisitLinks = VisitLinks()
) : Parcelable{
    /** Associated stop. */
    val stop: Stop? get() = links.stop
    /** HREF to waypoint, or an empty string when there is none. */
    val waypointHref: String get() = links.waypoint?.href ?: ""
}
