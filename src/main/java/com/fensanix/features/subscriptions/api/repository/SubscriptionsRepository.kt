/*
 * Serves the user's subscription list as a flow driven by a request trigger, and cancels single
 * subscriptions. refresh pushes a new Request on the shared app scope. subscriptionsFlow answers
 * each Request with either the cached list or a fresh API call, and transformLatest drops an
 * in-flight call once a newer request arrives. A successful fetch replaces the cached list, which
 * every collector shares, and API errors arrive as Result.Error values, not exceptions.
 */
package com.fensanix.features.subscriptions.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.subscriptions.api.helpers.SubscriptionsApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@Singleton
class SubscriptionsRepository @Inject constructor(
    @HalApi val api: SubscriptionsApiService,
    @SharedAppScope private val externalScope: CoroutineScope
) {
    /**
     * The initial Request has fromApi false, so a new collector first gets the cached list, empty
     * until a fetch succeeds, without a network call.
     */
    private val requestTrigger: MutableStateFlow<Request> = MutableStateFlow(Request())
    /**
     * Replaced only after a successful fetch; an error leaves the previous list in place.
     */
    private var cached: List<Subscription> = emptyList()

    // UI Interface
    fun refresh(force: Boolean = false): Job =
        externalScope.launch {
            // A StateFlow ignores a value equal to its current one, so the nonce makes a repeated
            // Request with the same force value count as new.
            requestTrigger.emit(Request(force))
        }

    /**
     * If a new Request arrives while getSubscriptions is suspended, that block is cancelled and
     * its result is neither cached nor emitted.
     */
    fun subscriptionsFlow(): Flow<Result> = requestTrigger.transformLatest { request ->
        emitAll(if (!request.fromApi) {
            flowOf(Result.Subscriptions(cached))
        } else {
            when (val apiResponse = api.getSubscriptions()) {
                is ApiResponse.Success -> {
                    // A response with no embeds or no subscriptions yields an empty list, which
                    // also overwrites the cache.
                    cached = apiResponse.data.embeds?.subscriptions ?: emptyList()
                    flowOf(Result.Subscriptions(cached))
                }
                is ApiResponse.Error -> flowOf(Result.Error(apiResponse))
            }
        })
    }

    /**
     * A cold flow: the delete runs only when the flow is collected, once per collection, and the
     * cached list is not changed.
     */
    fun cancelSubscription(subscription: Subscription): Flow<Result> = flow {
        when (val apiResponse = api.deleteSubscription(subscription.links.self.href)) {
            is ApiResponse.Success -> emit(Result.Success())
            is ApiResponse.Error -> emit(Result.Error(apiResponse))
        }
    }

    // The result the UI will get
    sealed class Result {
        /**
         * Subscriptions extends Success, so a check for Success also matches a list result; a bare
         * Success is what cancellation emits.
         */
        open class Success(): Result()
        data class Subscriptions(val subscriptions: List<Subscription>): Success()
        data class Error(val error: ApiResponse.Error? = null): Result()
    }

    data class Request(
        val fromApi: Boolean = false,
        val nonce: Long = System.currentTimeMillis()
    )

    /** For testing only */
    fun testRequestTrigger(): MutableStateFlow<Request> = requestTrigger
    /** For testing only */
    fun testCached(): List<Subscription> = cached
}
