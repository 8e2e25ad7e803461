/*
 * Hosts a Google map, loads it asynchronously, styles it for day or night, and passes camera,
 * click and marker events to a list of overlays before calling caller-supplied lambdas. Every pass
 * over the overlays sorts them by ascending order. Overlays are connected when the map finishes
 * loading, or at once when the list is replaced while a map exists. They are disconnected in
 * onDestroyView. Resume, pause, state saving and back presses reach the overlays in the same
 * order.
 */
package com.fensanix.mapping.ui.fragment

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fensanix.framework.R
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.visibleBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker

class PassengerMapFragment : SupportMapFragment(), OnMapLoadedCallback {

    /**
     * Null until getMapAsync delivers a map and again after onDestroyView; every event handler
     * returns early while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Set true by either path of map(callback) or by onMapLoaded, and cleared in onDestroyView.
     */
    var loaded : Boolean = false
        private set

    private var initialPos = LatLng(0.0,0.0)
    private var initialZoom: Float = DEFAULT_ZOOM

    /**
     * With no map yet, the new list is only stored, and onMapLoaded connects it later.
     */
    var overlays : List<MapOverlay> = listOf()
        set(value) {
            field = value
            if (map() != null) invalidateOverlays()
        }

    /**
     * Hooks run after the overlays, with the map as receiver.
     */
    var mapMove: GoogleMap.() -> Unit = {}
    var mapIdle: GoogleMap.() -> Unit = {}
    /**
     * Consulted only when no overlay returns a marker for the click; its result then becomes the
     * consumed flag.
     */
    var markerClick: GoogleMap.(Marker?) -> Boolean = { false }
    var mapClick: GoogleMap.(position: LatLng?) -> Unit = {}
    var mapLongClick: GoogleMap.(position: LatLng?) -> Unit = {}

    /**
     * One object implements all five listener interfaces so setListeners can register it for every
     * event; each method forwards to the fragment's public handler.
     */
    private val defaultListeners = object : OnCameraMoveListener, OnCameraIdleListener,
        OnMapClickListener, OnMapLongClickListener, OnMarkerClickListener {
        override fun onCameraIdle() = this@PassengerMapFragment.onCameraIdle()
        override fun onCameraMove() = this@PassengerMapFragment.onCameraMove()
        override fun onMapClick(p0: LatLng) = this@PassengerMapFragment.onMapClick(p0)
        override fun onMapLongClick(p0: LatLng) = this@PassengerMapFragment.onMapLongClick(p0)
        override fun onMarkerClick(p0: Marker) = this@PassengerMapFragment.onMarkerClick(p0)
    }

    /**
     * A getter, so each read builds new options from the current initialPos and initialZoom.
     */
    private val mapOptions get() = GoogleMapOptions().apply {

        mapToolbarEnabled(false)
        rotateGesturesEnabled(true)
        tiltGesturesEnabled(false)

        camera(CameraPosition.builder().target(initialPos).zoom(initialZoom).build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Overlays save their own state; outState is not handed to them.
        overlays.asSequence().sortedBy { it.order }.forEach { overlay ->
            overlay.saveInstanceState()
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Stops at the first overlay that reports the press as consumed, so overlays with a higher
     * order are not asked.
     */
    fun onBackPressed() : Boolean {
        overlays.asSequence().sortedBy { it.order }.forEach { overlay ->
            if (overlay.onBackPressed()) return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        overlays.asSequence().sortedBy { it.order }.forEach { overlay -> overlay.resume() }
    }

    override fun onPause() {
        super.onPause()
        overlays.asSequence().sortedBy { it.order }.forEach { overlay -> overlay.pause() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setListeners and the event handlers do nothing until a later onViewCreated
        // runs setupMap again.
        map = null
        loaded = false
        overlays.asSequence().sortedBy { it.order }.forEach { overlay ->
            overlay.disconnect()
        }
    }

    private fun setupMap() = map{
        try {
            // Only the night bit of uiMode picks the dark style; day and undefined modes both use
            // the default style.
            val styleId = when (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> R.raw.dark_map
                else -> R.raw.style_json
            }
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), styleId))
        } catch (e: Resources.NotFoundException) {
            Log.e("Google map", "Can't find style.", e)
        }
        setOnMapLoadedCallback(this@PassengerMapFragment)
        setListeners(defaultListeners)
    }

    fun <T> setListeners(listener : T)
            where T: OnCameraIdleListener, T: OnCameraMoveListener,
                  T: OnMapClickListener, T: OnMapLongClickListener,
                  T: OnMarkerClickListener {
        val map = map() ?: return
        map.setOnCameraIdleListener(listener)
        map.setOnCameraMoveListener(listener)
        map.setOnMapLongClickListener(listener)
        map.setOnMapClickListener(listener)
        map.setOnMarkerClickListener(listener)
    }

    fun requireMap() = map!!

    fun map() : GoogleMap?{
       return map
    }

    /**
     * A cached map runs the callback at once. Otherwise the async map is cached, but the callback
     * runs only if isReady() returns true; if not, it is dropped.
     */
    fun map(callback: GoogleMap.() -> Unit) {
        map?.let { googleMap ->

            loaded = true
            callback.invoke(googleMap)

        }?: getMapAsync { googleMap ->

            map = googleMap
            if (isReady())
            {
                loaded = true
                callback.invoke(googleMap)
            }

        }
    }

    /**
     * Overlays are connected before loaded is set; my-location is then turned on, subject to the
     * permission check.
     */
    override fun onMapLoaded() {
        map?.let {
            invalidateOverlays()
            loaded = true
            it.isBuildingsEnabled = false
            it.isIndoorEnabled = false
            setMyLocationEnabled(true)
        }
    }

    fun setMyLocationEnabled(enable : Boolean) {
        map?.let {
            val activity = requireActivity()
            // Returns silently without location permission, and a SecurityException from the map
            // is ignored.
            if (!GpsUtils.hasLocationPermission(activity)) return
            try {
                it.isMyLocationEnabled = enable
            }
            catch (ignore : SecurityException){}
        }
    }

    /**
     * Example: overlays with orders 1, 2 and 3, where 2 returns marker m. Overlay 1 returns null,
     * so the loop stops at 2. All three then get onMarkerHandled(m, overlay 2). Overlays 1 and 3
     * get onMarkerClick(null), and the method returns true without consulting markerClick. If none
     * returns a marker, no overlay gets onMarkerHandled, and the result comes from markerClick.
     */
    fun onMarkerClick(p0: Marker?) : Boolean {
        val map = this.map() ?: return false

        var marker : Marker? = null
        var overlay : MapOverlay? = null

        // The first overlay (by order) that returns a marker handles the click
        for (candidate in overlays.asSequence().sortedBy { it.order }) {

            marker = candidate.onMarkerClick(p0)
            if (marker != null) { overlay = candidate; break }
        }

        overlays.asSequence().sortedBy { it.order }.forEach {element ->

            overlay?.let {
                element.onMarkerHandled(marker,it)
            }
            // Every overlay except the handler gets a second call with null, even ones already
            // asked in the first loop.
            if (element != overlay) element.onMarkerClick(null)

        }

        return marker != null || markerClick(map, p0)
    }

    fun onMapClick(p0: LatLng?) {
        val map = this.map() ?: return

        overlays.asSequence().sortedBy { it.order }.forEach {
            it.onMapClick(p0)
        }
        mapClick(map,p0)
    }

    fun onMapLongClick(latLng: LatLng?) {
        val map = this.map() ?: return
        overlays.asSequence().sortedBy { it.order }.forEach {
            it.onMapLongClick(latLng)
        }
        mapLongClick(map,latLng)
    }

    fun onCameraMove() {
        val map = this.map() ?: return

        // One snapshot of bearing, bounds and zoom is taken per event and shared by every overlay.
        val bearing = map.cameraPosition.bearing
        val bounds = map.visibleBounds(TOP_MARGIN)
        val zoom = map.cameraPosition.zoom

        overlays.asSequence().sortedBy { it.order }.forEach {
            it.onCameraMove(bounds, zoom, bearing)
        }
        mapMove(map)
    }

    fun onCameraIdle() {
        val map = this.map() ?: return

        val bearing = map.cameraPosition.bearing
        val bounds = map.visibleBounds(TOP_MARGIN)
        val zoom = map.cameraPosition.zoom
        overlays.asSequence().sortedBy { it.order }.forEach {
            it.onCameraIdle(bounds, zoom, bearing)
        }
        mapIdle(map)

    }


    /**
     * The cast throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    private fun invalidateOverlays() {
        val map = this.map() ?: return

        overlays.asSequence().sortedBy { it.order }.forEach { overlay ->
            overlay.connect(map,requireActivity() as AppCompatActivity)
        }
    }

    companion object {
        private const val DEFAULT_ZOOM = 17f
        private const val TOP_MARGIN = 100f
        private const val MAP_OPTIONS_KEY = "MapOptions"

       /**
        * Both fields are set before mapOptions is read, so the stored options carry this initial
        * camera rather than the defaults of (0,0) at zoom 17.
        */
       fun newInstance(initialPos: LatLng, initialZoom: Float) =
            PassengerMapFragment().apply {
                this.initialPos = initialPos
                this.initialZoom = initialZoom
                arguments = bundleOf(MAP_OPTIONS_KEY to mapOptions)
            }
    }
}
