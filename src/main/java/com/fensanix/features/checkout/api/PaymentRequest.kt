/*
 * Carries a checkout payment request that Moshi serializes under the names in the @Json
 * annotations and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, because a parcel holds values by position
 * only.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.cards.api.PaymentMethodCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentRequest(
    @Json(name = "password") var password: String? = null,
    @Json(name = "paymentMethod") var paymentMethod: PaymentMethodCard,
    @Json(name = "topupId") var topupId: String,
    @Json(name = "price") var price: Int = 0,
    @Json(name = "nonce") var nonce: String,
    @Json(name = "recipient") var recipient: Recipient? = null,
    @Json(name = "discountCode") var discountCode: String? = null
) : Parcelable{
    /**
     * paymentMethod, topupId and nonce are read with !!, so a parcel holding null for any of them
     * throws NullPointerException here.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(PaymentRequest::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Recipient.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(password)
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeString(topupId)
        parcel.writeInt(price)
        parcel.writeString(nonce)
        // A 0 or 1 flag comes before the recipient, so the reader knows whether the recipient's
        // two strings follow inline.
        if (recipient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipient!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(discountCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRequest> {
            override fun createFromParcel(parcel: Parcel): PaymentRequest {
                return PaymentRequest(parcel)
            }

            override fun newArray(size: Int): Array<PaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
