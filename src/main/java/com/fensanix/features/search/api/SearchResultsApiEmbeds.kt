/*
 * HAL embeds of a search answer; place stays an empty list when the key is absent.
 */
package com.fensanix.features.search.api

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResultsApiEmbeds(
    @Json(name = "place")
    var place: ArrayList<SearchResult> = ArrayList(),
) : Embeds()
