/*
 * Holds a stop's HAL links, filled by Moshi from JSON and carried through Parcel, where
 * writeToParcel and createFromParcel handle the five fields one by one.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A stop's links: itself, its departures, its vehicles, its shapes and the lines calling there.
 */
@JsonClass(generateAdapter = true)
class StopLinks(
    self: Link = Link(""),
    @Json(name = "visits") var visits: Link? = null,
    @Json(name = "vehicles") var vehicles: Link? = null,
    @Json(name = "shapes") var shapes: Link? = null,
    @Json(name = "transmodel:line") var lines: ArrayList<Line> = ArrayList()
) : Links(self) {

    /**
     * Written inline by Stop; the order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        parcel.writeParcelable(visits, flags)
        parcel.writeParcelable(vehicles, flags)
        parcel.writeParcelable(shapes, flags)
        // The lines go last as a typed list, and are read back with Line.CREATOR into a new
        // ArrayList.
        parcel.writeTypedList(lines)
    }

    companion object CREATOR : Parcelable.Creator<StopLinks> {
        override fun createFromParcel(parcel: Parcel): StopLinks {
            // Nested Parcelable values need a class loader that can see Link, so this class's own
            // loader is used.
            val loader = StopLinks::class.java.classLoader
            // A null self read back becomes an empty Link, as the constructor's default does;
            // visits, vehicles and shapes may stay null.
            return StopLinks(
                parcel.readParcelable(loader) ?: Link(""),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                ArrayList<Line>().apply { parcel.readTypedList(this, Line.CREATOR) }
            )
        }

        override fun newArray(size: Int): Array<StopLinks?> = arrayOfNulls(size)
    }
}
