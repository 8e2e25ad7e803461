/*
 * Retrofit endpoints for the what's on data. The two lists use fixed paths, while the translation
 * call has no path of its own, so @Url supplies the whole address.
 */
package com.fensanix.features.attractions.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.Event
import retrofit2.http.GET
import retrofit2.http.Url

interface AttractionsApiService {

    @GET("/attractions")
    suspend fun getAttractions(): ApiResponse<List<Attraction>>

    @GET("/events")
    suspend fun getEvents(): ApiResponse<List<Event>>

    /**
     * The link is a translation href taken from the attraction itself.
     */
    @GET
    suspend fun getAttractionTranslation(@Url link: String): ApiResponse<Attraction>
}
