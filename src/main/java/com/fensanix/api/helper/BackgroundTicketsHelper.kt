/*
 * Fetches the current user's tickets or permits from TicketsApiService inside a coroutine the
 * caller's scope owns, and passes each result to the caller's callbacks through handleResponse.
 * Both methods share one shape: launch, call the service, then forward the response with a success
 * lambda and the optional error and network-failure callbacks.
 */
package com.fensanix.api.helper

import com.fensanix.api.SingleHal
import com.fensanix.features.permits.api.PermitsApiEmbeds
import com.fensanix.features.tickets.api.TicketsApiEmbeds
import com.fensanix.features.tickets.api.helpers.TicketsApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class BackgroundTicketsHelper @Inject constructor(
    @HalApi private val service: TicketsApiService
) {
    fun getTickets(
        scope: CoroutineScope,
        retrieved: (SingleHal<TicketsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job {
        // The request runs in the caller's scope, so cancelling that scope or the returned Job
        // also cancels the request.
        return scope.launch {
            // The success lambda calls retrieved only for a non-null body, so an empty body
            // reaches no callback here.
            service.getUserTickets().handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
        }
    }

    fun getUserPermits(
        scope: CoroutineScope,
        retrieved: (SingleHal<PermitsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job {
        return scope.launch {
            service.getUserPermits().handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
        }
    }
}
