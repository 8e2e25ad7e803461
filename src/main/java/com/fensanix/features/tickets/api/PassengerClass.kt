/*
 * Describes a passenger class by id, name and quantity, decoded from JSON by
 * PassengerClassJsonAdapter and passed through Android parcels. quantity defaults to 0 when the
 * JSON leaves it out.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PassengerClass constructor(
        @field:Json(name = "id")
        var id: String,
        @field:Json(name = "quantity")
        var quantity: Int = 0,
        @field:Json(name = "name")
        var name: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeInt(quantity)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PassengerClass> {
        override fun createFromParcel(parcel: Parcel): PassengerClass {
            return PassengerClass(parcel)
        }

        override fun newArray(size: Int): Array<PassengerClass?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, quantity and name in the order writeToParcel writes them; a null string in the
     * parcel makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
}
