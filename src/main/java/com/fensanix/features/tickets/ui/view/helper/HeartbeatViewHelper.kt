/*
 * Turns the time since the last server refresh into a localized label with plurals, rounded down
 * to whole minutes, hours or days.
 */
package com.fensanix.features.tickets.ui.view.helper

import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import org.joda.time.DateTime
import org.joda.time.Minutes

object HeartbeatViewHelper {

    /**
     * How long ago the tickets were last refreshed from the server, in minutes, hours or days.
     */
    @JvmStatic
    fun heartbeatLastConnectedText(lastRefreshed: DateTime): String {
        // Counts whole minutes and drops the remainder. A lastRefreshed in the future gives a
        // negative count and falls into the "now" branch.
        val minutes = Minutes.minutesBetween(lastRefreshed, DateTime.now()).minutes
        return when {
            minutes < 1 -> str(R.string.heartbeat_now)
            minutes < 60 -> plu(R.plurals.heartbeat_refreshed_min, minutes, minutes)
            // Integer division rounds down. 150 minutes shows as 2 hours, and 1500 minutes reaches
            // the next branch as 1 day.
            minutes < 60 * 24 -> plu(R.plurals.heartbeat_refreshed_hour, minutes / 60, minutes / 60)
            else -> plu(R.plurals.heartbeat_refreshed_day, minutes / (60 * 24), minutes / (60 * 24))
        }
    }
}
