/*
 * Retrofit endpoints for network changes and service categories.
 */
package com.fensanix.features.services.api.service

import com.fensanix.api.ApiResponse
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.services.api.JServiceCategory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Served as JSON:API documents, so it is created from the JSON:API Retrofit.
 */
interface ServicesApiService {

    /**
     * Lists every network change from a fixed path.
     */
    @GET("/network/changes")
    suspend fun getNetworkChanges(): ApiResponse<List<JNetworkChange>>

    @GET
    suspend fun getNetworkChange(@Url href: String): ApiResponse<JNetworkChange>

    /**
     * A category of the services list: its sub-categories and its services. [href] is a category's
     * self link, or the list's root path.
     */
    @GET
    suspend fun getCategory(@Url href: String): ApiResponse<JServiceCategory>
}
