package com.fensanix.puffin.di

import android.location.Location

/**
 * Global settings set by the host app at startup; defaults leave optional features off.
 */
object PuffinConstants {

    /**
     * The billing service's publishable key.
     */
    @JvmStatic
    var stripe: String = ""

    /**
     * Should the topup categories show the ticket logo over a slice of the category colour
     */
    @JvmStatic
    var topupCategorySliceTicketLogoEnabled = false

    /**
     * No-op by default; the host app routes the user to a location, for example with its journey
     * planner.
     */
    @JvmStatic
    var directUserToLocation: (locationName: String, location: Location) -> Unit = { _, _ -> }
}
