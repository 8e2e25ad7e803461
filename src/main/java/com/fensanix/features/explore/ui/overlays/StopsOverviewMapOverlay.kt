/*
 * Draws small centred dot markers for stops while the camera zoom is at least OVERVIEW_MIN_ZOOM
 * and below MIN_ZOOM, which is taken from StopsMapOverlay. Each camera idle first cancels the
 * previous stop request. It then either clears all dots or asks StopsHelper for the stops in the
 * viewport. The reply adds a dot for each located stop not yet marked, keyed by atcoCode, with an
 * icon chosen by whether the stop is a favourite. A tap on a dot zooms to MIN_ZOOM, clears the
 * dots and passes the stop to the map fragment's first StopsMapOverlay.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.helper.StopsHelper
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.framework.util.asCoordinate
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Marks every stop as a small dot at the zooms just below those where the stops overlay draws its
 * full markers; tapping a dot zooms in and selects the stop there.
 */
class StopsOverviewMapOverlay(private val mapFragment: PassengerMapFragment) : MapOverlay() {

    companion object {
        /** The zoom from which the stops overlay takes over with its full markers. */
        val MIN_ZOOM get() = StopsMapOverlay.MIN_ZOOM

        /** Below this zoom there are too many stops to mark. */
        var OVERVIEW_MIN_ZOOM = 13f
    }

    @Inject lateinit var favouritesRepository: FavouritesRepository

    @Inject lateinit var stopsHelper: StopsHelper

    @Inject lateinit var renderer: StopOverviewMarkerRenderer

    /**
     * Dots keyed by atcoCode; a stop already present is not drawn again, so dots build up across
     * camera moves within the zoom range until clear runs.
     */
    private val markers = HashMap<String, Marker>()
    /**
     * Starts as an unused Job so the first cancel has something to act on; it is then replaced by
     * the job that getStops returns.
     */
    private var currentApiTask: Job = Job()

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        activity.exploreComponent().inject(this)
        super.connect(map, activity)
        // Loads dots for the camera position at connect time, without waiting for the first camera
        // idle.
        searchForStops(map.visibleBounds(), map.cameraPosition.zoom)
    }

    override fun disconnect() {
        currentApiTask.cancel()
        clear()
        super.disconnect()
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        searchForStops(viewport, zoom)
    }

    private fun searchForStops(viewport: LatLngBounds, zoom: Float) {
        // Cancelled before any check, even when the zoom is out of range or activity is null, so
        // no older request is left running.
        currentApiTask.cancel()
        val activity = activity ?: return
        // Outside the overview's zooms the dots go; the stops overlay shows the stops from MIN_ZOOM.
        if (zoom < OVERVIEW_MIN_ZOOM || zoom >= MIN_ZOOM) {
            // At zoom 12.5, or at exactly MIN_ZOOM, all dots are removed; at 13 stops are fetched,
            // provided MIN_ZOOM is above 13.
            clear()
            return
        }
        val ne = "${viewport.northeast.latitude.asCoordinate()},${viewport.southwest.longitude.asCoordinate()}"
        val sw = "${viewport.southwest.latitude.asCoordinate()},${viewport.northeast.longitude.asCoordinate()}"
        // A reply without embeds or stops counts as an empty list, so it adds no dots and removes
        // none.
        currentApiTask = stopsHelper.getStops(null, ne, sw, activity.lifecycleScope, { hal ->
            showStops(hal.embeds?.stops ?: ArrayList())
        })
    }

    private fun showStops(stops: List<Stop>) {
        val map = map ?: return
        val context = activity ?: return
        // Stops without a location are filtered out, so the !! below can't fail, and stops already
        // marked are skipped, so each stop has one dot.
        stops.filter { it.location != null && !markers.containsKey(it.atcoCode) }.forEach { stop ->
            val marker = map.addMarker(MarkerOptions()
                .position(stop.location!!.getLatLng())
                .icon(renderer.getMarkerIcon(context, favouritesRepository.isFavourite(stop)))
                .anchor(0.5f, 0.5f)
                .zIndex(zIndex)) ?: return@forEach
            // The Stop is kept as the tag so onMarkerClick can get it back; a null from addMarker
            // skipped the stop above without recording it, so a later reply can try again.
            marker.tag = stop
            marker.title = stop.commonName
            markers[stop.atcoCode] = marker
        }
    }

    private fun clear() {
        markers.values.forEach { it.remove() }
        markers.clear()
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        // A marker with no Stop tag, or one that is not among this overlay's dots, yields null.
        val stop = marker?.tag as? Stop ?: return null
        if (!markers.containsValue(marker)) return null
        // Zooming in hands the stop to the stops overlay, which opens its window.
        map?.zoomTo(marker.position, MIN_ZOOM)
        // The dots go at once rather than on the next camera idle.
        clear()
        // Only the first StopsMapOverlay on the fragment gets the stop; with none, no stop is
        // selected.
        mapFragment.overlays.filterIsInstance<StopsMapOverlay>().firstOrNull()?.selectStop(stop)
        return marker
    }
}
