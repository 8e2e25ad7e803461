/*
 * Models a bike-share station that is read from JSON through Moshi and passed between Android
 * components as a Parcelable. The Parcel holds id, name, location and capacity, followed by the
 * links section, which BikeShareStationLinks writes and reads itself. Creator reads the fields
 * back in the same order.
 */
package com.fensanix.features.explore.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class BikeShareStation(
    @Json(name = "id")
    var id: String,

    @Json(name = "name")
    var name: String,

    @Json(name = "location")
    var location: Point,

    @Json(name = "capacity")
    var capacity: Int,

    @Json(name = "_links")
    var links: BikeShareStationLinks = BikeShareStationLinks(),
) : Parcelable {

    /**
     * Counts all available vehicles for this station from `links.vehicletype`
     */
    val available get() = links.vehicletype.map { it.available }.sum()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Point is written via Java serialization.
        parcel.writeSerializable(location)
        parcel.writeInt(capacity)
        // The links section comes after capacity, and Creator reads it last through
        // BikeShareStationLinks.CREATOR, so both sides must keep this order.
        links.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<BikeShareStation> {
        override fun createFromParcel(parcel: Parcel): BikeShareStation {
            // Arguments are read in the order writeToParcel wrote them; a null string read back
            // here throws through the !! assertion.
            return BikeShareStation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Point,
                parcel.readInt(),
                BikeShareStationLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BikeShareStation?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name when rebuilding instances, which is
         * why it is exposed as a JvmField.
         */
        @JvmField val CREATOR: Parcelable.Creator<BikeShareStation> = Creator()
    }

}
