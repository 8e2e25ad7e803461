package com.fensanix.mapping.ui.overlay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.mapping.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Assign to any component that should be able to hook into the map's available event handlers.
 *
 * Features included (may differ with implementation):
 *  - bottom sheet management
 *  - configuration changes:
 *     - save bundles
 *     - saved instance states
 *  - correlating [connect] and [disconnect] with activity lifecycle events
 *  - scope variable to make use of coroutines
 */
abstract class MapOverlay {
    // Common overlay operations
    var map: GoogleMap? = null
    var activity: AppCompatActivity? = null
    var infoWindow: View? = null

    // Map overlay utilities that can be shared across other shared code
    val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Left at zero unless an overlay sets it; shared so overlays can layer their shapes and be
     * ordered relative to each other.
     */
    var zIndex = 0f
    var order = 0

    /**
     * Instruct the overlay to bind itself to the map.
     * It await data from the [Activity] context.
     *
     * @param map where the markers will be bound to.
     * @param activity hosting the map and the bottom sheet.
     */
    open fun connect(map: GoogleMap, activity: AppCompatActivity) {
        // Held until disconnect clears it; keeping these past disconnect would leak the activity
        // and its map.
        this.map = map
        this.activity = activity
        // Null when the activity layout has no bottom_sheet view; overlays must tolerate a missing
        // info window.
        this.infoWindow = activity.findViewById(R.id.bottom_sheet)
    }

    /**
     * Pair with [connect] in detaching the [Activity] data.
     * Use to teardown observables as well
     * No need to teardown [Fragment] object as they do not
     * hold a reference to it.
     */
    open fun disconnect() {
        // The scope is created once per instance and cancelled here, so coroutines launched after
        // a reconnect on the same overlay never run; a fresh overlay is needed per connection.
        coroutineScope.cancel()
        activity = null
        map = null
        infoWindow = null
    }

    /**
     * Lifecycle hooks default to no-ops so overlays override only what they need.
     */
    open fun resume() { }
    open fun pause() { }
    open fun saveInstanceState() { }

    /**
     * Return true only to consume the back press; the default leaves it to the next handler.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Do nothing
    }

    open fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Do nothing
    }

    /**
     * Whenever a long click occurs on the map, present the passable point.
     *
     * @param latLng is the passable point.
     */
    open fun onMapLongClick(latLng: LatLng?) {
        // Do nothing
    }

    /**
     * Whenever a click occurs on the map, present the passable point.
     *
     * @param latLng is the passable point.
     */
    open fun onMapClick(latLng: LatLng?) {
        // Do nothing
    }

    /**
     * Whenever a marker is clicked, present the passable object.
     * Return an instance of a marker that was handled <b>only</b> if the
     * current overlay should consume that marker click.
     *
     * @param marker is the object returned from the click event.
     * @return the object handled by the current overlay.
     */
    open fun onMarkerClick(marker: Marker?): Marker? {
        // Do nothing
        return null
    }

    /**
     * Whenever a marker click has been handled by an overlay, present the handled
     * marker together with the overlay that handled it.
     *
     * @param marker is the object returned from the click event.
     * @param self the overlay that handled the marker.
     */
    open fun onMarkerHandled(marker: Marker?, self: MapOverlay) {
        // Do nothing
    }
}
