/*
 * Holds a theme's four colour strings, read from JSON through a Moshi-generated adapter and passed
 * between Android components as a Parcelable. The parcel is written and read in one fixed order:
 * background, foreground, secondary background, secondary foreground. If only one side changes,
 * the values land in the wrong properties.
 */
package com.fensanix.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Colours(
    @Json(name = "background") open var background: String? = null,
    @Json(name = "foreground") open var foreground: String? = null,
    @Json(name = "background_secondary") open var secondaryBackground: String? = null,
    @Json(name = "foreground_secondary") open var secondaryForeground: String? = null
) : Parcelable {

    /**
     * True only when both primary colours have non-blank text; the secondary pair is not checked.
     */
    fun isNotEmpty(): Boolean =
        !background.isNullOrBlank() && !foreground.isNullOrBlank()

    companion object CREATOR : Parcelable.Creator<Colours> {
        override fun createFromParcel(parcel: Parcel) = Colours(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Colours>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(foreground)
        parcel.writeString(secondaryBackground)
        parcel.writeString(secondaryForeground)
    }

    override fun describeContents(): Int = 0
}
