/*
 * Each call launches a coroutine on the scope the caller passes in, so the request lives and is
 * cancelled with that scope. It makes one service call and hands the response to handleResponse
 * with the caller's callbacks. getTopupDetails uses the user endpoint when loggedIn is true and
 * the public one otherwise. A successful response with a null body fires no callback.
 */
package com.fensanix.features.tickets.api.helpers

import com.fensanix.api.SingleHal
import com.fensanix.features.tickets.api.TopupsApiEmbeds
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.GeoJsonObject

/**
 * Runs the topup requests for screens that take callbacks, on the caller's scope.
 */
@Singleton
class TopupsHelper @Inject constructor(
    @HalApi private val service: TopupsApiService
) {
    /**
     * A signed-in user gets the details of the topup as offered to them.
     */
    fun getTopupDetails(
        id: String,
        loggedIn: Boolean,
        scope: CoroutineScope,
        retrieved: (SingleHal<TopupsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        (if (loggedIn) service.getUserTopupDetails(id) else service.getTopupDetails(id))
            .handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }

    /**
     * Loads the coverage area at href as a GeoJSON object, which is passed to retrieved when
     * present.
     */
    fun getCoverageArea(
        href: String,
        scope: CoroutineScope,
        retrieved: (GeoJsonObject) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        service.getCoverageArea(href).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
