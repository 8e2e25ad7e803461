/*
 * Holds a replaceable static callback for sending the user to a location; it does nothing until
 * assigned.
 */
package com.fensanix.events.di

import android.location.Location

object EventsConstants {
    @JvmStatic
    var directUserToLocation: (cameFrom: String, loc: Location) -> Unit = { _, _ ->  }
}
