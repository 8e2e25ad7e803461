/*
 * Runs each coverage request as a coroutine in the scope the caller passes, so cancelling that
 * scope (an activity's lifecycleScope, for instance) cancels the request. The returned Job lets
 * the caller cancel one call on its own. Results reach the caller's callbacks through
 * handleResponse, and the two error callbacks are passed on unchanged.
 */
package com.fensanix.features.coverage.api.helpers

import com.fensanix.features.coverage.api.Coverage
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.GeoJsonObject

/**
 * Runs the coverage requests for screens that take callbacks, on the caller's scope.
 */
@Singleton
class CoverageHelper @Inject constructor(
    @HalApi private val service: CoverageApiService
) {
    fun getCoverage(
        href: String,
        scope: CoroutineScope,
        retrieved: (List<Coverage>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // A null list body becomes an empty list, so retrieved still runs on success when there
        // are no coverages.
        service.getCoverage(href).handleResponse({ retrieved(it ?: emptyList()) }, retrieveError, networkError)
    }

    fun getCoverageArea(
        href: String,
        scope: CoroutineScope,
        retrieved: (GeoJsonObject) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // A null area body is dropped, and retrieved is not called for it.
        service.getCoverageArea(href).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
