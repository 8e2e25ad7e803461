/*
 * Parcelable model for the occupancy payload: a general string and a VehicleOccupancyLinks object,
 * each defaulted when absent.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleOccupancy(@Json(name = "general") var general: String = "",
                       @Json(name = "_links") var links: VehicleOccupancyLinks = VehicleOccupancyLinks())
    : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Order matters: createFromParcel reads general first, then the links fields, which are
     * written inline without a class name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(general)
        links.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<VehicleOccupancy> {
        override fun createFromParcel(parcel: Parcel): VehicleOccupancy {
            return VehicleOccupancy(parcel.readString()!!, VehicleOccupancyLinks.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VehicleOccupancy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleOccupancy> = Creator()
    }
}
