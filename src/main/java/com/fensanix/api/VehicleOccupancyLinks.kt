/*
 * Parcelable holder for an optional report Link, parsed from a JSON key of the same name.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleOccupancyLinks(@Json(name = "report") var report: Link? = null) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the class name of report before its data, or a null marker, so a
        // null report comes back as null.
        out.writeParcelable(report, flags)
    }

    class Creator : Parcelable.Creator<VehicleOccupancyLinks> {
        override fun createFromParcel(parcel: Parcel): VehicleOccupancyLinks {
            // The Link class is loaded through this class's loader.
            return VehicleOccupancyLinks(parcel.readParcelable(VehicleOccupancyLinks::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<VehicleOccupancyLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleOccupancyLinks> = Creator()
    }
}
