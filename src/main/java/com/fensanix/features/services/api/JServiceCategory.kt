package com.fensanix.features.services.api

import jsonapi.Id
import jsonapi.Links
import jsonapi.LinksObject
import jsonapi.Resource

/**
 * A group in the services list (for example an operator or a brand), holding sub-categories and
 * services. count is the number of services it holds in all, sub-categories included; its links
 * hold "self" and, for a brand, "logo".
 */
@Resource(type = "service-category")
data class JServiceCategory(
        @Id val id: String?,
        val name: String = "",
        val description: String? = null,
        val count: Int = 0,
        val categories: List<JServiceCategory> = listOf(),
        val services: List<JServiceListItem> = listOf(),
        @LinksObject val links: Links? = null
)
