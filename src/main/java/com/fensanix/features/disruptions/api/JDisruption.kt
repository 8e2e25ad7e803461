/*
 * JSON:API resource of type "disruption" with a header, a description and time ranges (empty
 * unless given); its id and links are mapped by annotations.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.DateRange
import jsonapi.Id
import jsonapi.Links
import jsonapi.LinksObject
import jsonapi.Resource

@Resource(type = "disruption")
data class JDisruption(
        @Id val id: String?,
        val header: String,
        val description: String,
        val times: List<DateRange> = listOf(),
        @LinksObject val links: Links?
)
