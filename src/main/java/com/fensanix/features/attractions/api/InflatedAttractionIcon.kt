/*
 * Holds an icon's url, alt text and list of WhatsOnImage styles, decoded by a Moshi-generated
 * adapter from the url, alt and styles keys, with alt and styles falling back to empty values. The
 * icon also travels through Android Parcels: writeToParcel writes url, alt, the style count and
 * then each style, and Creator reads them back in exactly that order.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InflatedAttractionIcon(@Json(name = "url") var url: String,
                             @Json(name = "alt") var alt: String = "",
                             @Json(name = "styles") var styles: ArrayList<WhatsOnImage> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(alt)
        dest.writeInt(styles.size)
        styles.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<InflatedAttractionIcon> {
        override fun createFromParcel(source: Parcel): InflatedAttractionIcon {
            val url = source.readString()!!
            val alt = source.readString()!!
            // The count tells how many WhatsOnImage records follow, and a mismatch in order or
            // count with writeToParcel would misalign every later read.
            val stylesSize = source.readInt()
            val styles = ArrayList<WhatsOnImage>(stylesSize)
            (0 until stylesSize).forEach { _ ->
                styles.add(WhatsOnImage.CREATOR.createFromParcel(source))
            }
            return InflatedAttractionIcon(url, alt, styles)
        }

        override fun newArray(size: Int): Array<InflatedAttractionIcon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InflatedAttractionIcon> = Creator()
    }
}
