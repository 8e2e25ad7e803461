/*
 * Embedded tokenisation request of a response. It has no default, so the field is required.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenisationApiEmbeds(
    @Json(name = "request") var request: TokenisationRequest
) : Embeds()
