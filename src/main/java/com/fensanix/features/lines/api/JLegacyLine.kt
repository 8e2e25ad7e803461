package com.fensanix.features.lines.api

import com.fensanix.api.model.Colours
import jsonapi.Id
import jsonapi.Links
import jsonapi.LinksObject
import jsonapi.Resource

/**
 * A line as a JSON:API resource of type "line", as related from a network change.
 */
@Resource(type = "line")
data class JLegacyLine(
        @Id val id: String?,
        val title: String = "",
        val colors: Colours? = null,
        @LinksObject val links: Links? = null
)
