package com.fensanix.features.departureboard

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.pull
import com.fensanix.AppRun.server
import com.fensanix.AppRun.texts
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.explore.MapRun.busesAt
import com.fensanix.features.explore.MapRun.busesNow
import com.fensanix.features.explore.MapRun.rows
import com.fensanix.features.explore.MapRun.waitFor
import com.fensanix.moose.R
import com.fensanix.moose.view.LineListView
import android.Manifest
import androidx.appcompat.app.AlertDialog
import com.fensanix.features.linejourney.api.NotificationSelectedEvent
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.features.linejourney.ui.adapter.LineJourneyListAdapter
import com.fensanix.framework.util.FlowBus
import org.robolectric.shadows.ShadowDialog
import com.fensanix.features.explore.MapRun.fromStopSheet
import com.fensanix.features.explore.MapRun.mapOf
import com.fensanix.features.explore.MapRun.recyclers
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * M9: a stop's departure board, opened as the stop sheet opens it, lists the next departures from the timetables, and
 * pulling the list asks for them again.
 * M10: a departure tapped there opens its trip: the stops with their times, and the trip on the map.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DepartureBoardTest {

    @After
    fun clock() = busesNow()

    private fun board(code: String, name: String): StopDepartureBoardActivity {
        phone()
        return open(StopDepartureBoardActivity.getIntent(RuntimeEnvironment.getApplication(), "${server.baseUrl}/network/stops/$code", name))
    }

    @Test
    fun aStopsBoardListsItsNextDeparturesSoonestFirst() {
        busesAt(12, 7)
        val board = board("450010001", "Briggate")
        val visits = board.findViewById<RecyclerView>(R.id.visits)!!
        assertTrue(waitFor { (visits.adapter?.itemCount ?: 0) > 4 })
        // Line 1 back from Headingley left at 12:00 and is on its way; the X6 leaves Briggate on the half hour.
        assertEquals(listOf(listOf("Leeds Station", "12:12"), listOf("Headingley Arndale", "12:19"), listOf("Leeds Station", "12:27"),
            listOf("Bradford Interchange", "12:30")), rows(visits).take(4).map { row -> texts(row).let { listOf(it.first(), it.last()) } })
        assertTrue("Briggate" in texts(board) && "Stop B1" in texts(board))
        // Asked to drop the rows from one past the last, the stop's lines all stay.
        val lines = board.findViewById<LineListView>(R.id.lines_container)
        assertTrue(waitFor { AppRun.laidOut(board.window.decorView); lines.childCount > 0 && lines.rowCount > 0 })
        val shown = lines.childCount
        lines.rowsVisible = lines.rowCount
        waitFor(200) { false }
        assertEquals(shown, lines.childCount)
        // The first visit explains the board.
        assertEquals(listOf("Live times", "Live times show when a bus is expected to arrive.", "Got it"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun pullingTheBoardAsksForTheDeparturesAgain() {
        // Frames run only as the test moves the clock: else the board's 20-second countdown runs whole at each idle,
        // and its refresh comes with it.
        ShadowChoreographer.setPaused(true)
        busesAt(12, 7)
        val board = board("450010001", "Briggate")
        val visits = board.findViewById<RecyclerView>(R.id.visits)!!
        assertTrue(waitFor { (visits.adapter?.itemCount ?: 0) > 4 })
        busesAt(12, 13)
        pull(board, visits)
        assertTrue(AppRun.waitFor(2_000) { texts(rows(visits).first()).last() == "12:19" })
    }

    /** The trip of the first departure on Briggate's board, opened from the stop's sheet on the map. */
    private fun firstTripFromBriggate(): LineJourneyActivity {
        val board = open<StopDepartureBoardActivity>(fromStopSheet("Briggate", R.id.button_departures))
        val visits = board.findViewById<RecyclerView>(R.id.visits)!!
        assertTrue(waitFor { (visits.adapter?.itemCount ?: 0) > 0 })
        rows(visits).first().performClick()
        return open(shadowOf(board).nextStartedActivity)
    }

    @Test
    fun aDepartureOpensItsTripWithItsStopsAndBus() {
        val trip = firstTripFromBriggate()

        // The 12:00 run of line 1 back from Headingley.
        assertTrue(waitFor { recyclers(trip).any { (it.adapter?.itemCount ?: 0) == 3 } })
        val list = recyclers(trip).first { it.adapter?.itemCount == 3 }
        assertEquals(listOf("Headingley Arndale", "12:00", "Briggate", "12:12", "Leeds Station", "12:16"), rows(list).flatMap { texts(it) })
        val map = mapOf(trip)!!
        // On the map: the trip's three stops, its route, and the bus on it.
        assertTrue(waitFor { map.markers.any { it.title == "1 inbound" } })
        listOf(53.8194, 53.7985, 53.7953).forEach { lat -> assertTrue(map.markers.any { it.title == null && it.position.latitude == lat }) }
        assertEquals(3, map.polylines.single().points.size)
    }

    /**
     * M11's rules, as the trip screen takes a stop's alert event (the list's bell is hidden, so nothing on screen sends
     * one): without location access it asks for it and sets nothing; with it, one stop of the trip carries the alert.
     */
    @Test
    fun aGetOffHereAlertNeedsLocationAndMarksOneStop() {
        val trip = firstTripFromBriggate()
        assertTrue(waitFor { recyclers(trip).any { (it.adapter as? LineJourneyListAdapter)?.journey != null } })
        val journey = recyclers(trip).firstNotNullOf { (it.adapter as? LineJourneyListAdapter)?.journey }
        val (briggate, station) = journey.stopVisits.drop(1)
        fun alertAt(visit: PinnedLineStopVisit) {
            FlowBus.publish(NotificationSelectedEvent(journey, visit, isAddNotification = true, isDeleteNotification = false))
            waitFor(1_000) { false }
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            waitFor(1_000) { false }
        }

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        alertAt(station)
        assertTrue("Allow location access to get an alert near your destination." in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(journey.stopVisits.none { it.hasAlert })

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        alertAt(briggate)
        alertAt(station)
        assertEquals(listOf(station), journey.stopVisits.filter { it.hasAlert })
    }
}
