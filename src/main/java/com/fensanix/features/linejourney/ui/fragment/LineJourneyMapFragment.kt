/*
 * Shows a pinned line journey's stop visits as markers on a Google map, with a live-buses overlay,
 * inside a screen that also holds a bottom sheet and a stop list. Setup injects dependencies,
 * wires bottom-sheet padding, connects the map and subscribes to FlowBus events; stop markers are
 * drawn only once both the map and a journey exist, so whichever arrives last triggers the draw.
 * Selection is shared between the list and the map via events, with `selectedVisit`,
 * `selectedMarker` and `stopMarkers` holding the current state. Overlays are offered every camera,
 * click and back event in ascending `order`.
 */
package com.fensanix.features.linejourney.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.helper.VehiclesHelper
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.linejourney.api.JourneyRetrievedEvent
import com.fensanix.features.linejourney.api.ListStopVisitSelectedEvent
import com.fensanix.features.linejourney.api.MapStopVisitSelectedEvent
import com.fensanix.features.linejourney.api.MapStopVisitSelectionRemovedEvent
import com.fensanix.features.linejourney.api.PinnedLineJourney
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.features.linejourney.api.StopRetrievedEvent
import com.fensanix.features.linejourney.ui.overlay.JourneyBusesMapOverlay
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.afterMeasured
import com.fensanix.framework.util.asColourInt
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.ui.helper.MapHelper
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.getOrInitSupportMapFragment
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyMapBinding
import com.fensanix.moose.databinding.JourneyStopWindowBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.launch

class LineJourneyMapFragment: BaseFragment() {

    /**
     * Marker whose info window is currently open; set by `selectStop` and `drawMarkers`, and
     * cleared when a non-stop marker is clicked.
     */
    private var selectedMarker: Marker? = null

    /**
     * Overlays are always dispatched through `sortedBy { it.order }`, so list order here does not
     * matter.
     */
    private var overlays: ArrayList<MapOverlay> = arrayListOf()

    @Inject
    lateinit var liveBusesMapOverlay: JourneyBusesMapOverlay

    @Inject
    lateinit var vehiclesHelper: VehiclesHelper

    @Inject
    lateinit var favouritesPreferences: FavouritesPreference

    @Inject
    lateinit var stopMarkerRenderer: StopMarkerRenderer

    @Inject
    internal lateinit var operatorPreferences: OperatorPreferences

    override var binding: FragmentJourneyMapBinding by FragmentViewBindingPropertyDelegate(this, FragmentJourneyMapBinding::inflate)

    /**
     * Looked up in the host activity's layout, so that layout must contain these ids before first
     * access.
     */
    private val bottomSheet: View by lazy {
        requireActivity().findViewById(R.id.bottom_sheet)
    }

    private val listView: View by lazy {
        requireActivity().findViewById(R.id.list_fragment)
    }

    private var mapPadding: Rect = Rect()

    private var journey: PinnedLineJourney? = null

    private var selectedVisit: PinnedLineStopVisit? = null
        set(value) {
            field = value

            // If the map is active, focus on the visit's location
            val map = mapHelper.map()
            if (map != null && value != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(value.location, 14.0f))
            }
        }

    private lateinit var mapFragment: SupportMapFragment

    private var mapHelper = MapHelper()

    internal var bearing = 0f

    private val stopMarkers: ArrayList<Marker> = ArrayList()

    /**
     * Replaced by each `StopRetrievedEvent`, which also forces a marker redraw.
     */
    internal var startingStop: Stop? = null

    /**
     * Marks the journey's original stop visit as selected, so the following `drawMarkers` opens
     * its info window and centres the camera on it.
     */
    private val journeyRetrieved: (JourneyRetrievedEvent) -> Unit = {
        journey = it.pinnedJourney

        overlays.filterIsInstance<JourneyBusesMapOverlay>().firstOrNull()?.apply {
            setJourneys(listOf(it.journey))
            setVehiclesHref(journey?.vehiclesLink.orEmpty())
        }

        selectedVisit = journey!!.originalStopVisit

        binding.liveBusesPrompt.isVisible = journey?.vehiclesLink != null

        drawMarkers()
    }

    /**
     * Reacts to a selection made in the list: passing false avoids publishing a removal event back
     * to the list.
     */
    private val stopSelected: (ListStopVisitSelectedEvent) -> Unit = {
        clearSelections(false)
        selectedVisit = it.visit
        stopMarkers.firstOrNull { mapMarker ->
            val visit = mapMarker.tag as? PinnedLineStopVisit
            // Identity comparison, so only a marker tagged with the very same visit instance as
            // the event's is matched.
            visit === selectedVisit
        }?.let {
            selectStop(it)
        }
    }

    private val stopRetrieved: (StopRetrievedEvent) -> Unit = {
        startingStop = it.stop
        drawMarkers()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must run first, because the calls below use injected fields such as
        // `operatorPreferences`.
        requireContext().mooseComponent().lineJourneyComponent().inject(this)

        setupPaddingListeners()

        loadMap()

        // refresh the map padding once the list has been measured
        listView.afterMeasured {
            setMapPadding(mapPadding)
        }

        // Subscriptions are bound to `lifecycleScope`, so they end with the fragment's lifecycle.
        FlowBus.subscribe(lifecycleScope, journeyRetrieved)
        FlowBus.subscribe(lifecycleScope, stopSelected)
        FlowBus.subscribe(lifecycleScope, stopRetrieved)
    }

    private fun loadMap() {
        // Without Google services no map fragment is created and `mapFragment` stays
        // uninitialised.
        if (binding.map.hasGoogleServices()) {
            val center = operatorPreferences.center
            val clampedLatLng = center.clamp()
            mapFragment = getOrInitSupportMapFragment(R.id.map, clampedLatLng)

            mapHelper.connect(mapFragment) {
                // Guards against the map arriving after the activity is gone or finishing.
                if (activity == null || requireActivity().isFinishing) return@connect

                bearing = it.cameraPosition.bearing

                setupMap()
                drawMarkers()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapHelper.disconnect()
    }

    private fun setupMap() {
        mapHelper.map { map ->
            liveBusesMapOverlay.apply {
                order = 1
                zIndex = 40.0F
            }.run {
                overlays.remove(this)
                overlays.add(this)
            }

            map.uiSettings.isMyLocationButtonEnabled = false

            overlays.sortedBy { it.order }.forEach {
                it.connect(map, requireActivity() as AppCompatActivity)
            }

            map.setOnCameraMoveListener(::onCameraMove)
            map.setOnMarkerClickListener(::onMarkerClick)
            map.setOnCameraIdleListener(::onCameraIdle)
            map.setOnMapClickListener(::onMapClick)

            map.setInfoWindowAdapter(
                object : GoogleMap.InfoWindowAdapter {
                    // Returning null keeps the default window frame, with only its contents
                    // supplied by `getInfoContents`.
                    override fun getInfoWindow(marker: Marker): View? {
                        return null
                    }

                    override fun getInfoContents(marker: Marker): View {
                        // Hard cast: expects the clicked marker to carry a `PinnedLineStopVisit`
                        // tag, as set in `drawMarkers`.
                        val tag = marker.tag as PinnedLineStopVisit
                        val binding = JourneyStopWindowBinding.inflate(
                            layoutInflater,
                            this@LineJourneyMapFragment.binding.root as ViewGroup,
                            false
                        )

                        with(binding) {
                            val title = tag.title
                            stopTitle.text = title
                            stopTitle.isVisible = title.isNotEmpty()
                            stopStreet.text = tag.street
                            stopDestinationPrompt.isVisible = false
                            stopDestinationPromptSpacer.isInvisible = true
                            stopArrivalTime.text = tag.buildArrivalTimeString(requireContext())
                        }

                        return binding.root
                    }
                }
            )
        }
    }

    /**
     * Sends the settled visible bounds, zoom and bearing to each overlay in order, then re-renders
     * every stop marker icon.
     */
    fun onCameraIdle() {
        mapHelper.map { map ->
            bearing = map.cameraPosition.bearing

            val bounds = map.visibleBounds(100.0f)
            val zoom = map.cameraPosition.zoom
            overlays.sortedBy { it.order }.forEach {
                it.onCameraIdle(bounds, zoom, bearing)
            }

            repaintMarkers()
        }
    }

    fun onCameraMove() {
        mapHelper.map { map ->
            bearing = map.cameraPosition.bearing

            val bounds = map.visibleBounds(100.0f)
            val zoom = map.cameraPosition.zoom
            overlays.sortedBy { it.order }.forEach {
                it.onCameraMove(bounds, zoom, bearing)
            }
        }
    }

    fun onMapClick(latLng: LatLng) {
        clearSelections(true)

        overlays.sortedBy { it.order }.forEach {
            it.onMapClick(latLng)
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker handling is skipped.
     */
    fun onMarkerClick(marker: Marker): Boolean {
        if (stopMarkers.contains(marker)) {
            with(marker.tag as? PinnedLineStopVisit) {
                this?.let { FlowBus.publish(MapStopVisitSelectedEvent(it)) }
            }
            // Stop-bus overlay windows are dismissed so only the stop's own info window stays
            // open.
            overlays.filterIsInstance<StopBusesMapOverlay>().forEach { it.dismissWindow() }
            selectStop(marker)
            return true
        } else {
            selectedMarker?.hideInfoWindow()
            selectedMarker = null

            clearSelections(true)

            val sorted = overlays.sortedBy { it.order }

            var handled: MapOverlay? = null
            var msg: Marker? = null

            // Offers the marker to overlays in order until one returns a marker; for example, if
            // the first returns null and the second a marker, the second is `handled` and the loop
            // stops.
            var index = 0
            while (msg == null && index < sorted.size) {
                msg = sorted[index].onMarkerClick(marker)
                if (msg != null) {
                    handled = sorted[index]
                }
                index++
            }

            // Every overlay that did not claim the click gets `onMarkerClick(null)`, including
            // those never asked in the loop.
            sorted.filter { it != handled }.forEach {
                it.onMarkerClick(null)
            }

            return msg != null
        }
    }

    /**
     * Does nothing when no visit is selected; the visit is nulled before the icon is re-rendered,
     * so the old marker is drawn unselected.
     */
    private fun clearSelections(notifyStop: Boolean) {
        with(selectedVisit) {
            this?.let {
                selectedVisit = null
                selectedMarker?.let { selected -> setMarkerStopVisitIcon(selected, it) }
                if (notifyStop) FlowBus.publish(MapStopVisitSelectionRemovedEvent())
            }
        }
    }

    private fun selectStop(marker: Marker) {
        // Only acts once a journey with stop visits is loaded.
        journey?.stopVisits?.let { _ ->
            (marker.tag as? PinnedLineStopVisit)?.let {
                // Set before rendering the icon, so `setMarkerStopVisitIcon` sees this visit as
                // selected; the setter's zoom-14 animation is then followed by `zoomTo` at 15.
                selectedVisit = it
                selectedMarker = marker
                setMarkerStopVisitIcon(selectedMarker!!, it)
                selectedMarker!!.showInfoWindow()

                val map = mapHelper.map()
                if (map != null) {
                    val marker = selectedMarker!!
                    map.zoomTo(marker.position, 15.0f)
                }
            }
        }
    }

    private fun drawMarkers() {
        mapHelper.map { map ->
            if (journey == null) return@map

            // The lambda removes each marker from the map and returns true, so the list is emptied
            // too.
            stopMarkers.removeAll {
                it.remove()
                true
            }

            journey?.stopVisits?.forEach {
                val selected = selectedVisit === it
                val isOriginalStop = it == journey!!.originalStopVisit
                val marker = map.addMarker(
                    MarkerOptions()
                        .position(it.location)
                        .icon(BitmapDescriptorUtils.empty())
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.0f)
                )!!
                marker.tag = it
                stopMarkers.add(marker)

                setMarkerStopVisitIcon(marker, it)

                // Reassigning the selected visit re-triggers the setter's camera animation to this
                // stop.
                if (selected) {
                    marker.showInfoWindow()
                    selectedMarker = marker

                    selectedVisit = it
                }
            }
        }
    }

    /**
     * Redraws icons for every current stop marker using the present selection state.
     */
    private fun repaintMarkers() {
        mapHelper.map {
            stopMarkers.forEach {
                (it.tag as? PinnedLineStopVisit)?.let {
                    stopVisit -> setMarkerStopVisitIcon(it, stopVisit)
                }
            }
        }
    }

    private fun setMarkerStopVisitIcon(marker: Marker, visit: PinnedLineStopVisit) {
        // Skips rendering when the fragment is not ready.
        if (!isReady()) { return }

        val selected = visit === selectedVisit
        // Uses the journey's background colour, falling back to the theme accent when the journey
        // has none.
        val accent = journey?.colours?.background?.asColourInt()
            ?: R.attr.accent_primary.resolveColor(this@LineJourneyMapFragment.activity)
        // Blends 20% toward fully transparent black: an opaque 0xFFFF0000 becomes alpha 0xCC and
        // red 0xCC.
        val color = ColorUtils.blendARGB(accent, 0, 0.2f)
        // Expects a journey to be loaded, because of the non-null assertion.
        val isOriginalStop = visit === journey!!.originalStopVisit

        // Rendering runs in a coroutine, so the icon is applied after this method returns and a
        // marker can briefly show its empty placeholder.
        lifecycleScope.launch {
            marker.setIcon(stopMarkerRenderer.render(requireContext(), visit, selected, isOriginalStop, color))
        }
    }

    private fun setupPaddingListeners() {
        // The sheet starts collapsed and may be hidden.
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_COLLAPSED

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // `state` here is the behaviour's current state; while dragging or once
                    // collapsed, the sheet's bottom padding drops to 0.
                    if (state == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        setMapPadding(mapPadding.apply { bottom = 0 })
                    }
                }
            })
        }

        bottomSheet.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // Padding equals the sheet's laid-out height: a sheet with top 1200 and bottom
                // 1800 gives 600.
                setMapPadding(mapPadding.apply { this.bottom = (bottom - top) })
            }
        }
    }

    /**
     * The same `Rect` instance is mutated and stored; horizontal padding is fixed at 6dp, and the
     * bottom takes the larger of list height and sheet padding, e.g. list 400 and sheet 600 gives
     * 600, and a collapsed sheet gives 400.
     */
    private fun setMapPadding(value: Rect) {
        mapPadding = value

        mapHelper.map { map ->
            map.setPadding(6.dip(requireContext()),
                mapPadding.top,
                6.dip(requireContext()),
                max(listView.measuredHeight, mapPadding.bottom))
        }
    }

    /**
     * The first overlay, by order, that handles back consumes it and stops the rest from being
     * asked.
     */
    fun onBackPressed(): Boolean {
        overlays.sortedBy { it.order }.forEach {
            if (it.onBackPressed()) {
                return true
            }
        }
        return false
    }
}
