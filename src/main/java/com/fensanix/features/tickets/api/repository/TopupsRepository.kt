/*
 * getTopups makes up to two requests in sequence. The first loads the list itself, through the
 * user or public endpoint. Only when that succeeds and links a favourites list does it load the
 * favourites. Operator, coverage, topups and render hints come from the embeds, while the parent
 * and categories come from the links. The hints are matched against the categories to build
 * categoryGroups, and everything is packed into one Topups value. An error from the first request
 * is returned unchanged and no second request is made.
 */
package com.fensanix.features.tickets.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.ApiGroup
import com.fensanix.api.model.Link
import com.fensanix.api.model.Operator
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.features.tickets.api.helpers.TopupsApiService
import com.fensanix.framework.di.HalApi
import javax.inject.Inject

/**
 * Loads a topups list (the products on offer) with its categories and the favourites list it links
 * to. A signed-in user gets the list as offered to them.
 */
class TopupsRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val userTicketsRepository: UserTicketsRepository,
    @HalApi private val api: TopupsApiService
) {

    data class Topups(
        val operator: Operator?,
        val coverage: Coverage?,
        val parent: Link?,
        val favourites: List<Topup>,
        val topups: List<Topup>,
        val categories: List<TopupCategory>,
        /**
         * Each group of the list's render hints, with the hrefs of the categories whose property
         * has the group's value.
         */
        val categoryGroups: List<Pair<ApiGroup, List<String>>>?
    )

    /**
     * @param href the list to load; null loads the top-level list.
     */
    suspend fun getTopups(href: String?): ApiResponse<Topups> {
        /**
         * Sign-in state picks the endpoint family, and the href picks the list within it.
         */
        val response = if (userRepository.isLoggedIn) {
            if (href == null) api.getUserTopups() else api.getUserTopups(href)
        } else {
            if (href == null) api.getTopups() else api.getTopups(href)
        }

        return when (response) {
            is ApiResponse.Success -> {
                val embeds = response.data.embeds
                val links = response.data.links
                // With no links or no category links the list still loads, with no categories and
                // every group's href list empty.
                val categories = links?.categories ?: arrayListOf()

                // The favourites list is a second list of its own; when it cannot be loaded the
                // topups are still shown, without favourites.
                val favouritesHref = links?.favourites?.href
                // A null, empty or whitespace-only href makes no second request, and an error or
                // missing embeds give an empty list. The favourites go through the public
                // getTopups even for a signed-in user.
                val favourites = if (favouritesHref.isNullOrBlank()) emptyList() else {
                    (api.getTopups(favouritesHref) as? ApiResponse.Success)?.data?.embeds?.topups ?: emptyList()
                }

                // For example, a group with property "zone" and value "A" keeps the hrefs of the
                // categories whose "zone" reads "A" as a string. A category without that property
                // never matches. The whole value is null when there are no embeds, render hints or
                // groupBy.
                val categoryGroups = embeds?.render?.groupBy?.map { group ->
                    group to categories
                        .filter { category -> category.jsonMap()[group.property]?.toString() == group.value }
                        .map { it.href }
                }

                ApiResponse.Success(
                    Topups(
                        operator = embeds?.operator,
                        coverage = embeds?.coverage,
                        parent = links?.parent,
                        favourites = favourites,
                        topups = embeds?.topups ?: emptyList(),
                        categories = categories,
                        categoryGroups = categoryGroups
                    )
                )
            }
            is ApiResponse.Error -> response
        }
    }
}
