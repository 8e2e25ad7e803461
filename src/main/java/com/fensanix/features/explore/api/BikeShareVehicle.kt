/*
 * Holds one bike-share vehicle: its id, its GeoJSON point location and its links. A generated
 * Moshi adapter builds it from JSON, and it travels between Android components as a Parcelable.
 * writeToParcel writes id, location and links in that order, and Creator.createFromParcel reads
 * them back in that same order.
 */
package com.fensanix.features.explore.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class BikeShareVehicle(
        @Json(name = "id") var id: String,

        // geojson
        @Json(name = "location") var location: Point,

        @Json(name = "_links") var links: BikeShareVehicleLinks = BikeShareVehicleLinks()
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Point is written with writeSerializable, so it must be Serializable. The matching
        // readSerializable result is cast back to Point on read.
        out.writeSerializable(location)
        // The links are written inline, with no class name, so the reader calls
        // BikeShareVehicleLinks.CREATOR directly instead of readParcelable.
        links.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BikeShareVehicle> {

        override fun createFromParcel(parcel: Parcel): BikeShareVehicle {
            return BikeShareVehicle(
                    parcel.readString()!!,
                    parcel.readSerializable() as Point,
                    BikeShareVehicleLinks.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BikeShareVehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BikeShareVehicle> = Creator()
    }
}
