/*
 * Launches the saved-cards request on the given scope and routes the response through
 * handleResponse to one of three callbacks.
 */
package com.fensanix.features.cards.api.helpers

import com.fensanix.api.SingleHal
import com.fensanix.features.cards.api.PaymentMethodsApiEmbeds
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the saved-cards request for screens that take callbacks, on the caller's scope.
 */
class CardsApiHelper @Inject constructor(
    @HalApi private val service: CardsApiService
) {
    /**
     * Only retrieved has a working default; both error callbacks default to null.
     */
    fun getPaymentMethods(
        scope: CoroutineScope,
        retrieved: (SingleHal<PaymentMethodsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // A null body skips retrieved, and the returned Job lets the caller cancel the request.
        service.getPaymentMethods().handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
