/*
 * Moshi reads the HAL links of a topups list, and hand-written Parcel code carries them between
 * components. The parent link, categories, favourites link and the inherited self link are written
 * in a fixed order. The category list goes first as a count and then each entry. self is not a
 * constructor argument, so it is written last and set after construction.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a topups list: its parent list, its categories and the favourites list. Self is the
 * inherited property, set after construction.
 */
@JsonClass(generateAdapter = true)
class TopupsApiLinks(
    @Json(name = "parent") var parent: Link? = null,
    @Json(name = "topup:category") var categories: ArrayList<TopupCategory> = arrayListOf(),
    @Json(name = "topup:favorites") var favourites: Link? = null
) : Links() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(parent, flags)
        // A count prefix lets the reader know how many categories follow. For example, two
        // categories write 2, then two category payloads.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeParcelable(favourites, flags)
        // Written last because the reader sets it only after the constructor has consumed the
        // earlier fields.
        parcel.writeParcelable(self, flags)
    }

    class Creator : Parcelable.Creator<TopupsApiLinks> {
        override fun createFromParcel(parcel: Parcel) = TopupsApiLinks(
            parcel.readParcelable(TopupsApiLinks::class.java.classLoader),
            (0 until parcel.readInt()).mapTo(arrayListOf()) { TopupCategory.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(TopupsApiLinks::class.java.classLoader)
        ).apply {
            // A null self in the parcel keeps the default that Links gives.
            self = parcel.readParcelable(TopupsApiLinks::class.java.classLoader) ?: self
        }

        /**
         * Android uses this to size arrays of parcelled links.
         */
        override fun newArray(size: Int) = arrayOfNulls<TopupsApiLinks>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupsApiLinks> = Creator()
    }
}
