/*
 * Each method launches one request on the caller's scope and returns its Job, so the request is
 * cancelled along with that scope. A result reaches callback only when the body is non-null. The
 * error and network callbacks default to null and are passed to handleResponse.
 */
package com.fensanix.api.helper

import com.fensanix.api.SingleHal
import com.fensanix.api.Stop
import com.fensanix.api.StopsApiEmbeds
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the stop requests for screens that take callbacks, on the caller's scope.
 */
@Singleton
class StopsHelper @Inject constructor(
    @HalApi private val service: StopsApiService
) {
    fun getStops(
        search: String?,
        ne: String,
        sw: String,
        scope: CoroutineScope,
        callback: (SingleHal<StopsApiEmbeds>) -> Unit = {},
        errorMessageCallback: ((message: String?, code: Int) -> Unit)? = null,
        networkErrorCallback: (() -> Unit)? = null
    ): Job = scope.launch {
        // search may be null; ne and sw pass through as given, for example ne "52.3,0.2" and sw
        // "52.1,0.0".
        service.getStops(search, ne, sw).handleResponse({ it?.let(callback) }, errorMessageCallback, networkErrorCallback)
    }

    fun getStop(
        href: String,
        scope: CoroutineScope,
        callback: (Stop) -> Unit = {},
        errorMessageCallback: ((message: String?, code: Int) -> Unit)? = null,
        networkErrorCallback: (() -> Unit)? = null
    ): Job = scope.launch {
        // href is passed unchanged to Retrofit as the request URL.
        service.getStop(href).handleResponse({ it?.let(callback) }, errorMessageCallback, networkErrorCallback)
    }
}
