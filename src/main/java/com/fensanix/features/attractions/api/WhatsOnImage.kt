/*
 * Holds an image url and its alt text, read from JSON keys "url" and "alt", with alt defaulting to
 * the empty string. It passes through a Parcel as two strings in that order. Creator reads them
 * back in the same order, so changing one order without the other swaps the fields.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WhatsOnImage(
    @Json(name = "url") var url: String,
    @Json(name = "alt") var contentDescription: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(contentDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WhatsOnImage> {
        override fun createFromParcel(parcel: Parcel): WhatsOnImage {
            return WhatsOnImage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WhatsOnImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsOnImage> = Creator()
    }
}
