package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable

import com.fensanix.features.linejourney.api.Journey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class TimetableEmbeds(
    @Json(name = "transmodel:direction")
    var direction: DirectionObject = DirectionObject(),

    @Json(name = "timetable:waypoint")
    var waypoints: ArrayList<Waypoint> = ArrayList(),

    @Json(name = "timetable:journey")
    var journeys: ArrayList<Journey> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcelableCreator<DirectionObject>().createFromParcel(parcel), // get the direction object
        ArrayList<Waypoint>().apply { // create a new waypoint array
            // A count of zero yields an empty list; the count comes from the writer, so a
            // mismatched parcel misreads every later field.
            val sizeWaypoint = parcel.readInt() // get the amount of waypoints
            for (i in 0 until sizeWaypoint) { // for each waypoint
                add(Waypoint.CREATOR.createFromParcel(parcel)!!) // add the waypoint to the array
            }
        }, ArrayList<Journey>().apply { // create a new journey array
            val sizeJourney = parcel.readInt() // get the amount of journeys
            for (i in 0 until sizeJourney) { // for each journey
                add(Journey.createFromParcel(parcel)) // add the journey to the array
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        direction.writeToParcel(parcel, flags) // write the direction

        // Count goes first so the reader knows how many waypoints to read; lists round-trip as
        // empty rather than null.
        parcel.writeInt(waypoints.size) // write the amount of waypoints
        for (waypoint in waypoints) { // for each waypoint
            waypoint.writeToParcel(parcel, flags) // write the waypoint
        }

        parcel.writeInt(journeys.size) // write the amount of journeys
        for (journey in journeys) { // for each journey
            journey.writeToParcel(parcel, flags) // write the journey
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimetableEmbeds> {
        override fun createFromParcel(parcel: Parcel): TimetableEmbeds {
            return TimetableEmbeds(parcel)
        }

        override fun newArray(size: Int): Array<TimetableEmbeds?> {
            return arrayOfNulls(size)
        }
    }
}
