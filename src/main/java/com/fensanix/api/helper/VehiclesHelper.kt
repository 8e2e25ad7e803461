/*
 * getVehicle launches one request on the caller's scope and returns its Job, so cancelling the
 * scope cancels the request. service is public so other classes can call getVehicles on it
 * directly.
 */
package com.fensanix.api.helper

import com.fensanix.api.Vehicle
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the vehicles service for the providers that poll it, and loads one vehicle for the screens
 * that show it.
 */
@Singleton
class VehiclesHelper @Inject constructor(
    @HalApi val service: VehiclesApiService
) {
    fun getVehicle(
        href: String,
        scope: CoroutineScope,
        consumer: (Vehicle) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = scope.launch {
        // it?.let drops a null body, so consumer only ever receives a vehicle; errors are left to
        // handleResponse and the two optional handlers.
        service.getVehicle(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }
}
