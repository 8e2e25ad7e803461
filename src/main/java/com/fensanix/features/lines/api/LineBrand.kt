/*
 * Holds a line's brand name, display flags and logo link, parsed by the generated JSON adapter and
 * written to and from a Parcel.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LineBrand(
        @field:Json(name = "name")
        var name: String,

        @field:Json(name = "display")
        var display: String?,

        @field:Json(name = "_links")
        var links: LineBrandLinks = LineBrandLinks()
) : Parcelable {

    /**
     * Only a comma-separated token equal to no-operator-name after trimming returns false; null
     * display returns true, e.g. "logo, no-operator-name" gives false.
     */
    fun showOperatorName(): Boolean {
        return display?.split(Regex(","))?.any { it.trim() == "no-operator-name" } != true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The links object is written inline and read back through LineBrandLinks.createFromParcel in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(display);
        links.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<LineBrand> {
        override fun createFromParcel(parcel: Parcel): LineBrand {
            return LineBrand(
                    name = parcel.readString()!!,
                    display = parcel.readString(),
                    links = LineBrandLinks.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LineBrand?> {
            return arrayOfNulls(size)
        }
    }
}
