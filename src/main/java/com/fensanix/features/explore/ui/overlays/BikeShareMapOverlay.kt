/*
 * Shows bike-share vehicles and docking stations as map markers and opens a bottom-sheet detail
 * window when one is tapped. connect injects dependencies and sets up two marker adapters, one for
 * vehicles and one for stations, with the same zoom threshold and z-index. It then fetches the
 * scheme list once and enables the layer if the saved map preference is on. enable polls each
 * scheme's link, and each response that has embedded data stores that scheme's colours and hands
 * its vehicles and stations to the adapters. The adapters call back into the updater, selection,
 * filter and key functions here, and marker clicks try the station adapter before the vehicle
 * adapter.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.Colours
import com.fensanix.api.model.Link
import com.fensanix.api.models.MapInfo
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.explore.api.BikeShareStation
import com.fensanix.features.explore.api.BikeShareVehicle
import com.fensanix.features.explore.api.helper.BikeShareHelper
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.ModalWindowFragment
import com.fensanix.features.explore.ui.info.StationModalWindowFragment
import com.fensanix.locales.str
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.MicroMobilityRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Logic to load data about pick up and drop off bikeshare points onto a slippy map.
 */
class BikeShareMapOverlay : MapOverlay(), CoroutineScope by MainScope() {

    /**
     * Set by inject in connect, so connect must run before anything that loads schemes or bikes.
     */
    @Inject lateinit var apiHelper: BikeShareHelper

    @Inject lateinit var renderer: MicroMobilityRenderer

    companion object {
        /**
         * A getter, so the config is read again on every access: 14 when the
         * exploreBikeShareOverview feature is true, 15 when it is false or missing. connect passes
         * the Int value to the adapters, while onCameraIdle compares the Float.
         */
        val MIN_ZOOM get() = if (mooseComponent().config().features()[ConfigFeatureKey.exploreBikeShareOverview] == true) 14f else 15f
        /**
         * Interval handed to pollBikeShare, in milliseconds.
         */
        const val REFRESH_TIME = 60000L // 60s
    }

    /**
     * Adding a new Job gives the render coroutines their own job, so onCameraIdle can cancel
     * pending renders without cancelling other work in coroutineScope.
     */
    private val renderScope = coroutineScope + Job()

    // Flag used to ensure all bike sharing schemes have beeen returned before bike data is requested
    private var returnedSchemes = false

    // Flag set once at least one scheme has returned vehicle data
    private var returnedBikes = false

    /**
     * True from enable until disable. pause leaves it unchanged, so resume knows to restart
     * loading.
     */
    var isRunning: Boolean = false
        private set

    /**
     * Replaced when the scheme list arrives. It stays empty until then, and while it is empty
     * loadBikes starts no polls.
     */
    private var schemes = ArrayList<Link>()
    /**
     * Keyed by scheme name and refreshed by each poll response. The updaters fall back to default
     * Colours for schemes that have not answered yet.
     */
    private var schemeBrands = HashMap<String, Colours>()

    /**
     * Called with true by enable and false by disable, after the saved preference has been
     * updated.
     */
    var toggleCallback: (enabled: Boolean) -> Unit = {}

    /**
     * Lazy, so the adapter is built on first use in connect, after super.connect has run.
     */
    private val bikeAdapter: MapMarkerAdapter<BikeShareVehicle> by lazy {
        MapMarkerAdapter<BikeShareVehicle>(
                coroutineScope,
                ::bikeMarkerUpdater,
                ::bikeMarkerSelected,
                ::vehicleMarkerFilter,
                ::vehicleMarkerKey,
                BikeShareVehicle::class.java
        )
    }

    private val stationAdapter: MapMarkerAdapter<BikeShareStation> by lazy {
        MapMarkerAdapter<BikeShareStation>(
                coroutineScope,
                ::stationMarkerUpdater,
                ::stationMarkerSelected,
                ::stationMarkerFilter,
                ::stationMarkerKey,
                BikeShareStation::class.java
        )
    }

    /**
     * Injection comes first so apiHelper and renderer exist, and the adapters are configured
     * before they connect to the map.
     */
    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        activity.exploreComponent().inject(this)
        super.connect(map, activity)
        bikeAdapter.minimumZoom = MIN_ZOOM.toInt()
        stationAdapter.minimumZoom = MIN_ZOOM.toInt()
        bikeAdapter.defaultZIndex = super.zIndex
        stationAdapter.defaultZIndex = super.zIndex
        bikeAdapter.connect(map, activity)
        stationAdapter.connect(map, activity)
        loadSchemes {
            // A missing component or preference counts as off, so the layer stays disabled.
            if (activity.mooseComponent()?.mapPreferences()?.isBikeShareEnabled == true) enable()
        }
    }

    override fun resume() {
        // pause cancels the coroutines started in this overlay's scope, so enable is called again
        // to clear the markers and reload the bikes.
        if (isRunning) enable()
    }

    override fun pause() {
        // Only cancels work. Markers, flags and isRunning are left as they are.
        coroutineContext.cancelChildren()
    }

    override fun disconnect() {
        super.disconnect()
        bikeAdapter.disconnect()
        stationAdapter.disconnect()
    }

    /**
     * Back is consumed only when dismissWindow closed a bike or station window.
     */
    override fun onBackPressed() =
        if (dismissWindow()) true
        else super.onBackPressed()

    /**
     * Enables the BikeShare layer and starts polling the BikeShare API for the data drawn by this overlay.
     */
    fun enable() {
        activity ?: return

        // A repeat enable resets returnedBikes and clears both adapters, so the loadBikes call
        // below starts a fresh round of polls.
        if (isRunning) {
            isRunning = false
            returnedBikes = false
            bikeAdapter.clearAll()
            stationAdapter.clearAll()
        }
        isRunning = true
        // Saving the choice lets the next connect re-enable the layer on its own.
        activity?.mooseComponent()?.mapPreferences()?.isBikeShareEnabled = true
        toggleCallback(true)
        loadBikes()
    }

    /**
     * Disables the BikeShare layer
     */
    fun disable() {
        activity ?: return

        // Cancelling before clearAll stops a late poll response from filling the adapters again
        // after they are cleared.
        coroutineContext.cancelChildren()
        isRunning = false
        activity?.mooseComponent()?.mapPreferences()?.isBikeShareEnabled = false
        returnedBikes = false
        bikeAdapter.clearAll()
        stationAdapter.clearAll()
        toggleCallback(false)
    }

    /**
     * Queries the API for the supported BikeShare schemes before fetching the data.
     */
    private fun loadSchemes(callback: () -> Unit) {
        // The scheme list is fetched only once per overlay; later calls go straight to the
        // callback.
        if (!returnedSchemes) {
            // With no activity the callback never runs and returnedSchemes stays false, so a later
            // call tries the request again.
            activity ?: return
            apiHelper.getBikeShareSchemes(this, {
                returnedSchemes = true
                // A response with no links or no schemes gives an empty list.
                schemes = it.links?.schemes ?: ArrayList()
                callback()
            })
        } else {
            callback()
        }
    }

    /**
     * Polls each scheme and displays its vehicles and stations on the map.
     */
    private fun loadBikes() {
        // Once any scheme has returned data, further calls do nothing until enable or disable
        // resets the flag.
        if (!returnedBikes) {
            activity ?: return

            // One poll for each scheme. Each callback handles only its own scheme's response and
            // captures that scheme for the colour key.
            schemes.forEach { scheme ->
                apiHelper.pollBikeShare(
                    scheme.href,
                    REFRESH_TIME,
                    this,
                    { vehicleCollection ->
                        vehicleCollection.embeds ?: return@pollBikeShare
                        // Reached only when the response has embeds. A response without them
                        // leaves the flags, colours and markers as they were.
                        returnedBikes = true
                        // Requires each scheme to have a name. That name is the key the updaters
                        // look up through item.links.scheme.name.
                        schemeBrands[scheme.name!!] = vehicleCollection.colours
                        // The vehicle groups are flattened into one list, so groups of 3 and 2
                        // vehicles become 5 items.
                        bikeAdapter.updateItemSet(vehicleCollection.embeds!!.vehicles.flatMap { (_, it) -> it })
                        stationAdapter.updateItemSet(vehicleCollection.embeds!!.stations)
                    },
                    bikeSharePollEnded = {}
                )
            }
        }
    }

    /** Where a vehicle's marker goes. */
    fun vehicleMarkerFilter(item: BikeShareVehicle): LatLng? = item.location.getLatLng()

    /** What tells one vehicle from another across polls. */
    fun vehicleMarkerKey(item: BikeShareVehicle): Any = item.id

    /** Where a station's marker goes. */
    fun stationMarkerFilter(item: BikeShareStation): LatLng? = item.location.getLatLng()

    /** What tells one station from another across polls. */
    fun stationMarkerKey(item: BikeShareStation): Any = item.id

    /**
     * Renders a vehicle marker and updates its title, position and z-index.
     */
    fun bikeMarkerUpdater(marker: Marker, item: BikeShareVehicle, location: LatLng, selected: Boolean, newMarker: Boolean) {
        // Runs on renderScope so that zooming out below MIN_ZOOM can cancel the work. Title,
        // position and z-index are set only after the renderer returns.
        renderScope.launch {
            // If the activity has gone by the time this runs, the marker is left untouched.
            val context = activity ?: return@launch
            val vehicleInfo = MapInfo(
                zoom        = map?.cameraPosition?.zoom ?: 0f,
                bounds      = map?.visibleBounds(),
                item        = item,
                selected    = selected
            )

            val colours = schemeBrands[item.links.scheme.name] ?: Colours()
            renderer.renderVehicleMarker(context, marker, vehicleInfo, colours)
            marker.title    = "${item.links.scheme.name} ${item.links.vehicletype.name}"
            marker.position = location
            // A selected vehicle is lifted to 100; otherwise it goes back to the overlay's
            // z-index.
            marker.zIndex   = if (selected) 100f else zIndex
        }
    }

    /**
     * current is the previously selected marker, which may hold either kind of item in its tag. It
     * is re-rendered as unselected before the new marker is rendered as selected.
     */
    fun bikeMarkerSelected(current: Marker?, marker: Marker?, newItem: BikeShareVehicle?) {
        activity ?: return

        current?.let {
            (current.tag as? BikeShareVehicle)?.let { bike ->
                bikeMarkerUpdater(current, bike, bike.location.getLatLng(), false, false)
            }
            (current.tag as? BikeShareStation)?.let { station ->
                stationMarkerUpdater(current, station, station.location.getLatLng(), false, false)
            }
        }

        // A null marker or item means the call only deselects.
        if (marker != null && newItem != null) {
            bikeMarkerUpdater(marker, newItem, newItem.location.getLatLng(), true, false)
        }
    }

    /**
     * Renders a station marker and updates its title and position.
     */
    fun stationMarkerUpdater(marker: Marker, item: BikeShareStation, location: LatLng, selected: Boolean, newMarker: Boolean) {
        // Unlike the vehicle updater, this does not set zIndex. stationMarkerSelected handles that
        // directly.
        renderScope.launch {
            val context = activity ?: return@launch
            val stationInfo = MapInfo(
                zoom        = map?.cameraPosition?.zoom ?: 0f,
                bounds      = map?.visibleBounds(),
                item        = item,
                selected    = selected
            )

            val colours = schemeBrands[item.links.scheme.name] ?: Colours()
            renderer.renderStationMarker(context, marker, stationInfo, colours)
            // The title joins the scheme name, the station name and the available count formatted
            // into the accessibility string.
            marker.title    = "${item.links.scheme.name} ${item.name}. ${str(com.fensanix.moose.R.string.bikeshare_available_accessibility, item.available)}"
            marker.position = location
        }
    }

    /**
     * Works like bikeMarkerSelected, but sets z-index right away instead of inside the render
     * coroutine. The old marker goes back to the overlay's zIndex and the new one goes to 100.
     */
    fun stationMarkerSelected(current: Marker?, marker: Marker?, newItem: BikeShareStation?) {
        activity ?: return

        current?.let {
            (it.tag as? BikeShareStation)?.let { station ->
                stationMarkerUpdater(it, station, station.location.getLatLng(), false, false)
            }
            (it.tag as? BikeShareVehicle)?.let { bike ->
                bikeMarkerUpdater(it, bike, bike.location.getLatLng(), false, false)
            }
            it.zIndex = zIndex
        }

        marker?.let {
            newItem?.let { item ->
                stationMarkerUpdater(marker, item, item.location.getLatLng(), true, false)
            }
            marker.zIndex = 100f
        }
    }

    /** @suppress **/
    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Camera events go to both adapters so vehicles and stations stay in step.
        bikeAdapter.onCameraMove(viewport, zoom, bearing)
        stationAdapter.onCameraMove(viewport, zoom, bearing)
    }

    /** @suppress **/
    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        bikeAdapter.onCameraIdle(viewport, zoom, bearing)
        stationAdapter.onCameraIdle(viewport, zoom, bearing)
        // For example, with a threshold of 14, settling at 13.5 cancels the renders still waiting
        // to run.
        if (zoom < MIN_ZOOM) {
            renderScope.coroutineContext.cancelChildren()
        }
    }

    /** @suppress **/
    override fun onMarkerClick(marker: Marker?): Marker? {
        // Stations are checked first. If neither adapter claims the marker, both selections are
        // cleared and null is returned.
        var selected = stationAdapter.markerClick(marker)

        if (selected == null) {
            selected = bikeAdapter.markerClick(marker)
            if (selected == null) {
                stationAdapter.deselectMarker()
                bikeAdapter.deselectMarker()
            }
        }

        selected ?: return null

        // The selection is still returned when no window can be shown.
        activity ?: return selected
        val map = map ?: return selected
        val fm = activity!!.supportFragmentManager

        // Committing a fragment transaction after state is saved throws, so the window is skipped
        // at that point.
        if (fm.isStateSaved || fm.isDestroyed) return selected

        var fragment = fm.findFragmentById(R.id.bottom_sheet)

        // An existing window gets the current map and this overlay's infoWindow, which must not be
        // null here.
        if (fragment is ModalWindowFragment) {
            fragment.apply {
                this.map = map
                bottomSheet = this@BikeShareMapOverlay.infoWindow!!
            }
        }

        // A window of the matching type is reused by swapping its item and calling initialise
        // again. Otherwise a new window replaces whatever fills bottom_sheet.
        when (selected.tag) {
            is BikeShareVehicle -> {
                val bike = selected.tag as? BikeShareVehicle ?: return selected
                if (fragment is BikeModalWindowFragment) {
                    (fragment as? BikeModalWindowFragment)?.let {
                        it.bike = bike
                    }
                    (fragment as? BikeModalWindowFragment)?.initialise()
                } else {
                    fragment = BikeModalWindowFragment.newInstance(bike, infoWindow!!, map)
                    val transaction = fm.beginTransaction().replace(R.id.bottom_sheet, fragment!!)
                    transaction.commit()
                }
            }
            is BikeShareStation -> {
                val station = selected.tag as? BikeShareStation ?: return selected
                if (fragment is StationModalWindowFragment) {
                    (fragment as? StationModalWindowFragment)?.let {
                        it.station = station
                    }
                    (fragment as? StationModalWindowFragment)?.initialise()
                } else {
                    fragment = StationModalWindowFragment.newInstance(station, infoWindow!!, map)
                    val transaction = fm.beginTransaction().replace(R.id.bottom_sheet, fragment!!)
                    transaction.commit()
                }
            }
            else -> {}
        }

        // Closing the window clears the selection in the matching adapter. This is set on both
        // reused and new windows.
        fragment?.let { fragment ->
            if (fragment is StationModalWindowFragment) {
                fragment.destroyCallback = {
                    stationAdapter.deselectMarker()
                }
            } else if (fragment is BikeModalWindowFragment) {
                fragment.destroyCallback = {
                    bikeAdapter.deselectMarker()
                }
            }
        }

        return selected
    }

    /** @suppress **/
    override fun onMapClick(p0: LatLng?) {
        // A tap on empty map clears both selections and closes any window.
        bikeAdapter.deselectMarker()
        stationAdapter.deselectMarker()
        dismissWindow()
    }

    /**
     * Returns true only when the sheet held a station or bike window, which is then dismissed and
     * its adapter deselected. Any other ModalWindowFragment is dismissed but returns false, so the
     * back press goes on to super.
     */
    private fun dismissWindow(): Boolean {
        if (activity == null) return false
        val fm = activity!!.supportFragmentManager

        val fragment = fm.findFragmentById(R.id.bottom_sheet)

        if (fragment is ModalWindowFragment) {
            fragment.dismiss()
        }

        when (fragment) {
            is StationModalWindowFragment -> stationAdapter.deselectMarker()
            is BikeModalWindowFragment -> bikeAdapter.deselectMarker()
            else -> return false
        }

        return true
    }
}
