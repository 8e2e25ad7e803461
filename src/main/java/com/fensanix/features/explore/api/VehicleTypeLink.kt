/*
 * Describes a vehicle type as a Link: it passes href and name to Link and adds id, plural, form
 * factor, propulsion and an available count. Every field has a default, so the generated adapter
 * can build it from partial JSON. It is parcelled inline as six strings followed by one int.
 */
package com.fensanix.features.explore.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleTypeLink(

        override var href: String = "",

        override var name: String = "",

        @Json(name = "id") var id: String = "",

        @Json(name = "plural") var plural: String = "",

        @Json(name = "form_factor") var formFactor: String = "",

        @Json(name = "propulsion") var propulsion: String = "",

        @Json(name = "available") var available: Int = 0
) : Link(href, name) {

    /**
     * Writes no class name, so readers must call VehicleTypeLink.CREATOR.createFromParcel
     * directly, as BikeShareVehicleLinks does.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(href)
        out.writeString(name)
        out.writeString(id)
        out.writeString(plural)
        out.writeString(formFactor)
        out.writeString(propulsion)
        out.writeInt(available)
    }

    class Creator : Parcelable.Creator<VehicleTypeLink> {
        /**
         * Arguments follow the constructor's order: href, name, id, plural, formFactor,
         * propulsion, available. That matches the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): VehicleTypeLink {
            return VehicleTypeLink(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<VehicleTypeLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTypeLink> = Creator()
    }
}
