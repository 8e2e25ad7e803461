/*
 * Loads a journey by link in the caller's coroutine scope. It passes the ApiResponse to
 * handleResponse together with the consumer and the optional error callbacks.
 */
package com.fensanix.features.linejourney.api.helper

import com.fensanix.features.linejourney.api.Journey
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JourneyHelper @Inject constructor(
    @HalApi private val api: JourneyApiService
) {
    /**
     * The returned Job lets the caller cancel the request, and cancelling scope does the same. A
     * null journey body never reaches consumer.
     */
    fun getJourney(
        href: String,
        scope: CoroutineScope,
        consumer: (Journey) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        api.getJourney(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }
}
