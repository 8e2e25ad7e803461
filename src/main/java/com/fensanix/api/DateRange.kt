/*
 * Holds a nullable start, end and display text for a time range, filled from JSON (the display
 * text comes from time_range_display) and passable as a Parcel.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateRange(
    val start: String?,
    val end: String?,
    @Json(name = "time_range_display") val timeDisplay: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the three reads in createFromParcel. Parcel's string methods carry null
     * themselves, so no presence flags are needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(end)
        dest.writeString(timeDisplay)
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            return DateRange(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
