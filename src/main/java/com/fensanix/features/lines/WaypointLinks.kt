/*
 * Holds a waypoint's self link and optional stop. Both are mapped from the JSON keys "self" and
 * "naptan:stop", and both travel through a Parcel. writeToParcel writes self, then an int flag,
 * then the stop only when the flag is 1. createFromParcel must read back in that same order.
 */
package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Stop
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
class WaypointLinks constructor(
    @Json(name = "self")
    var self: Link = Link(href = ""),
    @Json(name = "naptan:stop")
    var stop: Stop? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeParcelable records the object's class so that readParcelable can rebuild it
            // with this class's loader.
            writeParcelable(self, flags)
            // The flag tells the reader whether Stop data follows. Changing one side without the
            // other would misalign every later read.
            when (stop) {
                null -> {
                    writeInt(0)
                }
                else -> {
                    writeInt(1)
                    stop!!.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<WaypointLinks?> {
        override fun createFromParcel(source: Parcel): WaypointLinks? {
            return WaypointLinks(
                source.readParcelable(WaypointLinks::class.java.classLoader)!!,
                when (source.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        // Any nonzero flag is read as a present Stop, which is taken inline from
                        // the same Parcel.
                        Stop.CREATOR.createFromParcel(source)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WaypointLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaypointLinks?> = Creator()
    }
}
