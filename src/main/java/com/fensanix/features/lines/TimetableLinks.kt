package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a timetable: its line, the directions it runs in and the switch template that fetches
 * the timetable for another direction or date.
 */
@JsonClass(generateAdapter = true)
class TimetableLinks(
    @Json(name = "transmodel:line")
    var lines: ArrayList<Line> = ArrayList(),
    @Json(name = "transmodel:direction")
    var directions: ArrayList<DirectionObject> = ArrayList(),
    @Json(name = "switch")
    var switch: Link? = null,
) : Links() {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<Line>().apply { parcel.readTypedList(this, Line.CREATOR) },
        ArrayList<DirectionObject>().apply { parcel.readList(this, DirectionObject::class.java.classLoader) },
        parcel.readParcelable(Link::class.java.classLoader),
    ) {
        self = parcel.readParcelable(Link::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(lines)
        parcel.writeList(directions)
        parcel.writeParcelable(switch, flags)
        parcel.writeParcelable(self, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimetableLinks> {
            override fun createFromParcel(parcel: Parcel): TimetableLinks = TimetableLinks(parcel)

            override fun newArray(size: Int): Array<TimetableLinks?> = arrayOfNulls(size)
        }
    }
}
