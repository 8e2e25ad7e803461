/*
 * Runs the bike share requests as coroutines in the caller's scope and returns each Job so the
 * caller can cancel it. getBikeShareSchemes makes a single request. pollBikeShare repeats one
 * scheme's request, waits interval milliseconds between answers, and hands each body to consumer
 * through handleResponse.
 */
package com.fensanix.features.explore.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import com.fensanix.features.explore.api.BikeShareApiResponse
import com.fensanix.features.explore.api.BikeShareSchemeApiLinks
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BikeShareHelper @Inject constructor(
    private val api: BikeShareApiService
) {
    fun getBikeShareSchemes(
        scope: CoroutineScope,
        consumer: (LinkedHal<BikeShareSchemeApiLinks>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // A null body is skipped rather than passed to consumer, and the two error callbacks go to
        // handleResponse unchanged.
        api.getBikeShareSchemes().handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }

    /**
     * Fetches the scheme every interval milliseconds until the scope is cancelled or a request
     * fails; bikeSharePollEnded is called once polling stops on a failure.
     */
    fun pollBikeShare(
        href: String,
        interval: Long,
        scope: CoroutineScope,
        consumer: (BikeShareApiResponse) -> Unit = {},
        bikeSharePollEnded: () -> Unit = {}
    ): Job = scope.launch {
        while (isActive) {
            val response = api.getBikeShare(href).handleResponse({ it?.let(consumer) })
            // Any answer other than Success ends the loop, so one failed poll stops polling for
            // good.
            if (response !is ApiResponse.Success) {
                bikeSharePollEnded()
                break
            }
            delay(interval)
        }
    }
}
