/*
 * Embedded cards under the "payment-method" key; the list is empty when the key is absent.
 */
package com.fensanix.features.cards.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentMethodsApiEmbeds(
    @Json(name = "payment-method") var paymentMethods: ArrayList<PaymentMethodCard> = arrayListOf()
) : Embeds()
