package com.fensanix.mapping.ui.helper

import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import com.fensanix.framework.R
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.ui.util.GpsUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions

@Deprecated("Obsolete")
class MapHelper : OnMapLoadedCallback {

    private var map: GoogleMap? = null
    private lateinit var mapFragment: SupportMapFragment
    var loaded = false

    /**
     * Call this to connect the helper to the fragment and request for the map to be loaded.
     */
    fun connect(fragment: SupportMapFragment, connected: (GoogleMap) -> (Unit)) {
        mapFragment = fragment
        mapFragment
                .getMapAsync {
                    loaded = true
                    onMapReady(it)
                    connected(it)
                }
    }

    fun disconnect() {
        // The fragment is kept after this, so map(callback) can still fetch the map again later.
        map = null
        loaded = false
    }

    /**
     * Returns the current map instance, if any.
     */
    fun map() = map

    fun map(callback: (GoogleMap) -> (Unit)) {
        // If the map is already valid then pass it up.
        if (this.map != null) {
            loaded = true
            callback(map!!)
        // If it is not and we have a valid map fragment, then attempt to get the map.
        } else if (::mapFragment.isInitialized) {
            mapFragment.getMapAsync {
                // The map is handed over only if the fragment is ready, so an early callback is
                // dropped silently.
                if (mapFragment.isReady()) {
                    loaded = true
                    callback(it)
                }
            }
        }
    }

    private fun onMapReady(map: GoogleMap) {
        // With no activity, no style is applied and map stays null, so onMapLoaded does nothing.
        if (mapFragment.activity == null) return

        // Use the map style file.
        try {
            if (!map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(mapFragment.requireActivity(),
                            if (mapFragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                                    Configuration.UI_MODE_NIGHT_YES)
                                R.raw.dark_map
                            else R.raw.style_json
                        )
                )
            ) {
                Log.e("Google map", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("Google map", "Can't find style.", e)
        }
        // This is set after styling so that onMapLoaded can find the stored map.
        map.setOnMapLoadedCallback(this)
        // Update and finalise the map.
        this.map = map
    }

    /**
     * Callback for when the map has finished loading. Use this to make sure the map is ready to
     * have it's UI interacted with.
     */
    override fun onMapLoaded() {
        map?.let {
            loaded = true
            // Disable indoor mapping and buildings.
            it.isBuildingsEnabled = false
            it.isIndoorEnabled = false

            setMyLocationEnabled(true)
        }
    }

    /**
     * Control the display of the blue dot on the map to show the current user.
     */
    fun setMyLocationEnabled(enable: Boolean) {
        map?.let { map ->
            // Skip if the fragment is not attached to an activity.
            if (mapFragment.activity == null) return
            // Stop if we don't have permission.
            if (!GpsUtils.hasLocationPermission(mapFragment.requireActivity())) return

            // The permission may be revoked between the check and this call, so a
            // SecurityException is still possible.
            try {
                map.isMyLocationEnabled = enable
            } catch(e: SecurityException) {
                // NOP: Nothing we can do about this.
            }
        }
    }
}
