/*
 * Retrofit endpoints for the current user's preferences, all marked @RequiresAuth: two reads of
 * the same path, each answered with a PreferenceApiResponse, and a PUT whose body maps each
 * preference id to on or off.
 */
package com.fensanix.features.preferences.api.service

import com.fensanix.api.ApiResponse
import com.fensanix.api.interceptors.RequiresAuth
import com.fensanix.features.preferences.api.PreferenceApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserPreferenceApiService {

    @RequiresAuth
    @GET("/users/current/preferences")
    suspend fun getUserPreferences(): ApiResponse<PreferenceApiResponse>

    /**
     * Sends every preference value by id.
     */
    @RequiresAuth
    @PUT("/users/current/preferences")
    suspend fun setUserPreferences(@Body preferences: Map<String, @JvmSuppressWildcards Boolean>): ApiResponse<Unit>

    /**
     * The preferences offered right after registration, while the new token is fresh.
     */
    @RequiresAuth
    @GET("/users/current/preferences")
    suspend fun getRegistrationPreferences(): ApiResponse<PreferenceApiResponse>
}
