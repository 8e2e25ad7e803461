/*
 * Holds the self link of a subscription so Moshi can read it from JSON and Android can pass it
 * between components as a Parcelable. The parcel constructor reads back the one Link that
 * writeToParcel writes.
 */
package com.fensanix.features.subscriptions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionLinks(
        @Json(name = "self")
        var self: Link = Link("")) : Parcelable {

    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(SubscriptionLinks::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionLinks> {
        override fun createFromParcel(parcel: Parcel): SubscriptionLinks {
            return SubscriptionLinks(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionLinks?> {
            return arrayOfNulls(size)
        }
    }

}
