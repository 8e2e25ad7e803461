/*
 * Holds the purchase's policies and writes them to a Parcel by hand: first their count, then each
 * policy. Creator reads them back in that same order.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The policies (terms) the purchase is made under.
 */
@JsonClass(generateAdapter = true)
class PaymentIntentEmbeds(
    @Json(name = "policy") var policies: ArrayList<CheckoutTerms> = arrayListOf()
) : Embeds() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many policies
        // follow.
        dest.writeInt(policies.size)
        policies.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<PaymentIntentEmbeds> {
        /**
         * A count of zero gives an empty range and an empty list.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentIntentEmbeds(
            (0 until parcel.readInt()).mapTo(arrayListOf()) { CheckoutTerms.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentIntentEmbeds>(size)
    }

    companion object {
        /**
         * JvmField exposes a static CREATOR field, which Android looks for when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentEmbeds> = Creator()
    }
}
