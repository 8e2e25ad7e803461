/*
 * Embeds subtype carrying the "funding_sources" list of FundingSource entries, empty by default.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FundingSourcesApiEmbeds(
    @field:Json(name = "funding_sources")
    var fundingSources: List<FundingSource> = arrayListOf()
) : Embeds()
