/*
 * Holds the optional faq and export links of a charges response, both null by default.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChargesApiLinks(
    @Json(name = "faq")
    var faq: Link? = null,
    @Json(name = "export")
    var export: Link? = null,
) : Links()
