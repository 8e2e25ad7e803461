/*
 * Holds one bus stop record so it can be filled from JSON through Moshi and passed between Android
 * components as a Parcel. The @Json names tie each property to its JSON key. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The one nullable Int is
 * stored as a presence flag followed by its value.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * locality_name_clean is the only parameter without a default, so code that builds a BusStop
 * directly must always pass it.
 */
@JsonClass(generateAdapter = true)
class BusStop(
    @Json(name = "atco") var atco: String = "",
    @Json(name = "latitude") var latitude: String = "",
    @Json(name = "longitude") var longitude: String = "",
    @Json(name = "naptan_bearing") var naptan_bearing: String? = "",
    @Json(name = "naptan_street") var naptan_street: String? = "",
    @Json(name = "osm_street") var osm_street: String? = "",
    @Json(name = "confidence_is_correct") var confidence_is_correct: Int? = 0,
    @Json(name = "road_bearing") var road_bearing: String? = "",
    @Json(name = "common_name") var common_name: String? = "",
    @Json(name = "locality") var locality: String? = "",
    @Json(name = "locality_name") var locality_name: String? = "",
    @Json(name = "locality_name_clean") var locality_name_clean: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in createFromParcel are positional, so adding or moving a field here means making the
     * same change there at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(atco)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(naptan_bearing)
        dest.writeString(naptan_street)
        dest.writeString(osm_street)
        // A presence flag precedes the nullable value
        val confidence = confidence_is_correct
        if (confidence == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(confidence)
        }
        dest.writeString(road_bearing)
        dest.writeString(common_name)
        dest.writeString(locality)
        dest.writeString(locality_name)
        dest.writeString(locality_name_clean)
    }

    companion object CREATOR : Parcelable.Creator<BusStop> {
        override fun createFromParcel(parcel: Parcel): BusStop {
            // The first three reads use !!, so a parcel with null in those slots throws;
            // writeToParcel never writes null there because those properties are non-null. The
            // confidence read takes the flag first, and 0 gives null, which mirrors the write
            // branch above.
            return BusStop(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to size arrays of parcelled stops, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<BusStop?> {
            return arrayOfNulls(size)
        }
    }
}
