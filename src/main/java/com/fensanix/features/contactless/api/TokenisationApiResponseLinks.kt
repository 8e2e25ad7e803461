/*
 * Holds the links of a tokenisation response: self always has a value, while the tokenise_card
 * link may be absent or null.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenisationApiResponseLinks(
    @Json(name = "self")
    var self: Link = Link(""),

    @Json(name = "tokenise_card")
    var tokenise: Link? = null
)
