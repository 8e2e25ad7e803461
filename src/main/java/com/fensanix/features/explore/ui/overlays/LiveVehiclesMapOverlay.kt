/*
 * Keeps a map marker for every vehicle the polled links report, along with the lines' shapes.
 * connect wires a MapMarkerAdapter to the map and gives the lines provider a toggle callback.
 * enable then draws the shapes and launches one polling loop per vehicles link in pollScope; each
 * loop stores its answer in latestVehicles and passes the merged list to the adapter. The adapter
 * calls vehicleMarkerUpdater, which draws on renderScope, and vehicleMarkerSelected when the
 * selection changes. A marker click opens or repoints a VehicleModalWindowFragment in the bottom
 * sheet. pause and disable cancel the polls, and disable also clears everything and saves the
 * layer as off.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.VehicleFeature
import com.fensanix.api.models.MapInfo
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.banners.VehicleMapBanner
import com.fensanix.features.explore.ui.info.ModalWindowFragment
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.framework.util.handleResponse
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Draws the live vehicles of the lines the lines provider offers (on the explore map, the
 * favourite lines), with their shapes, polling each line's vehicles link while enabled.
 */
open class LiveVehiclesMapOverlay : MapOverlay() {

    companion object {
        /**
         * Poll interval in milliseconds between refreshes of each vehicles link.
         */
        const val REFRESH_TIME = 10000L // 10s
    }

    @Inject lateinit var linesProvider: LinesProvider

    @Inject lateinit var vehiclesProvider: VehiclesProvider

    @Inject lateinit var shapesProvider: ShapesProvider

    @Inject lateinit var markerRenderer: VehicleMarkerRenderer

    /**
     * Stays true across pause, which is how resume knows to restart, and only disable sets it back
     * to false.
     */
    var isRunning: Boolean = false
        private set

    var toggleCallback: (enabled: Boolean) -> Unit = {}

    /**
     * The bearing the markers were last drawn for, which onCameraMove measures turns against.
     */
    private var lastBearing = 0f

    /** Each vehicles link's latest answer; the map shows them all together. */
    private val latestVehicles = HashMap<String, List<VehicleFeature>>()

    /**
     * The polls run in their own Job, so disabling stops them and leaves the overlay's scope
     * usable for the next enable.
     */
    private val pollScope = coroutineScope + Job()
    /**
     * Rendering gets its own Job too, so onCameraIdle can cancel pending renders without stopping
     * the polls.
     */
    private val renderScope = coroutineScope + Job()

    /**
     * Built on first use. The adapter calls vehicleMarkerUpdater to draw a marker and
     * vehicleMarkerSelected when the selection changes, and it reads each vehicle's position from
     * location and its id from properties.vehicle.
     */
    protected val markerAdapter: MapMarkerAdapter<VehicleFeature> by lazy {
        MapMarkerAdapter(
            coroutineScope,
            ::vehicleMarkerUpdater,
            ::vehicleMarkerSelected,
            { item: VehicleFeature -> item.location.getLatLng() },
            { item: VehicleFeature -> item.properties.vehicle },
            VehicleFeature::class.java
        )
    }

    /**
     * The vehicles links polled while enabled: each offered line's.
     */
    open val vehiclesHrefs: List<String>
        get() = linesProvider.provideLines().mapNotNull { it.vehiclesLink }

    /**
     * What the shapes provider draws while enabled: the offered lines.
     */
    open val shapeItems: List<Any>
        get() = linesProvider.provideLines()

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        // Seeded from the camera so the first turn is measured from the real heading, not 0.
        lastBearing = map.cameraPosition.bearing
        markerAdapter.minimumZoom = VehicleMapBanner.VEHICLE_MIN_ZOOM
        markerAdapter.defaultZIndex = zIndex
        // Each poll answers with the whole set of its link's vehicles, so the set handed over is
        // all links' latest answers together and vehicles gone from it are dropped.
        markerAdapter.retainHiddenItems = false
        markerAdapter.connect(map, activity)
        // The lines provider turns the layer on or off once its lines are known, and again when
        // its line selection changes.
        linesProvider.toggleCallback = { enabled -> if (enabled) enable() else disable() }
        // Loading runs on the activity's lifecycleScope, so it ends with the activity.
        linesProvider.loadLines(activity.lifecycleScope)
    }

    override fun disconnect() {
        // Polls are cancelled before the providers and markers are cleared, and isRunning is left
        // as it was.
        pollScope.coroutineContext.cancelChildren()
        vehiclesProvider.clear()
        shapesProvider.clear()
        markerAdapter.disconnect()
        super.disconnect()
    }

    override fun resume() {
        // pause() stopped the polls but kept isRunning, so enable() starts them again.
        if (isRunning) enable()
    }

    override fun pause() {
        // Only the polls stop: the markers, shapes and latestVehicles stay as they are until
        // resume calls enable.
        pollScope.coroutineContext.cancelChildren()
        vehiclesProvider.pause()
    }

    /**
     * Shows the shapes and starts polling the vehicles links.
     */
    open fun enable() {
        val activity = activity ?: return
        val map = map ?: return

        // Cancelling first means a repeat enable, from resume or from the lines toggle, leaves one
        // poll per link rather than two.
        pollScope.coroutineContext.cancelChildren()
        isRunning = true
        saveEnabled(true)
        toggleCallback(true)

        // Cleared and refilled from shapeItems so the shapes match the lines offered at this
        // moment.
        shapesProvider.clear()
        shapesProvider.items.clear()
        shapesProvider.items.addAll(shapeItems)
        shapesProvider.displayShapes(map, activity)

        vehiclesProvider.clear()
        // Emptied as well, so links dropped since the last enable no longer add their old vehicles
        // to the set.
        latestVehicles.clear()
        vehiclesProvider.items.addAll(vehiclesHrefs)
        // items is untyped, so each entry is turned back into its href string.
        vehiclesProvider.items.forEach { pollVehicles(it.toString()) }
    }

    /**
     * Stops the polls and removes the vehicles and shapes from the map.
     */
    open fun disable() {
        activity ?: return

        // Polls are cancelled before the markers are cleared, so a late answer adds none back.
        pollScope.coroutineContext.cancelChildren()
        isRunning = false
        saveEnabled(false)
        vehiclesProvider.clear()
        latestVehicles.clear()
        shapesProvider.clear()
        markerAdapter.clearAll()
        toggleCallback(false)
    }

    /**
     * The explore map remembers the user's choice; the overlays for one stop or journey don't.
     */
    protected open fun saveEnabled(enabled: Boolean) {
        activity?.mooseComponent()?.mapPreferences()?.isLiveBusesEnabled = enabled
    }

    private fun pollVehicles(href: String) {
        if (href.isBlank()) return
        // One loop per link fetches, merges and waits REFRESH_TIME until pollScope's children are
        // cancelled. After a failed request the link's last vehicles stay in place, and the fetch
        // is tried again after the same wait.
        pollScope.launch {
            while (isActive) {
                vehiclesProvider.api.getVehicles(href).handleResponse({ response ->
                    response?.let {
                        // Example: if link A answers with 3 vehicles and link B with 2, the set
                        // holds 5. When A next answers with 1, the set holds 3 and A's two missing
                        // vehicles are dropped.
                        latestVehicles[href] = it.vehicles
                        markerAdapter.updateItemSet(latestVehicles.values.flatten())
                    }
                })
                delay(REFRESH_TIME)
            }
        }
    }

    /**
     * Launched so that drawing does not run inside the adapter's call. The info takes the last
     * drawn bearing, the zoom (0 when there is no map) and the visible bounds.
     */
    fun vehicleMarkerUpdater(marker: Marker, item: VehicleFeature, location: LatLng, selected: Boolean, newMarker: Boolean) {
        renderScope.launch {
            val context = activity ?: return@launch
            val info = MapInfo(
                bearing = lastBearing,
                zoom = map?.cameraPosition?.zoom ?: 0f,
                bounds = map?.visibleBounds(),
                item = item,
                selected = selected,
                isNew = newMarker
            )
            markerRenderer.renderMarker(context, marker, info)
            // The title is the line name and the non-blank direction, joined by a space. Both
            // values give "name direction", a blank direction gives the name alone, and neither
            // gives an empty title.
            marker.title = listOfNotNull(item.line?.name, item.properties.direction.takeIf { it.isNotBlank() })
                .joinToString(" ")
            marker.position = location
            // A selected vehicle is raised above the other markers.
            marker.zIndex = if (selected) 100f else zIndex
        }
    }

    /**
     * The previous marker, found through its tag, is redrawn unselected and the new one is drawn
     * selected. A null marker or item only unselects the old one.
     */
    fun vehicleMarkerSelected(current: Marker?, marker: Marker?, newItem: VehicleFeature?) {
        activity ?: return
        current?.let {
            (it.tag as? VehicleFeature)?.let { vehicle ->
                vehicleMarkerUpdater(it, vehicle, vehicle.location.getLatLng(), false, false)
            }
        }
        if (marker != null && newItem != null) {
            vehicleMarkerUpdater(marker, newItem, newItem.location.getLatLng(), true, false)
        }
    }

    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Vehicle arrows are drawn relative to the map, so they are redrawn once the map has
        // turned by 10 degrees or more.
        if (abs(lastBearing - bearing) >= 10) {
            lastBearing = bearing
            markerAdapter.requestRender()
        }
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Idle always records the final bearing, so later renders use it even after turns too
        // small for onCameraMove.
        lastBearing = bearing
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
        if (zoom < VehicleMapBanner.VEHICLE_MIN_ZOOM) renderScope.coroutineContext.cancelChildren()
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        val selected = markerAdapter.markerClick(marker)
        if (selected == null) {
            markerAdapter.deselectMarker()
            return null
        }
        // A selected marker without a VehicleFeature tag stays selected but opens no window.
        val vehicle = selected.tag as? VehicleFeature ?: return selected

        // Without an activity, map or sheet the selection still stands, but no window is shown.
        val fm = activity?.supportFragmentManager ?: return selected
        val map = map ?: return selected
        val sheet = infoWindow ?: return selected
        // A commit after the manager has saved state would throw, so the window is skipped and the
        // selection is kept.
        if (fm.isStateSaved || fm.isDestroyed) return selected

        // A vehicle window already showing is pointed at the new vehicle; any other is replaced.
        var fragment = fm.findFragmentById(R.id.bottom_sheet)
        if (fragment is VehicleModalWindowFragment) {
            fragment.vehicle = vehicle
            fragment.connect(sheet, map)
        } else {
            (fragment as? ModalWindowFragment)?.dismiss()
            fragment = VehicleModalWindowFragment.newInstance(vehicle, sheet, map)
            // commit runs later, so the new window's view and its connect arrive through
            // runOnAttach.
            fm.beginTransaction().replace(R.id.bottom_sheet, fragment).commit()
        }
        // Closing the window clears the marker selection.
        fragment.destroyCallback = { markerAdapter.deselectMarker() }
        return selected
    }

    override fun onMapClick(latLng: LatLng?) {
        markerAdapter.deselectMarker()
        dismissWindow()
    }

    override fun onBackPressed() =
        if (dismissWindow()) true
        else super.onBackPressed()

    /**
     * Closes an open vehicle window; true only when one was open, so a back press is consumed only
     * then.
     */
    fun dismissWindow(): Boolean {
        val fm = activity?.supportFragmentManager ?: return false
        val fragment = fm.findFragmentById(R.id.bottom_sheet) as? VehicleModalWindowFragment ?: return false
        // Cleared here as well as by destroyCallback, so the marker is unselected before the
        // fragment is destroyed.
        markerAdapter.deselectMarker()
        fragment.dismiss()
        return true
    }
}
