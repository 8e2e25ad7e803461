/*
 * Holds the optional description of a ticket's activation schedule. It parcels that single
 * nullable string, so writing and reading each touch only this one field.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserTicketActivateSchedule (
        @Json(name="description") var description: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicketActivateSchedule> = object: Parcelable.Creator<UserTicketActivateSchedule> {
            // A null description written by writeString comes back as null here.
            override fun createFromParcel(source: Parcel) = UserTicketActivateSchedule(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<UserTicketActivateSchedule?>(size)
        }
    }
}
