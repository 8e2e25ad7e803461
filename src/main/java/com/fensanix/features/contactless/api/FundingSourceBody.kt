package com.fensanix.features.contactless.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for saving a funding source, by the card token the tokenisation gave.
 */
@JsonClass(generateAdapter = true)
class FundingSourceBody(
    @Json(name = "client_card_token") var token: String
)
