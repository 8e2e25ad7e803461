package com.fensanix.features.checkout.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A payment the server prepared with the billing service: its id and client secret, the account
 * and publishable key to confirm it with, and the amount after any discount.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class PaymentIntent(
    @Json(name = "id") var id: String,
    @Json(name = "secret") var secret: String,
    @Json(name = "account") var account: String,
    @Json(name = "amount") var amount: Int? = null,
    @Json(name = "publishable_key") var key: String,
    @Json(name = "gateway") var gateway: String = "",
    @Json(name = "discount") var discount: PaymentIntentDiscount? = null,
    @Json(name = "_embedded") var embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
    @Json(name = "_links") var links: PaymentIntentLinks = PaymentIntentLinks()
) : Parcelable
