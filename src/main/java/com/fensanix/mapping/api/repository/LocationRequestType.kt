package com.fensanix.mapping.api.repository

import com.google.android.gms.location.LocationRequest

/**
 * Sealed class defining the different options available when requesting location data.
 * Allows the request type to be requested with either fine or coarse location data, and the
 * Location request built with those settings will be provided.
 */
sealed class LocationRequestType {

    /**
     * Provides the LocationRequest that corresponds to the type of request required.
     *
     * @return
     *      In a case-specific manner, a LocationRequest that matches the conditions you want to
     *      make.
     */
    abstract fun provideRequest(): LocationRequest

    /**
     * Generates a Location Request with fine location data settings; most precise data.
     */
    object Fine : LocationRequestType() {

        override fun provideRequest(): LocationRequest = LocationRequest.create().apply {
            // Updates are requested every 10 seconds, but a fix from another requester may arrive
            // after 5 seconds, and only once the device has moved at least 5 metres.
            interval = 10000
            fastestInterval = 5000
            smallestDisplacement = 5f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * Generate a Location Request with Coarse location data settings; reduced accuracy, precision
     * and error detection in exchange for less power consumption.
     */
    object Coarse : LocationRequestType() {

        override fun provideRequest(): LocationRequest = LocationRequest.create().apply {
            // Coarse uses double the fine timings, 20 seconds normally and 10 at the fastest, with
            // a 20 metre minimum move, so battery is saved at the cost of precision.
            interval = 20000
            fastestInterval = 10000
            smallestDisplacement = 20f
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }
}
