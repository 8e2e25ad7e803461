package com.fensanix.features.services.api

import com.fensanix.api.model.Colours
import com.fensanix.features.disruptions.api.JDisruption
import com.fensanix.features.lines.api.JNetworkChange
import jsonapi.Id
import jsonapi.Links
import jsonapi.LinksObject
import jsonapi.Resource

/**
 * A line in the services list, with its network changes and active disruptions.
 */
@Resource(type = "service")
data class JServiceListItem(
        @Id val id: String?,
        val title: String,
        val subtitle: String? = null,
        val description: String? = null,
        val operator: String? = null,
        val colors: Colours? = null,
        val changes: List<JNetworkChange> = listOf(),
        val disruptions: List<JDisruption> = listOf(),
        @LinksObject val links: Links?
)
