/*
 * Holds the embedded visits and optional line of a journey; Moshi reads it from JSON under the
 * timetable and transmodel names, and it is passed between components as a Parcel. The parcel form
 * is a visit count, then each visit, then the line.
 */
package com.fensanix.features.linejourney.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class JourneyEmbeds(
    @Json(name = "timetable:visit") var visits: ArrayList<Visit> = arrayListOf(),
    @Json(name = "transmodel:line") var line: Line? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many visits to read back, since they are written
        // one by one rather than as a typed list.
        parcel.writeInt(visits.size)
        for (visit in visits) {
            visit.writeToParcel(parcel, flags)
        }

        // writeParcelable stores the line's class name along with it and writes a null marker when
        // there is no line.
        parcel.writeParcelable(line, flags)
    }

    companion object CREATOR: Parcelable.Creator<JourneyEmbeds> {
        override fun createFromParcel(parcel: Parcel): JourneyEmbeds {

            val visits: ArrayList<Visit> = arrayListOf()
            // Reads must mirror writeToParcel exactly: the count first, then that many visits,
            // then the line; a count of 0 gives an empty list.
            val visitCount = parcel.readInt()
            for (i in 0 until visitCount) {
                visits.add(parcelableCreator<Visit>().createFromParcel(parcel))
            }

            // This class's class loader is used to find the line's class when rebuilding it.
            return JourneyEmbeds(
                visits,
                parcel.readParcelable(JourneyEmbeds::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<JourneyEmbeds?> {
            return arrayOfNulls(size)
        }
    }
}
