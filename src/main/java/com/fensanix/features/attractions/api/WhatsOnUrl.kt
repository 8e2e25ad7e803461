package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link given as "url" (where WhatsOnUri gives "uri"); an absent "title" leaves it empty.
 */
@JsonClass(generateAdapter = true)
class WhatsOnUrl(
    @Json(name = "url") var url: String,
    @Json(name = "title") var title: String = ""
) : Parcelable {

    /**
     * Write order must match the reads in createFromParcel: url, then title.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WhatsOnUrl> {
        override fun createFromParcel(parcel: Parcel): WhatsOnUrl {
            return WhatsOnUrl(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WhatsOnUrl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsOnUrl> = Creator()
    }
}
