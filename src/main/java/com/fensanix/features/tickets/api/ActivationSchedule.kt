/*
 * Holds one description string that Moshi builds from JSON and that Android can pass between
 * components as a Parcelable, with the parcel holding just that string.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivationSchedule constructor(
        @field:Json(name = "description")
        var description: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ActivationSchedule> {
        override fun createFromParcel(parcel: Parcel): ActivationSchedule {
            return ActivationSchedule(parcel)
        }

        override fun newArray(size: Int): Array<ActivationSchedule?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel; a null string in the parcel
     * makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)
}
