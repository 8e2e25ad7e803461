/*
 * Carries the self and optional current links of checkout terms; self defaults to a Link with an
 * empty string and current to null. CheckoutTerms parcels it inline, while each Link inside is
 * written with its class name.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutTermsLinks constructor(
    @Json(name = "self")
    var self: Link = Link(""),
    @Json(name = "current")
    var current: Link? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckoutTermsLinks> {
        override fun createFromParcel(parcel: Parcel): CheckoutTermsLinks {
            return CheckoutTermsLinks(
                self = parcel.readParcelable(CheckoutTermsLinks::class.java.classLoader)!!,
                current = parcel.readParcelable(CheckoutTermsLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CheckoutTermsLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        parcel.writeParcelable(current, flags)
    }
}
