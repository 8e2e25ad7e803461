/*
 * Robolectric tests of the services screen, which lists each line together with its disruptions
 * and network changes. Every test first calls phone(), then opens the screen through showing,
 * which names the texts the screen must show. One test adds a disruption to the fake server's data
 * and refreshes the list by pulling it down. It removes the disruption in a finally block, so the
 * shared server data is left as it was. The other tests tap a row and check which screen opens or
 * what detail appears.
 */
package com.fensanix.features.services

import com.fensanix.AppRun.phone
import com.fensanix.AppRun.pull
import com.fensanix.AppRun.server
import com.fensanix.AppRun.waitFor
import com.fensanix.features.lines.Screens.showing
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.features.services.ui.activity.ServicesActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.moose.R
import com.fensanix.features.lines.ui.activity.LineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    @Test
    fun theServicesListShowsEachLineWithItsDisruptionsAndChanges() {
        phone()
        val services = showing<ServicesActivity>(null, "Leeds Station - Headingley", "Leeds - Bradford Express",
            "X6 evening journeys on diversion", "Line 1 runs every 12 minutes", "New X6 timetable")
        // A disruption that has ended is not shown.
        assertTrue("Leeds Station stop S3 moved" !in shown(services))
        tap(services, "Leeds Station - Headingley")
        // Tapping a line's row starts the line screen.
        assertEquals(LineActivity::class.java.name, shadowOf(services).nextStartedActivity?.component?.className)
    }

    @Test
    fun pullingTheServicesListLoadsTheDisruptionsAgain() {
        phone()
        val services = showing<ServicesActivity>(null, "X6 evening journeys on diversion")
        @Suppress("UNCHECKED_CAST")
        val disruptions = server.data["disruptions"] as MutableList<Map<String, Any?>>
        // Copying d-2 keeps all of its other fields, so the new entry differs only in id and
        // header; on duplicate keys the right-hand map wins.
        val closure = disruptions.first { it["id"] == "d-2" } + mapOf("id" to "d-9", "header" to "X6 stop at Kirkstall Road closed")
        disruptions += closure
        try {
            // Pulls the recycler down, which asks the screen to load the disruptions again.
            pull(services, services.findViewById<RecyclerView>(R.id.recycler_view))
            assertTrue(waitFor { "X6 stop at Kirkstall Road closed" in shown(services) })
        } finally {
            // Removed even when the wait fails, so the added disruption does not last beyond this
            // test.
            disruptions -= closure
        }
    }

    @Test
    fun aNetworkChangeTappedInTheServicesListShowsWhatChangesAndWhen() {
        phone()
        val services = showing<ServicesActivity>(null, "New X6 timetable")
        tap(services, "New X6 timetable")
        assertTrue(waitFor { shown(services).containsAll(listOf("Leeds - Bradford Express",
            "Earlier first journeys from Bradford Interchange and a later last bus from Leeds.")) })
    }
}
