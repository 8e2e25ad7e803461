/*
 * Parcelable holder, mapped by Moshi, for a payment intent's self link, which takes a default Link
 * when the JSON has none. It writes self as a nested Parcelable, and its Creator reads it back
 * with this class's class loader.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentIntentLinks(
    @Json(name = "self")
    var self: Link = Link("")
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PaymentIntentLinks> {
        /**
         * Because of the !!, reading a parcel that holds a null Link throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentIntentLinks(
          parcel.readParcelable<Link>(PaymentIntentLinks::class.java.classLoader)!!
        )
        override fun newArray(size: Int) = arrayOfNulls<PaymentIntentLinks?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentLinks> = Creator()
    }
}
