/*
 * Bridges the suspend endpoints to callback-style callers. Each public method launches one
 * coroutine in the given scope, awaits the call and passes the response to deliver, which picks
 * the callback. Callbacks therefore run inside that coroutine, on the scope's dispatcher.
 */
package com.fensanix.features.attractions.api.helper

import com.fensanix.api.ApiResponse
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.Event
import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the attraction requests in the caller's scope and reports each outcome through one of three
 * callbacks: a result, a server error (message and code) or a network failure.
 */
@Singleton
class AttractionsHelper @Inject constructor(@HalApi private val apiService: AttractionsApiService) {

    fun getAttractions(
        scope: CoroutineScope,
        onSuccess: (List<Attraction>) -> Unit,
        onError: (String?, Int) -> Unit,
        onFailure: () -> Unit
    ) {
        scope.launch { deliver(apiService.getAttractions(), onSuccess, onError, onFailure) }
    }

    fun getEvents(
        scope: CoroutineScope,
        onSuccess: (List<Event>) -> Unit,
        onError: (String?, Int) -> Unit,
        onFailure: () -> Unit
    ) {
        scope.launch { deliver(apiService.getEvents(), onSuccess, onError, onFailure) }
    }

    fun getAttractionTranslation(
        link: String,
        scope: CoroutineScope,
        onSuccess: (Attraction) -> Unit,
        onError: (String?, Int) -> Unit,
        onFailure: () -> Unit
    ) {
        scope.launch { deliver(apiService.getAttractionTranslation(link), onSuccess, onError, onFailure) }
    }

    /**
     * Exactly one callback runs per response. A server error passes its message, which may be
     * null, together with the status code.
     */
    private fun <T> deliver(
        response: ApiResponse<T>,
        onSuccess: (T) -> Unit,
        onError: (String?, Int) -> Unit,
        onFailure: () -> Unit
    ) {
        when (response) {
            is ApiResponse.Success -> onSuccess(response.data)
            // NetworkError is itself an ApiResponse.Error, so this branch must stay ahead of the
            // is Error check; otherwise network failures would reach onError.
            ApiResponse.NetworkError -> onFailure()
            is ApiResponse.Error -> onError(response.error, response.code)
        }
    }
}
