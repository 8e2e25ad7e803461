/*
 * Describes one subscription plan read from JSON: text fields, the integers price and value, a
 * unit, an active flag and nested links. Because it is Parcelable, writeToParcel and the private
 * parcel constructor must agree field for field. frequencyStringRes maps the unit once, when the
 * object is built, to one of five plural resources; any unit other than day, week, month or year
 * gets frequency_other. A later change to unit does not update it.
 */
package com.fensanix.features.subscriptions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.puffin.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionPlan(
        @Json(name = "id") var id: String,
        @Json(name = "title") var title: String,
        @Json(name = "price") var price: Int,
        @Json(name = "value") var value: Int,
        @Json(name = "unit") var unit: String,
        @Json(name = "active") var active: Boolean,
        @Json(name = "reference") var reference: String,
        @Json(name = "gateway") var gateway: String,
        @Json(name = "_links") var links: SubscriptionPlanLinks
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. active comes back from an int, where any
     * non-zero value is true. A null string at any position makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            SubscriptionPlanLinks.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(price)
        parcel.writeInt(value)
        parcel.writeString(unit)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(reference)
        parcel.writeString(gateway)
        // The links are written inline with no class header, so the constructor must call
        // SubscriptionPlanLinks.CREATOR directly at this exact position.
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Fixed from the unit given at construction
    val frequencyStringRes: Int = when (this.unit) {
        "day" -> R.plurals.frequency_day
        "week" -> R.plurals.frequency_week
        "month" -> R.plurals.frequency_month
        "year" -> R.plurals.frequency_year
        else -> R.plurals.frequency_other
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            return SubscriptionPlan(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
