/*
 * Wraps ShapeApiService in a coroutine launched on the scope the caller passes, so cancelling that
 * scope or the returned Job stops the request. The three callbacks go to handleResponse, and
 * it?.let makes sure a null body never reaches retrieved.
 */
package com.fensanix.api.helper

import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.GeoJsonObject

/**
 * Loads the GeoJSON shapes behind a `shapes` link, on the caller's scope.
 */
@Singleton
class ShapeHelper @Inject constructor(
    @HalApi private val service: ShapeApiService
) {
    fun getShapes(
        href: String,
        scope: CoroutineScope,
        retrieved: (GeoJsonObject) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        service.getShapes(href).handleResponse({ it?.let(retrieved) }, retrieveError, networkError)
    }
}
