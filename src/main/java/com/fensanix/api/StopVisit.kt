/*
 * Holds one stop visit that the generated Moshi adapter builds from JSON, and passes it between
 * Android components as a Parcelable. The line and journey link are read through the nested links
 * object. The fields are parcelled in a fixed order: the four strings, then the links written by
 * StopVisitLinks' own writeToParcel, then the nonce. The CREATOR must read them back in exactly
 * that order.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopVisit (
    @Json(name = "displayTime")
    var displayTime: String = "",
    @Json(name = "aimedDepartureTime")
    var aimedDepartureTime: String? = null,
    @Json(name = "expectedDepartureTime")
    var expectedDepartureTime: String? = null,
    @Json(name = "destinationName")
    var destinationName: String? = null,
    @Json(name = "_links")
    var links: StopVisitLinks = StopVisitLinks(),

    var _nonce: Long = 0
): Parcelable {

    fun getLine(): Line? {
        return links.line
    }

    fun getJourneyLink(): String? {
        return links.journey?.href
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayTime)
        parcel.writeString(aimedDepartureTime)
        parcel.writeString(expectedDepartureTime)
        parcel.writeString(destinationName)
        links.writeToParcel(parcel, flags)
        parcel.writeLong(_nonce)
    }

    companion object CREATOR : Parcelable.Creator<StopVisit> {
        override fun createFromParcel(parcel: Parcel): StopVisit {
            // The links are read in the middle of the stream, so they must consume exactly the
            // bytes StopVisitLinks.writeToParcel wrote, or the nonce read after them gets shifted
            // data.
            return StopVisit(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                StopVisitLinks.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<StopVisit?> {
            return arrayOfNulls(size)
        }
    }
}
