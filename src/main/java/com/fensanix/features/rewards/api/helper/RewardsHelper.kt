/*
 * Runs the rewards request inside a scope that the caller owns, so cancelling that scope also
 * drops the request and its callbacks.
 */
package com.fensanix.features.rewards.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.rewards.api.Reward
import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the rewards in the caller's scope: success with the list, failure with the server's message
 * and code, error when the network could not be reached.
 */
@Singleton
class RewardsHelper @Inject constructor(@HalApi private val apiService: RewardsApiService) {

    fun getRewards(
        scope: CoroutineScope,
        success: (List<Reward>) -> Unit,
        failure: (String?, Int) -> Unit,
        error: () -> Unit
    ) {
        scope.launch {
            when (val response = apiService.getRewards()) {
                is ApiResponse.Success -> success(response.data)
                // NetworkError is matched before the general Error case; as one kind of Error it
                // would otherwise reach failure() instead of error().
                ApiResponse.NetworkError -> error()
                is ApiResponse.Error -> failure(response.error, response.code)
            }
        }
    }
}
