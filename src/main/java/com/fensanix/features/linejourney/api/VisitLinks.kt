package com.fensanix.features.linejourney.api

import android.os.Parcelable
import com.fensanix.api.Stop
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** The links of a visit object */
@JsonClass(generateAdapter = true)
@Parcelize
class VisitLinks(
    @field:Json(name = "self") var self: Link = Link(""),
    @field:Json(name = "naptan:stop") var stop: Stop? = null,
    @field:Json(name = "timetable:waypoint") var waypoint: Link? = null
) : Parcelable
