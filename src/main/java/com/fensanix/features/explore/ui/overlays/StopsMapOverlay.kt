/*
 * Shows stops as map markers once the camera is zoomed in far enough, fetching the stops for the
 * visible area and opening a bottom-sheet window for the selected stop. connect injects
 * dependencies, wires the marker adapter to the map, loads favourite stop links, closes any stale
 * stop window and runs a first search; later searches run on camera idle, and large bearing
 * changes during camera moves trigger re-rendering. The adapter calls back into stopMarkerUpdater
 * to draw and stopMarkerSelected on selection changes, and both read shared state: lastBearing,
 * the favourites cache and the selected marker held by the adapter. FlowBus favourite events
 * update the cache and redraw the affected marker.
 */
package com.fensanix.features.explore.ui.overlays

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.StopFavouriteEvent
import com.fensanix.api.helper.StopsHelper
import com.fensanix.api.models.MapInfo
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.info.ModalWindowFragment
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.asCoordinate
import com.fensanix.locales.str
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.distanceTo
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.fensanix.moose.util.toAbsLink
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class StopsMapOverlay : MapOverlay() {

    companion object {
        /**
         * Shared by every instance and mutable. The adapter gets it truncated to an Int while
         * searches compare the Float, so a value of 15.5 gives the adapter 15 but skips searching
         * at zoom 15.2.
         */
        var MIN_ZOOM = 15f
    }

    @Inject
    lateinit var stopsHelper: StopsHelper

    @Inject
    lateinit var renderer: StopMarkerRenderer

    @Inject
    lateinit var favouritesPreferences: FavouritesPreference

    /**
     * Compared against item.href.toAbsLink().href when rendering. Being a list, adding the same
     * stop twice keeps two entries and a single remove drops only one.
     */
    private val favouriteStopsCache = ArrayList<String>()

    /**
     * Starting at 0,0 means the first search proceeds from any place more than 100 m away. It is
     * updated only on a successful response, so a failed search is retried on the next camera
     * idle.
     */
    private var lastCenter: LatLng = LatLng(0.0, 0.0)
    private var lastBearing = 0f
    /**
     * Replaced by each getStops call and cancelled before every new search and on disconnect, so
     * only one request is in flight.
     */
    private var currentApiTask: Job = Job()

    /**
     * Adds a fresh Job, so cancelChildren on this scope stops pending marker renders without
     * cancelling coroutineScope itself.
     */
    private val renderScope = coroutineScope + Job()
    /**
     * Items are keyed by atcoCode; a stop with no location yields a null LatLng.
     */
    private val markerAdapter: MapMarkerAdapter<Stop> by lazy {
        MapMarkerAdapter(coroutineScope,
                this::stopMarkerUpdater,
                this::stopMarkerSelected,
                { item: Stop -> item.location?.getLatLng() },
                { item: Stop -> item.atcoCode },
                Stop::class.java)
        }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        val context = activity
        // Injection comes first so the lateinit renderer and helpers are set before the adapter
        // can request any marker render.
        context.exploreComponent().inject(this)
        super.connect(map, activity)
        markerAdapter.connect(map, context)
        markerAdapter.minimumZoom = MIN_ZOOM.toInt()
        markerAdapter.defaultZIndex = zIndex
        markerAdapter.recycleItems = true
        // Seeds the bearing so the first onCameraMove compares against the real camera rather than
        // zero.
        lastBearing = map.cameraPosition.bearing
        // Tied to the activity's lifecycleScope, so the subscription ends with the activity rather
        // than with disconnect.
        FlowBus.subscribe<StopFavouriteEvent>(activity.lifecycleScope, this::onStopFavourite)
        favouriteStopsCache.clear()
        favouriteStopsCache.addAll(favouritesPreferences.retrieve().stops.map { stop -> stop.href })
        // dismiss any open windows
        activity?.supportFragmentManager?.apply {
            (findFragmentById(R.id.bottom_sheet) as? StopModalWindowFragment)?.let { currentFragment ->
                beginTransaction().remove(currentFragment).commitAllowingStateLoss()
            }
        }
        searchForStops()
    }

    override fun disconnect() {
        super.disconnect()
        // Cancelling the request stops a late success callback from refilling the adapter after it
        // is disconnected.
        currentApiTask.cancel()
        markerAdapter.disconnect()
    }

    override fun onBackPressed(): Boolean {
        return if (dismissWindow()) {
            true
        } else {
            super.onBackPressed()
        }
    }

    @Suppress("unused")
    fun onStopFavourite(stopEvent: StopFavouriteEvent) {
        // Update cache to reflect the new value
        if (stopEvent.isFavourite) {
            favouriteStopsCache.add(stopEvent.stop.href.toAbsLink().href)
        }else {
            favouriteStopsCache.remove(stopEvent.stop.href.toAbsLink().href)
        }
        // Replaces the item set with just this stop, then redraws its marker if present, keeping
        // its selected state and marking it as not new.
        markerAdapter.updateItemSet(arrayListOf(stopEvent.stop))
        markerAdapter.findMarkerForItem(stopEvent.stop)?.let { marker ->
            markerAdapter.markerUpdater(marker, stopEvent.stop, stopEvent.stop.location!!.getLatLng(), marker == selectedMarker, false)
        }
    }

    /**
     * Rendering runs asynchronously in renderScope and does nothing if the activity is gone; with
     * no map the zoom falls back to 0 and the bounds to null.
     */
    fun stopMarkerUpdater(marker: Marker, item: Stop, location: LatLng, selected: Boolean, newMarker: Boolean) {
        renderScope.launch {
            activity?.let {
                val renderInfo = MapInfo(
                    lastBearing,
                    map?.cameraPosition?.zoom ?: 0f,
                    map?.visibleBounds(),
                    item,
                    selected,
                    favouriteStopsCache.contains(item.href.toAbsLink().href),
                    isNew = newMarker
                )
                renderer.renderMarker(marker, renderInfo)
                marker.title = "${item.commonName} ${item.stopType} ${str(R.string.content_description_journey_stop)} ${str(item.bearing.stringRes)}"
                marker.position = location
            }
        }
    }

    /**
     * The previously selected marker is redrawn unselected at the overlay zIndex, the new one
     * selected at 100 so it draws above the rest. Both stops must have a location.
     */
    fun stopMarkerSelected(current: Marker?, marker: Marker?, newItem: Stop?) {
        activity?.run {
            current?.let {
                (it.tag as? Stop)?.let { stop ->
                    stopMarkerUpdater(it, stop, stop.location!!.getLatLng(), false, false)
                    it.zIndex = zIndex
                }
            }
            if (marker != null && newItem != null) {
                stopMarkerUpdater(marker, newItem, newItem.location!!.getLatLng(), true, false)
                marker.zIndex = 100f
            }
        }
    }


    private fun searchForStops() {
        currentApiTask.cancel()
        map?.run {
            // A null opBounds means no limit; otherwise a visible centre outside the operator's
            // bounds skips the search.
            if (opBounds != null && !opBounds!!.contains(this.visibleBounds().center)) {
                return
            }
            // Work out what we can see and if we want to search
            val extendedVisibleArea = this.visibleBounds(100f)
            val currentZoomPreference = this.cameraPosition.zoom
            val currentLocation = this.cameraPosition.target
            // Example: panning 60 m since the last successful search returns here without a
            // request.
            if (currentLocation.clamp().distanceTo(lastCenter.clamp()) < 100) { // No point in refreshing if you've panned by less than 100m
                return
            }
            if (opBounds != null && !opBounds!!.contains(currentLocation)) {
                return
            }
            // Below the zoom threshold the markers are cleared instead of querying.
            if (currentZoomPreference < MIN_ZOOM) {
                markerAdapter.clearMarkers(extendedVisibleArea)
            } else {
                // Hit API
                val neCoord = "${extendedVisibleArea.northeast.latitude.asCoordinate()},${extendedVisibleArea.southwest.longitude.asCoordinate()}"
                val swCoord = "${extendedVisibleArea.southwest.latitude.asCoordinate()},${extendedVisibleArea.northeast.longitude.asCoordinate()}"

                // A null stop list in the response becomes an empty list, which empties the
                // adapter's items. The second callback shows the server's message or a generic
                // one, the third a network error; both need the activity to be a BaseActivity.
                currentApiTask = stopsHelper.getStops(null, neCoord, swCoord, activity!!.lifecycleScope, {
                    lastCenter = currentLocation
                    markerAdapter.updateItemSet(it.embeds?.stops ?: ArrayList())
                }, { error, _ ->
                    SnackbarUtils.queueSnackbar((activity as BaseActivity).snackbar, error
                            ?: str(R.string.Error_Generic_Server_Error), style = SnackbarUtils.Style.Error)
                }, {
                    SnackbarUtils.queueSnackbar((activity as BaseActivity).snackbar, str(R.string.generic_network_error), style = SnackbarUtils.Style.Error)
                })
            }
        }
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
        searchForStops()
        // Pending renders are dropped once zoomed out, since those markers are being cleared.
        if (zoom < MIN_ZOOM) renderScope.coroutineContext.cancelChildren()
    }

    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Re-render markers once the bearing has changed by 10 degrees or more
        if (abs(lastBearing - bearing) >= 10) {
            lastBearing = bearing
            markerAdapter.requestRender()
        }
    }

    fun selectStop(stop: Stop) {
        map?.let { googleMap ->
            if (markerAdapter.loadedItems.none { item -> item.atcoCode == stop.atcoCode }) {
                // Add into the stop set so anything else still be updated.
                markerAdapter.loadedItems.add(stop)
            }

            var marker = markerAdapter.findMarkerForItem(stop)
            if (marker == null) {
                // The provided stop is not currently visible, add it to the map.
                marker = googleMap.addMarker(MarkerOptions()
                    .position(stop.location!!.getLatLng())
                    // Use an empty bitmap to avoid inflating a bitmap that's never used
                    .icon(BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
                    ))
                    .zIndex(100f))!!

                marker.tag = stop
                // Renders it as selected and new, replacing the 1x1 placeholder icon.
                stopMarkerUpdater(marker, stop, stop.location!!.getLatLng(), true, true)
            }

            markerAdapter.visibleMarkers.add(marker)
            // Selection goes through the same path as a user tap, so the stop window opens.
            onMarkerClick(marker)
        }
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        // A null result from the adapter means nothing is selected, so the current marker is
        // deselected; otherwise the setter stores the marker and the stop window is shown.
        return markerAdapter.markerClick(marker).also { selectedMarker ->
            if (selectedMarker == null) {
                markerAdapter.deselectMarker(this.selectedMarker)
            } else {
                this.selectedMarker = selectedMarker
                val selectedStop = selectedMarker.tag as? Stop
                val providedActivity = activity as? AppCompatActivity
                val currentMap = map // Don't reference map multiple times
                if (selectedStop != null && providedActivity != null && currentMap != null) {
                    providedActivity.supportFragmentManager.run {
                        // Fragment transactions are skipped after state is saved or the manager is
                        // destroyed, where commit would throw.
                        if (!isStateSaved && !isDestroyed) {
                            var currentFragment = findFragmentById(R.id.bottom_sheet)
                            // An open stop window is reused by pointing it at the new stop and
                            // reconnecting it; any other modal window is dismissed and replaced.
                            if (currentFragment is StopModalWindowFragment) {
                                currentFragment.stopHref = selectedStop.href
                                currentFragment.selectedMarker = this@StopsMapOverlay.selectedMarker
                                currentFragment.connect(infoWindow!!, currentMap)
                            } else {
                                // Dismiss any old fragments
                                (currentFragment as? ModalWindowFragment)?.dismiss()
                                currentFragment = StopModalWindowFragment.newInstance(selectedStop, infoWindow!!, currentMap, this@StopsMapOverlay.selectedMarker)
                                beginTransaction().replace(R.id.bottom_sheet, currentFragment).commit()
                            }
                            (currentFragment as? ModalWindowFragment)?.let { modalFrag ->
                                modalFrag.destroyCallback = {
                                    markerAdapter.deselectMarker()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain map tap deselects and closes the window; a long tap only deselects.
     */
    override fun onMapClick(latLng: LatLng?) {
        markerAdapter.deselectMarker(selectedMarker)
        dismissWindow()
    }

    override fun onMapLongClick(latLng: LatLng?) {
        markerAdapter.deselectMarker(selectedMarker)
    }

    fun getLoadedItems(): ArrayList<Stop> {
        return markerAdapter.loadedItems
    }

    /**
     * Returns true only when a stop window was open and has been dismissed, which lets
     * onBackPressed consume the press.
     */
    private fun dismissWindow(): Boolean {
        val providedActivity = activity as? AppCompatActivity
        if (providedActivity != null) {
            providedActivity.supportFragmentManager.run {
                val currentFragment = findFragmentById(R.id.bottom_sheet)
                if (currentFragment is StopModalWindowFragment) {
                    markerAdapter.deselectMarker(selectedMarker)
                    currentFragment.dismiss()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Held by the adapter; setting it stores the marker, then notifies the adapter with the stored
     * marker and its stop so it is redrawn as selected.
     */
    private var selectedMarker: Marker?
        get() = markerAdapter.selectedMarker
        set(value) {
            markerAdapter.selectedMarker = value
            markerAdapter.markerSelected(markerAdapter.selectedMarker, value, value?.tag as? Stop)
        }

    /**
     * Read from operator preferences on each access, so a change applies from the next search.
     */
    private val opBounds: LatLngBounds?
        get() = mooseComponent().operatorPrefs().bounds
}
