/*
 * Holds one terms version's identifier, its full text and its links, which Moshi reads from JSON
 * and Android passes as a Parcelable. writeToParcel writes version and text and then lets
 * TermsVersionLinks write into the same parcel. Creator reads back in that order.
 */
package com.fensanix.features.terms.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TermsVersion(
    @Json(name = "version") var version: String = "",
    @Json(name = "text") var text: String = "",
    @Json(name = "_links") var links: TermsVersionLinks = TermsVersionLinks()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The Creator below reads fields in exactly this sequence, so this order must be kept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(text)
        links.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<TermsVersion> {
        override fun createFromParcel(parcel: Parcel): TermsVersion {
            // Both strings are asserted non-null on read. The links are then read from the same
            // parcel, at the position that follows the text.
            return TermsVersion(
                version = parcel.readString()!!,
                text = parcel.readString()!!,
                links = TermsVersionLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TermsVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsVersion> = Creator()
    }

}
