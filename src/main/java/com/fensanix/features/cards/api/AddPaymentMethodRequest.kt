package com.fensanix.features.cards.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for saving a card, by the token the billing service gave for it.
 */
@JsonClass(generateAdapter = true)
class AddPaymentMethodRequest(
    @Json(name = "tokenId") var tokenId: String
)
