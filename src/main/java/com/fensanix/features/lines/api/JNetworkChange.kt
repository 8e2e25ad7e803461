package com.fensanix.features.lines.api

import jsonapi.Id
import jsonapi.Links
import jsonapi.LinksObject
import jsonapi.Resource

/**
 * A planned change to the network, parsed as a JSON:API resource of type "network-change". It
 * applies to each of its lines; effectiveDate is an ISO date, so it sorts as text.
 */
@Resource(type = "network-change")
data class JNetworkChange(
        @Id val id: String?,
        val title: String = "",
        val description: String = "",
        val effectiveDate: String? = null,
        val line: List<JLegacyLine> = listOf(),
        @LinksObject val links: Links? = null
)
