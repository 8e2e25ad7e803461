/*
 * Holds the "self" link of a direction. It is read from JSON through Moshi and passed between
 * Android components as a Parcelable whose parcel carries just that one Link.
 */
package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable

import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DirectionObjectLinks(@Json(name="self") var self: Link = Link(""))
    : Parcelable {
    /**
     * Reads back the Link that writeToParcel wrote. A null read throws here rather than falling
     * back to the empty Link("") default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DirectionObjectLinks::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DirectionObjectLinks> {
        override fun createFromParcel(parcel: Parcel): DirectionObjectLinks {
            return DirectionObjectLinks(parcel)
        }

        override fun newArray(size: Int): Array<DirectionObjectLinks?> {
            return arrayOfNulls(size)
        }
    }
}
