/*
 * Holds the three optional links of a ticketing user, mapped from the JSON keys "image:current",
 * "verifications" and "verification:requirements", and writes them to and rebuilds them from a
 * Parcel.
 */
package com.fensanix.features.verification.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TicketingUserLinks(
    @Json(name = "image:current")
    var currentImage: Link? = null,
    @Json(name = "verifications")
    var verificationsLink: Link? = null,
    @Json(name = "verification:requirements")
    var verificationRequirementsLink: Link? = null
) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel; swapping two lines would swap
     * those links on the way back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentImage, flags)
        parcel.writeParcelable(verificationsLink, flags)
        parcel.writeParcelable(verificationRequirementsLink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketingUserLinks> {
        override fun createFromParcel(parcel: Parcel): TicketingUserLinks {
            return TicketingUserLinks(
                parcel.readParcelable(TicketingUserLinks::class.java.classLoader),
                parcel.readParcelable(TicketingUserLinks::class.java.classLoader),
                parcel.readParcelable(TicketingUserLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TicketingUserLinks?> {
            return arrayOfNulls(size)
        }
    }
}
