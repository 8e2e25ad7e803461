/*
 * Moshi-readable model of one coverage that can also travel in an Intent as a Parcelable. The four
 * JSON keys map onto the four fields. writeToParcel and Creator must agree on field order: name,
 * description, colours, links. Colours and links are written inline through their own
 * writeToParcel and read back with their CREATORs, so no class name goes into the parcel.
 */
package com.fensanix.features.coverage.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An area where a ticket is valid. Every field has a default, so an absent coverage reads as an
 * empty one.
 */
@JsonClass(generateAdapter = true)
class Coverage(
    @Json(name = "name") var name: String = "",
    @Json(name = "description") var description: String? = null,
    @Json(name = "colors") var colors: Colours = Colours(),
    @Json(name = "_links") var links: CoverageLinks = CoverageLinks()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        colors.writeToParcel(parcel, flags)
        links.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Coverage> {
        /**
         * name is always written from a non-null String, so the !! holds for parcels this class
         * wrote; description may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = Coverage(
            name = parcel.readString()!!,
            description = parcel.readString(),
            colors = Colours.CREATOR.createFromParcel(parcel),
            links = CoverageLinks.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Coverage>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coverage> = Creator()
    }
}
