/*
 * Base for vehicle sources. LiveVehiclesMapOverlay stores vehicles link strings in the untyped
 * items and polls through api, and pause does nothing unless a subclass overrides it.
 */
package com.fensanix.features.explore.api.provider

import com.fensanix.api.helper.VehiclesApiService

/**
 * Supplies the live vehicles an overlay draws, fetched through api. clear drops what was loaded;
 * pause stops loading until the overlay resumes. Subclasses stop their own requests in both.
 */
abstract class VehiclesProvider(val api: VehiclesApiService) {
    open val items = ArrayList<Any>()

    open fun clear() {
        items.clear()
    }

    open fun pause() {}
}
