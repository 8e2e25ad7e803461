package com.fensanix.features.favourites.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.api.model.Link
import com.fensanix.features.favourites.api.FavouritesApiLinks
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's favourites list, stored as links grouped by kind.
 */
interface FavouritesApiService {

    @RequiresAuth
    @GET("/users/current/favourites/{listId}")
    suspend fun getUserFavourites(@Path("listId") listId: String): ApiResponse<LinkedHal<FavouritesApiLinks>>

    /**
     * Replaces the stored list with the given absolute links and answers with what was stored.
     */
    @RequiresAuth
    @PUT("/users/current/favourites/{listId}")
    suspend fun putUserFavourites(
        @Path("listId") listId: String,
        @Body links: List<@JvmSuppressWildcards Link>,
    ): ApiResponse<LinkedHal<FavouritesApiLinks>>
}
