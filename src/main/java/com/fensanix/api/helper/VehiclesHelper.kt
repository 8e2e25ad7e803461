package com.fensanix.api.helper

import com.fensanix.framework.di.HalApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the vehicles service for the providers that poll it.
 */
@Singleton
class VehiclesHelper @Inject constructor(
    @HalApi val service: VehiclesApiService
)
