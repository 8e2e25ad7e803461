/*
 * Retrofit endpoint that returns the whole rewards list at once, wrapped in ApiResponse.
 */
package com.fensanix.features.rewards.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.rewards.api.Reward
import retrofit2.http.GET

interface RewardsApiService {

    @GET("/rewards")
    suspend fun getRewards(): ApiResponse<List<Reward>>
}
