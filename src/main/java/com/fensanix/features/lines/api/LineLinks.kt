/*
 * Holds the link relations of a line and copies them through an Android Parcel. A Parcel has no
 * keys, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class contains the [Links] relationships for Line object.
 */
@JsonClass(generateAdapter = true)
class LineLinks(
    @Json(name = "self")
    override var self: Link = Link(""),
    @field:Json(name = "timetable")
    var timetable: TimetableLink? = null,
    @field:Json(name = "vehicles")
    var vehicles: Link? = null,
    @field:Json(name = "shapes")
    var shapes: Link? = null,
    @field:Json(name = "transmodel:line")
    @param:Json(name = "transmodel:line")
    var lines: ArrayList<Line> = arrayListOf()
) : Links(self) {

    /**
     * The order is self, a flag with an inline timetable, vehicles, shapes, then a count and each
     * line. Any change here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        // The 0/1 flag tells the reader whether a timetable body follows, because the timetable is
        // written inline and not through writeParcelable.
        if (timetable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timetable!!.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(vehicles, flags)
        parcel.writeParcelable(shapes, flags)

        // The size prefix tells the reader how many lines to read. An empty list writes only 0.
        parcel.writeInt(lines.size)

        lines.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineLinks> {

            override fun createFromParcel(parcel: Parcel): LineLinks {
                // Self is always written, so a null here throws a NullPointerException.
                val self: Link = parcel.readParcelable(LineLinks::class.java.classLoader)!!

                val timetable = if (parcel.readInt() == 0) {
                    null
                } else {
                    TimetableLink.CREATOR.createFromParcel(parcel)
                }

                val vehicles: Link? = parcel.readParcelable(LineLinks::class.java.classLoader)
                val shapes: Link? = parcel.readParcelable(LineLinks::class.java.classLoader)

                val linesSize = parcel.readInt()
                val lines = mutableListOf<Line>()

                for (i in 0 until linesSize) {
                    lines.add(parcel.readParcelable(LineLinks::class.java.classLoader)!!)
                }

                return LineLinks(self, timetable, vehicles, shapes, ArrayList(lines))
            }

            override fun newArray(size: Int): Array<LineLinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
