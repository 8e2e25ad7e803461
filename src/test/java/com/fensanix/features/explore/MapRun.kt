/*
 * Sets up the map screens' tests by placing the phone with location granted and on, fixing the
 * hour the test server's buses run at, opening the launch screen until the operator's area is
 * stored and then the explore map, and finding that map through nested fragments. The helpers
 * build on one another: fromStopSheet calls busesAt, then explore, which calls phoneAt and mapOf,
 * then tapStop, which waits on stopMarkers. The hour lives in NetworkRoutes.timeSource, which the
 * server reads until busesAt or busesNow sets it again. waitFor advances the main looper on each
 * poll, so delayed marker renders and polls get to run.
 */
package com.fensanix.features.explore

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun
import com.fensanix.AppRun.laidOut
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.LaunchActivity
import com.fensanix.api.Stop
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.NetworkRoutes

/**
 * What the map jobs' tests share: the phone at a place with location on, the explore map opened once the start has
 * stored the operator's area, the stand-in map of a screen, lists laid out, and the server's buses at a set hour.
 */
object MapRun {

    /**
     * Dates and times for the fixed clock are taken in this zone, so the hour given to busesAt is
     * a wall-clock hour there and not in the machine's zone.
     */
    private val zone = ZoneId.of("Europe/London")

    /** The server's buses run as at [hour]:[minute] today, an hour when every line runs. */
    fun busesAt(hour: Int = 12, minute: Int = 7) {
        // Builds an instant from today's date at the given hour, so busesAt(12, 7) gives 12:07
        // local time today; Clock.fixed freezes it, and the server sees the same time however long
        // the test runs.
        NetworkRoutes.timeSource = Clock.fixed(LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant(), zone)
    }

    /**
     * As AppRun.waitFor, but the phone's clock moves on with the wait, so that work the screens delay on the main
     * thread (marker renders staggered by a few milliseconds, polls) runs too.
     */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean =
        AppRun.waitFor(millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Puts the server back on the real clock in the same zone, undoing busesAt.
     */
    fun busesNow() {
        NetworkRoutes.timeSource = Clock.system(zone)
    }

    /** The phone is at [lat], [lng], with location allowed and on. */
    fun phoneAt(lat: Double, lng: Double) {
        phone()
        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted on the application itself, so any screen that checks the
        // permission finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled before the fix is simulated on it, so a screen reading that
        // provider gets this position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the present time rather than left at zero.
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** The explore map, opened after the start (which stores the operator's area), with the phone near Leeds market. */
    fun explore(lat: Double = 53.7970, lng: Double = -1.5450): Pair<ExploreActivity, GoogleMap> {
        // Location is set before any screen opens, so the start and the map both find the phone
        // already placed.
        phoneAt(lat, lng)
        val launch = open<LaunchActivity>()
        // The map is opened only once the launch screen has stored the operator's centre, as the
        // doc comment requires.
        waitFor { OperatorPreferences(launch).hasCenter }
        // Takes the launch screen's started activity off the queue, so it is not left there for
        // later nextStartedActivity checks.
        shadowOf(launch).nextStartedActivity
        val explore = open<ExploreActivity>()
        // mapOf runs twice: once to wait until the fragment's map is ready, and again to return
        // it. The !! relies on that wait having found one.
        waitFor { mapOf(explore) != null }
        return explore to mapOf(explore)!!
    }

    /** The stand-in map of a screen, wherever its map fragment sits. */
    fun mapOf(activity: FragmentActivity): GoogleMap? {
        // Flattens the fragment tree depth first, each fragment followed by its children, so a map
        // fragment nested inside another fragment is still found.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // Takes the first SupportMapFragment whose map arrives within two seconds; if none does,
        // the result is null.
        return all(activity.supportFragmentManager.fragments).filterIsInstance<SupportMapFragment>().firstNotNullOfOrNull {
            var map: GoogleMap? = null
            // The map arrives through a callback, so the wait below turns the looper until the
            // callback has run.
            it.getMapAsync { ready -> map = ready }
            waitFor(2_000) { map != null }
            map
        }
    }

    /**
     * Only markers tagged with a Stop count, and any other marker on the map is ignored.
     */
    fun stopMarkers(map: GoogleMap) = map.markers.filter { it.tag is Stop }

    /** Taps the stop's marker on the explore map; true once its sheet has loaded the stop. */
    fun tapStop(explore: ExploreActivity, map: GoogleMap, name: String): Boolean {
        // Waits for the named stop's marker first, because markers appear only after delayed
        // renders, and first below throws if none matches.
        waitFor { stopMarkers(map).any { (it.tag as Stop).commonName == name } }
        map.clickMarker(stopMarkers(map).first { (it.tag as Stop).commonName == name })
        // The destinations button turning visible is taken as the sheet having loaded the stop;
        // the result is false if that does not happen within ten seconds.
        return waitFor { explore.findViewById<View>(R.id.button_destinations)?.visibility == View.VISIBLE }
    }

    /** The screen that a button of a stop's sheet on the explore map starts, with the buses as at 12:07. */
    fun fromStopSheet(name: String, button: Int): Intent {
        busesAt(12, 7)
        val (explore, map) = explore()
        tapStop(explore, map, name)
        // The button id comes from the caller, and the intent it starts is taken from the explore
        // screen's queue.
        explore.findViewById<View>(button)!!.performClick()
        return shadowOf(explore).nextStartedActivity
    }

    /** Lays a list out on a tall screen so that its rows bind. */
    fun rows(recycler: RecyclerView): List<View> = laidOut(recycler, 6000).let { (0 until it.childCount).map(it::getChildAt) }

    /**
     * Walks the view tree depth first and collects every RecyclerView without looking inside one
     * once found; a view that is neither kind gives an empty list.
     */
    fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts from the window's decor view, so lists anywhere on the screen are found.
     */
    fun recyclers(activity: Activity) = recyclers(activity.window.decorView)
}
