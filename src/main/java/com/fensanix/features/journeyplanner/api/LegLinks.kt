/*
 * Holds a journey leg's line and the stops it calls at, read from JSON by a Moshi-generated
 * adapter and passed between Android components as a Parcelable. writeToParcel writes the line,
 * the stops and the inherited self link in that order, and CREATOR reads them back in the same
 * order.
 */
package com.fensanix.features.journeyplanner.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.Stop
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The line a leg rides and the stops it calls at.
 */
@JsonClass(generateAdapter = true)
class LegLinks(
    @Json(name = "transmodel:line")
    var line: Line? = null,
    @Json(name = "naptan:stop")
    var stops: ArrayList<Stop> = ArrayList(),
) : Links() {

    /**
     * Written inline in the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(line, flags)
        parcel.writeTypedList(stops)
        parcel.writeParcelable(self, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LegLinks> {
            override fun createFromParcel(parcel: Parcel): LegLinks {
                // A line written as null comes back as null here, so LegLinks can be rebuilt
                // without a line.
                val line = parcel.readParcelable<Line>(Line::class.java.classLoader)
                val stops = ArrayList<Stop>()
                parcel.readTypedList(stops, Stop.CREATOR)
                return LegLinks(line, stops).apply {
                    // Self is read last and forced non-null, so a parcel written with a null self
                    // link throws at this point.
                    self = parcel.readParcelable(LegLinks::class.java.classLoader)!!
                }
            }

            override fun newArray(size: Int): Array<LegLinks?> = arrayOfNulls(size)
        }
    }
}
