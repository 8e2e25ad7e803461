/*
 * Carries a brand's optional logo link alongside the self link inherited from Links, and parcels
 * both in a fixed order.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LineBrandLinks(
        @field:Json(name = "logo")
        var logo: Link? = null
) : Links() {

    /**
     * Logo may be null; self is read back with !!, so it must be non-null when written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(logo, flags)
        parcel.writeParcelable(self, flags)
    }

    companion object CREATOR : Parcelable.Creator<LineBrandLinks> {
        override fun createFromParcel(parcel: Parcel): LineBrandLinks {
            // Reads logo then self, matching writeToParcel.
            return LineBrandLinks(logo = parcel.readParcelable(LineBrandLinks::class.java.classLoader)).apply {
                self = parcel.readParcelable(LineBrandLinks::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<LineBrandLinks?> {
            return arrayOfNulls(size)
        }
    }
}
