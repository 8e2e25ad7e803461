/*
 * Holds the links attached to a bike-share station: a scheme link, a list of vehicle type links,
 * and the self link inherited from Links. It is parsed by its Moshi adapter and written into a
 * Parcel as a nested section of BikeShareStation. writeToParcel and Creator must agree on the
 * field layout.
 */
package com.fensanix.features.explore.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BikeShareStationLinks(
    @Json(name = "scheme")
    var scheme: Link = Link(""),

    @Json(name = "vehicletype")
    var vehicletype: ArrayList<VehicleTypeLink> = arrayListOf(),
) : Links() {

    class Creator : Parcelable.Creator<BikeShareStationLinks> {
        override fun createFromParcel(parcel: Parcel): BikeShareStationLinks {
            // Parcel layout is scheme, then a count, then that many VehicleTypeLink entries, then
            // self; writeToParcel must keep the same order.
            val scheme = parcel.readParcelable<Link>(BikeShareStationLinks::class.java.classLoader)!!
            val count = parcel.readInt()
            // The count presizes the list, and the loop reads exactly that many entries so that
            // the self link which follows lines up.
            val vehicletype = ArrayList<VehicleTypeLink>(count)
            for (i in 0 until count) {
                vehicletype.add(VehicleTypeLink.CREATOR.createFromParcel(parcel))
            }
            return BikeShareStationLinks(scheme, vehicletype).apply {
                // self is read after the list because writeToParcel writes it last; it is set
                // after construction since it is not a constructor parameter.
                self = parcel.readParcelable(BikeShareStationLinks::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<BikeShareStationLinks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BikeShareStationLinks> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(scheme, flags)
        // The count goes first so Creator knows how many entries to read; an empty list writes 0
        // and no entries.
        parcel.writeInt(vehicletype.count())
        for (item in vehicletype) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(self, flags)
    }
}
