package com.fensanix.features.checkout.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A discount code the server accepted, with the price before it was applied.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class PaymentIntentDiscount(
    @Json(name = "code") var code: String,
    @Json(name = "description") var description: String? = null,
    @Json(name = "originally") var originally: Int = 0
) : Parcelable
