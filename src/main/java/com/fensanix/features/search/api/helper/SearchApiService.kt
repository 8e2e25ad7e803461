/*
 * Retrofit endpoint for place search: the text goes out as the q query parameter, and matches come
 * back as HAL embeds.
 */
package com.fensanix.features.search.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.features.search.api.SearchResultsApiEmbeds
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {

    /**
     * Places (stops, streets, points of interest) matching the text.
     */
    @GET("/search")
    suspend fun search(@Query("q") query: String): ApiResponse<SingleHal<SearchResultsApiEmbeds>>
}
