/*
 * Holds one subscription plan offered for top-up, read from JSON through Moshi and passed between
 * Android components as a Parcelable. The parcel stores the five constructor fields in a fixed
 * order that createFromParcel reads back. A plural string resource for the billing frequency is
 * chosen from unit when the object is built.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.puffin.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupSubscriptionPlanLink
(
    @Json(name = "href")
    var href: String,

    @Json(name = "id")
    var id: String,

    @Json(name = "price")
    var price: Int,

    @Json(name = "value")
    var value: Int,

    @Json(name = "unit")
    var unit: String

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TopupSubscriptionPlanLink> {
        /**
         * Reads the slots in exactly the order writeToParcel writes them; a null string slot fails
         * at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = TopupSubscriptionPlanLink(
            // href
            parcel.readString()!!,
            // id
            parcel.readString()!!,
            // price
            parcel.readInt(),
            // value
            parcel.readInt(),
            // unit
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TopupSubscriptionPlanLink?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 reports that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The parcel carries no names, so changing this order or adding a field needs the same change
    // in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
        parcel.writeString(id)
        parcel.writeInt(price)
        parcel.writeInt(value)
        parcel.writeString(unit)
    }

    // Resolved once from the unit given at construction
    val frequencyStringRes = when(unit) {
        "day"   -> R.plurals.frequency_day
        "week"  -> R.plurals.frequency_week
        "month" -> R.plurals.frequency_month
        "year"  -> R.plurals.frequency_year
        else -> R.plurals.frequency_other
    }
}
