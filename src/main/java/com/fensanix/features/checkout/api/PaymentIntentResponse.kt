/*
 * Parcelable holder for the _embedded and _links parts of a payment intent response, mapped from
 * those JSON names by Moshi, with constructor defaults used when either is absent.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentIntentResponse(
    @Json(name = "_embedded")
    var embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
    @Json(name = "_links")
    var links: PaymentIntentLinks = PaymentIntentLinks()
) : Parcelable {
    /**
     * Both parts are written inline rather than as nested Parcelables, so createFromParcel must
     * read them back in this same order, embeds then links, through each type's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        embeds.writeToParcel(parcel, flags)
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PaymentIntentResponse> {
        override fun createFromParcel(parcel: Parcel) = PaymentIntentResponse(
            PaymentIntentEmbeds.CREATOR.createFromParcel(parcel),
            PaymentIntentLinks.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<PaymentIntentResponse?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentResponse> = Creator()
    }
}
