/*
 * Exercises the explore map through MapRun helpers that open the explore activity and return its
 * map, against the test server's stops, buses, bike-share data and alerts. Tests read markers,
 * polylines, circles and the camera from that map, and tap markers or the map itself through it.
 * Activities started from explore are read from the Robolectric shadow queue. The search result is
 * fed back as an activity result. busesAt fixes the bus clock for the filter test, and the @After
 * hook restores it with busesNow.
 */
package com.fensanix.features.explore

import android.view.View
import android.widget.TextView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.texts
import com.fensanix.api.Stop
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.features.explore.MapRun.busesAt
import com.fensanix.features.explore.MapRun.busesNow
import com.fensanix.features.explore.MapRun.explore
import com.fensanix.features.explore.MapRun.recyclers
import com.fensanix.features.explore.MapRun.rows
import com.fensanix.features.explore.MapRun.stopMarkers
import com.fensanix.features.explore.MapRun.tapStop
import com.fensanix.features.explore.MapRun.waitFor
import com.fensanix.features.explore.api.BikeShareStation
import com.fensanix.features.explore.api.BikeShareVehicle
import com.fensanix.features.explore.ui.dialog.FavouriteLinesDialogFragment
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.moose.R
import com.fensanix.features.explore.MapRun.fromStopSheet
import com.fensanix.features.explore.MapRun.mapOf
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** M1-M7 and M12: the explore map, as the stand-in map holds it, against the server's stops, buses, bikes and alerts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTest {

    /**
     * Restores the bus clock after each test, including tests that never set it.
     */
    @After
    fun clock() = busesNow()

    @Test
    fun theMapCentresOnMeAndShowsTheStopsAroundMe() {
        // explore is given a location here, and the camera must centre on it.
        val (_, map) = explore(53.7970, -1.5450)
        assertTrue(waitFor { stopMarkers(map).size >= 2 })
        // The camera target is compared to within 1e-6 degrees on each axis.
        assertEquals(53.7970, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(-1.5450, map.cameraPosition.target.longitude, 1e-6)
        assertTrue(map.isMyLocationEnabled)
        // Headingley and Bradford are kilometres away, outside the box the map asks for.
        assertEquals(listOf("Briggate", "Leeds Station"), stopMarkers(map).map { (it.tag as Stop).commonName }.sorted())
        // Each stop marker carries its Stop as the tag, and its title starts with the stop's name.
        assertTrue(stopMarkers(map).first { (it.tag as Stop).commonName == "Briggate" }.title!!.startsWith("Briggate"))
    }

    @Test
    fun pickingALineInTheFilterShowsItsBusesAndRoute() {
        busesAt(12, 7)
        val (explore, map) = explore()
        // A condition that never holds makes this a fixed pause before the filter is opened.
        waitFor(1_500) { false }
        explore.findViewById<View>(R.id.filter_settings)!!.performClick()
        assertTrue(waitFor { explore.supportFragmentManager.fragments.any { it is FavouriteLinesDialogFragment } })
        val dialog = explore.supportFragmentManager.fragments.filterIsInstance<FavouriteLinesDialogFragment>().single()
        val lines = rows(dialog.requireView().findViewById(R.id.recycler))
        assertEquals(listOf("Leeds Station - Headingley", "Leeds - Bradford Express"), lines.map { texts(it)[1] })
        lines[0].performClick()
        dialog.requireView().findViewById<View>(R.id.done_button).performClick()

        // At 12:07 the 12:00 runs of line 1 are on the road each way; the X6 is left off.
        assertTrue(waitFor { map.markers.count { it.title?.startsWith("1 ") == true } == 2 })
        // X6 titles pass the filter here too, so any X6 bus left on the map would fail the
        // comparison.
        assertEquals(listOf("1 inbound", "1 outbound"), map.markers.mapNotNull { it.title }.filter { it.startsWith("1 ") || it.startsWith("X6") }.sorted())
        // One polyline of three points, the route of the chosen line.
        assertEquals(3, map.polylines.single().points.size)
    }

    @Test
    fun aDockShowsItsBikesAndFreeSpaces() {
        val (explore, map) = explore()
        // Docks are told apart from other markers by their BikeShareStation tag.
        assertTrue(waitFor { map.markers.count { it.tag is BikeShareStation } == 2 })
        // The bike-share toggle (on) and the live buses toggle (off, with no favourite lines) say so in the same words.
        val toggles = explore.findViewById<View>(R.id.toggle_container)!!
        waitFor { texts(toggles).size == 2 }
        assertEquals(listOf("Live: off", "Live: on"), texts(toggles).sorted())
        // Only the e-bike left away from a dock shows on its own.
        assertTrue(waitFor { map.markers.filter { it.tag is BikeShareVehicle }.map { it.title } == listOf("Leeds Bikes e-bike") })
        // Clicking the Leeds Station dock opens the bottom sheet with its counts.
        map.clickMarker(map.markers.first { (it.tag as? BikeShareStation)?.name == "Leeds Station" })
        val sheet = explore.findViewById<View>(R.id.bottom_sheet)!!
        assertTrue(waitFor { "Leeds Station" in texts(sheet) })
        val shown = texts(sheet)
        // Only the slice from "bikes" to "available" is compared, so other texts in the sheet
        // don't matter.
        assertEquals(listOf("bikes", "1", "e-bikes", "1", "Space to drop off", "available"), shown.subList(shown.indexOf("bikes"), shown.indexOf("available") + 1))
    }

    @Test
    fun tappingAStopShowsItsAlertAndOpensItsBusTimes() {
        val (explore, map) = explore()
        assertTrue(tapStop(explore, map, "Briggate"))
        val shown = texts(explore.findViewById<View>(R.id.bottom_sheet)!!)
        listOf("Briggate", "Stop B1", "1 service update", "Show departures", "Track buses", "Get me here")
            .forEach { assertTrue("$it in $shown", it in shown) }
        // The departures button starts the board with the stop's URL in EXTRA_STOP_HREF, ending in
        // Briggate's code.
        explore.findViewById<View>(R.id.button_departures)!!.performClick()
        val board = shadowOf(explore).nextStartedActivity
        assertEquals(StopDepartureBoardActivity::class.java.name, board.component?.className)
        assertTrue(board.getStringExtra("EXTRA_STOP_HREF")!!.endsWith("/network/stops/450010001"))
    }

    @Test
    fun aLongPressShowsHowFarICanWalk() {
        val (_, map) = explore()
        val point = LatLng(53.7990, -1.5440)
        // A long press draws one circle at the point. At the starting zoom its radius is 5 × 70 =
        // 350.
        map.longClickMap(point)
        assertEquals(point, map.circles.single().center)
        assertEquals(5 * 70.0, map.circles.single().radius, 0.1)
        // Zoomed out, the ring is the 25-minute walk.
        map.moveCamera(CameraUpdateFactory.zoomTo(13f))
        // Gives the zoom time to reach the circle. At zoom 13 the radius becomes 25 × 70 = 1750.
        waitFor(500) { false }
        assertEquals(25 * 70.0, map.circles.single().radius, 0.1)
        // A plain tap on the map clears the circle.
        map.clickMap(point)
        assertTrue(map.circles.isEmpty())
    }

    @Test
    fun aPlaceSearchedFromTheMapCanBeTravelledTo() {
        val (explore, map) = explore()
        explore.findViewById<TextView>(R.id.search_edit_text)!!.text = "kirkgate"
        explore.findViewById<View>(R.id.search_frame)!!.performClick()
        // The search start is also queued as a plain started activity. Taking it here leaves the
        // queue clear for the planner intent read below.
        val request = shadowOf(explore).nextStartedActivityForResult
        shadowOf(explore).nextStartedActivity
        val search = open<SearchActivity>(request.intent)
        assertTrue(waitFor { recyclers(search).any { list -> rows(list).any { "Kirkgate Market" in texts(it) } } })
        recyclers(search).flatMap { rows(it) }.first { "Kirkgate Market" in texts(it) }.performClick()
        // The search's result code and intent are handed back to explore as its activity result.
        shadowOf(explore).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        assertTrue(waitFor { "Kirkgate Market" in texts(explore.findViewById<View>(R.id.bottom_sheet)!!) })
        // The camera moves to the chosen place, and the planner later receives that same point as
        // the destination.
        assertEquals(LatLng(53.7968, -1.5400), map.cameraPosition.target)
        explore.findViewById<View>(R.id.search_result_get_me_here)!!.performClick()
        val planner = shadowOf(explore).nextStartedActivity
        assertEquals(JourneyPlannerActivity::class.java.name, planner.component?.className)
        val journey = planner.getParcelableExtra<SavedJourney>(JourneyPlannerActivity.EXTRA_SAVED_JOURNEY)!!
        assertEquals(LatLng(53.7968, -1.5400), journey.destination)
    }

    @Test
    fun theBannerTellsOfTheNetworksDisruptionsAndOpensThem() {
        val (explore, _) = explore()
        // A lambda, so each read looks the view up again.
        val banner = { explore.findViewById<TextView>(R.id.alert_details_text) }
        // Two alerts are running (one has ended, one is yet to start): the banner speaks of several.
        assertTrue(waitFor { banner()?.text?.toString() == "Several updates across the network" })
        (banner()!!.parent as View).performClick()
        // The banner text's parent view takes the click and opens the disruptions list.
        assertEquals(DisruptionsActivity::class.java.name, shadowOf(explore).nextStartedActivity.component?.className)
    }

    /** M12: "Track buses" on a stop's sheet opens a map of the buses still on their way to that stop. */
    @Test
    fun trackingAStopShowsTheBusesHeadingThere() {
        // "Track buses" on the stop's sheet has the id button_destinations.
        val live = open<LiveBusesActivity>(fromStopSheet("Briggate", R.id.button_destinations))
        val map = mapOf(live)!!
        // The stop's two lines are drawn; of the buses heading for Briggate, line 1 back from Headingley is in view
        // (the X6 from Bradford is still off the map); line 1 out to Headingley has passed the stop.
        assertTrue(waitFor { map.polylines.size == 2 && map.markers.any { it.title == "1 inbound" } })
        // The camera centres on the stop, and only the bus on its way to it has a titled marker.
        assertEquals(LatLng(53.7985, -1.5424), map.cameraPosition.target)
        assertEquals(listOf("1 inbound"), map.markers.mapNotNull { it.title })
        assertTrue("Briggate" in texts(live) && "Stop B1" in texts(live))
    }
}
