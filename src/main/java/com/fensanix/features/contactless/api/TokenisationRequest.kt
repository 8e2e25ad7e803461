package com.fensanix.features.contactless.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A card tokenisation request; the funding source token is set once the card was tokenised.
 */
@JsonClass(generateAdapter = true)
class TokenisationRequest(
    @Json(name = "id") var id: String,
    @Json(name = "expires_at") var exiresAt: DateTime,
    @Json(name = "funding_source_token") var token: String? = null,
    @Json(name = "_links") var _links: TokenisationApiResponseLinks = TokenisationApiResponseLinks()
)
