/*
 * Holds a uri and its title, read from JSON keys "uri" and "title", with title defaulting to the
 * empty string. It is written to a Parcel as the two strings in that order. Creator reads them in
 * the same order and asserts each one is non-null.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WhatsOnUri(
    @Json(name = "uri") var uri: String,
    @Json(name = "title") var title: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WhatsOnUri> {
        override fun createFromParcel(parcel: Parcel): WhatsOnUri {
            return WhatsOnUri(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WhatsOnUri?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsOnUri> = Creator()
    }
}
