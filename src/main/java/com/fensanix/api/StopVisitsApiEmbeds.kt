/*
 * Wraps the stop visits embedded in a departures response. Moshi fills the list, and the Parcel
 * methods carry only that list, written and read as a typed list with StopVisit.CREATOR.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopVisitsApiEmbeds(
    @Json(name = "timetable:visit") var visits: ArrayList<StopVisit> = ArrayList()
) : Embeds() {

    /** The visits that have a departure time (expected or aimed); the departure board lists only these. */
    val visitsWithDepartures: List<StopVisit>
        get() = visits.filter { it.expectedDepartureTime != null || it.aimedDepartureTime != null }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(visits)
    }

    companion object CREATOR : Parcelable.Creator<StopVisitsApiEmbeds> {
        /**
         * Reads into a fresh ArrayList, so an empty parcelled list comes back empty, not null.
         */
        override fun createFromParcel(parcel: Parcel) =
            StopVisitsApiEmbeds(ArrayList<StopVisit>().apply { parcel.readTypedList(this, StopVisit.CREATOR) })

        override fun newArray(size: Int): Array<StopVisitsApiEmbeds?> = arrayOfNulls(size)
    }
}
