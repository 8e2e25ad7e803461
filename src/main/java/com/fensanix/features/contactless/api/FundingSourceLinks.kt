/*
 * Model for a funding source's self and charges links, read and written by
 * FundingSourceLinksJsonAdapter.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FundingSourceLinks(
    @field:Json(name = "self")
    var self: Link = Link(""),
    @field:Json(name = "charges")
    var charges: Link = Link("")
)
