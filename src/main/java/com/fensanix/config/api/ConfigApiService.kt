/*
 * Declares the Retrofit endpoint that fetches the app Config.
 */
package com.fensanix.config.api

import com.fensanix.api.ApiResponse
import retrofit2.http.GET

/**
 * Get config for app
 */
interface ConfigApiService {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    @GET("/config/android/app")
    suspend fun getLatestConfig(): ApiResponse<Config>

}
