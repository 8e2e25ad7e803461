/*
 * Wraps a timetable response as links plus embedded data. It exposes the direction, lines,
 * waypoints and journeys through read-through properties, and it writes to a parcel as the links
 * followed by the embeds.
 */
package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable

import com.fensanix.api.model.Link
import com.fensanix.features.linejourney.api.Journey
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Timetable(
        @Json(name="_links") var links: TimetableLinks = TimetableLinks(),
        @Json(name="_embedded") var embeds: TimetableEmbeds = TimetableEmbeds()
) : Parcelable {
    /**
     * Returns true when either the waypoint list or the journey list is empty, so a timetable with
     * waypoints but no journeys still counts as empty.
     */
    fun isEmpty(): Boolean {
        return embeds.waypoints.isEmpty() || embeds.journeys.isEmpty()
    }

    /**
     * Each property below reads links or embeds at call time, so reassigning either field changes
     * what these properties return.
     */
    val lineLinks: ArrayList<Line>
        get() = links.lines

    val switch: Link?
        get() = links.switch

    val direction: DirectionObject
        get() = embeds.direction

    val directions: ArrayList<DirectionObject>
        get() = links.directions

    val waypoints: ArrayList<Waypoint>
        get() = embeds.waypoints

    val journeys: ArrayList<Journey>
        get() = embeds.journeys

    /**
     * Links must be read before embeds, the same order writeToParcel uses. Changing the order on
     * only one side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        TimetableLinks(parcel),
        TimetableEmbeds(parcel))
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        links.writeToParcel(parcel, flags)
        embeds.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Timetable> {
        override fun createFromParcel(parcel: Parcel): Timetable {
            return Timetable(parcel)
        }

        override fun newArray(size: Int): Array<Timetable?> {
            return arrayOfNulls(size)
        }
    }
}
