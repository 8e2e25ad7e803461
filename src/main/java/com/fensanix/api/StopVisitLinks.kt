/*
 * Groups the line and journey link of a stop visit with the self link inherited from Links, and
 * parcels all three as Parcelables. The CREATOR reads line and journey into the constructor, then
 * assigns self afterwards, because self is a property of Links and not a constructor parameter.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopVisitLinks (
    @Json(name = "transmodel:line")
    var line: Line? = null,
    @Json(name = "timetable:journey")
    var journey: Link? = null
) : Links() {

    companion object CREATOR: Parcelable.Creator<StopVisitLinks> {
        override fun createFromParcel(parcel: Parcel): StopVisitLinks {
            return StopVisitLinks(
                parcel.readParcelable(StopVisitLinks::class.java.classLoader),
                parcel.readParcelable(StopVisitLinks::class.java.classLoader)
            ).apply {
                // The !! means self must have been non-null when written, otherwise unparcelling
                // throws here.
                self = parcel.readParcelable(StopVisitLinks::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<StopVisitLinks?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Order must match createFromParcel: line first, then journey, then self. Null values are
     * written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(line, flags)
        parcel.writeParcelable(journey, flags)
        parcel.writeParcelable(self, flags)
    }
}
