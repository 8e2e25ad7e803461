/*
 * Holds the optional logo link of a top-up category. It is read from JSON and written to and read
 * from a Parcel; when TopupCategory parcels one, it writes and reads it inline.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupCategoryLinks(
        @Json(name = "logo") var logo: Link? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the Link's class as well, or a null marker, so createFromParcel
        // gets back null when there is no logo.
        out.writeParcelable(logo, flags)
    }

    class Creator : Parcelable.Creator<TopupCategoryLinks> {
        override fun createFromParcel(parcel: Parcel) = TopupCategoryLinks(
                parcel.readParcelable(TopupCategoryLinks::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<TopupCategoryLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupCategoryLinks> = Creator()
    }
}
