/*
 * Carries the two links of a subscription plan, one named self and one named variant, so it can be
 * read from JSON through Moshi's generated adapter and passed between Android components as a
 * Parcelable. writeToParcel writes self and then variant, and CREATOR reads them back in that same
 * order.
 */
package com.fensanix.features.subscriptions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionPlanLinks constructor(
    @Json(name = "self") var self: Link = Link(""),
    @Json(name = "variant") var variant: Link = Link("")
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(self, flags)
            writeParcelable(variant, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlanLinks> = object : Parcelable.Creator<SubscriptionPlanLinks> {
            // The two reads must stay in the order writeToParcel wrote the fields, or self and
            // variant swap; the !! throws a NullPointerException if either slot in the parcel
            // holds null.
            override fun createFromParcel(parcel: Parcel) = SubscriptionPlanLinks(
                parcel.readParcelable<Link>(SubscriptionPlanLinks::class.java.classLoader)!!,
                parcel.readParcelable<Link>(SubscriptionPlanLinks::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<SubscriptionPlanLinks?>(size)
        }
    }
}
