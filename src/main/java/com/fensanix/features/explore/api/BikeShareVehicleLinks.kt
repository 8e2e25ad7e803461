/*
 * Groups a vehicle's links: a scheme link, a vehicle-type link with type details, and the self
 * link inherited from Links. Both constructor parameters have defaults, so JSON lacking them still
 * produces an object. The parcel form stores scheme, vehicletype and self, and Creator rebuilds
 * the object from those three values.
 */
package com.fensanix.features.explore.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BikeShareVehicleLinks(

        @Json(name = "scheme") var scheme: Link = Link(""),

        @Json(name = "vehicletype") var vehicletype: VehicleTypeLink = VehicleTypeLink()
) : Links() {

    /**
     * scheme and self are written with their class names, but vehicletype is written inline;
     * createFromParcel must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(scheme, flags)
        vehicletype.writeToParcel(out, flags)
        out.writeParcelable(self, flags)
    }

    class Creator : Parcelable.Creator<BikeShareVehicleLinks> {
        /**
         * Reads the values positionally, so the order must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): BikeShareVehicleLinks {
            return BikeShareVehicleLinks(
                    parcel.readParcelable<Link>(BikeShareVehicleLinks::class.java.classLoader)!!,
                    VehicleTypeLink.CREATOR.createFromParcel(parcel)).apply {
                // self is not a constructor parameter, so it is set after construction. A null
                // self in the parcel makes the !! throw.
                self = parcel.readParcelable(BikeShareVehicleLinks::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<BikeShareVehicleLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BikeShareVehicleLinks> = Creator()
    }
}
