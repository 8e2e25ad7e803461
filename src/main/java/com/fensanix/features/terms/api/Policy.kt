/*
 * Holds one policy's title, current version, optional effective-from string and links, which Moshi
 * reads from JSON and Android passes between components as a Parcelable. writeToParcel writes the
 * three strings and then hands the same parcel to PolicyLinks. Creator reads the values back in
 * that same order, so any change to one side must be made on the other.
 */
package com.fensanix.features.terms.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Policy(
    @Json(name = "title") var title: String = "",
    @Json(name = "currentVersion") var currentVersion: String = "",
    @Json(name = "effectiveFrom") var effectiveFrom: String? = null,
    @Json(name = "_links") var links: PolicyLinks = PolicyLinks()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(currentVersion)
        parcel.writeString(effectiveFrom)
        links.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Policy> {
        override fun createFromParcel(parcel: Parcel): Policy {
            // The title and currentVersion reads assert non-null, while effectiveFrom may come
            // back null. The links are then read from the parcel's current position.
            return Policy(
                title = parcel.readString()!!,
                currentVersion = parcel.readString()!!,
                effectiveFrom = parcel.readString(),
                links = PolicyLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Policy> = Creator()
    }

}
