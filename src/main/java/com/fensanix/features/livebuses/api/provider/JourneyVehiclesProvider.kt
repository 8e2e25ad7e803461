/*
 * Adds a main-thread coroutine scope to the vehicles provider, and cancels the work running in
 * that scope when the provider is cleared or paused.
 */
package com.fensanix.features.livebuses.api.provider

import com.fensanix.api.helper.VehiclesApiService
import com.fensanix.api.helper.VehiclesHelper
import com.fensanix.features.explore.api.provider.VehiclesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

class JourneyVehiclesProvider(api: VehiclesApiService, val vehiclesHelper: VehiclesHelper) : VehiclesProvider(api), CoroutineScope by MainScope() {

    override fun clear() {
        super.clear()
        // cancelChildren stops the launched coroutines but leaves the scope's own job active, so
        // later launches still run.
        coroutineContext[Job]?.cancelChildren()
    }

    override fun pause() {
        super.pause()
        coroutineContext[Job]?.cancelChildren()
    }
}
