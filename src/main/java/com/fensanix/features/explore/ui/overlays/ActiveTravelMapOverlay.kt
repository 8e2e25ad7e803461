package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.minus
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.maps.android.ui.IconGenerator
import kotlin.math.ceil

/**
 * Display active travel layers on the map.
 *
 * ### walkMarker, walkCircle
 *
 * Allow user to see walk distances from a selected location.
 * The circle radius and marker icon change according to the zoom level.
 *
 */
class ActiveTravelMapOverlay : MapOverlay() {

    private var walkMarker: Marker? = null
    private var walkCircle: Circle? = null

    private var lastZoom = 0

    /**
     * Location the walk distance is measured from; setting it redraws the layer.
     */
    var selectedLocation: LatLng? = null
        set(value) {
            field = value
            drawActiveTravel()
        }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        // Seeds lastZoom from the current camera so the first camera move does not trigger a
        // redraw at an unchanged zoom.
        lastZoom = map.cameraPosition.zoom.toInt()
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        marker?.let {
            // Ignoring clicks to walk marker
            if (marker != walkMarker) {
                // Tapping the walk marker itself would otherwise re-centre the layer on the
                // marker's own offset position.
                selectedLocation = marker.position
            }
        }
        // Returns null for every click, including the ones it handles.
        return null
    }

    override fun onMapClick(point: LatLng?) {
        selectedLocation = null
    }

    override fun onMapLongClick(point: LatLng?) {
        selectedLocation = point
    }

    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Redraws when the whole-number zoom changes, and on every move within zoom 13, where
        // the walk bands split at fractional zooms.
        if (lastZoom != zoom.toInt() || zoom.toInt() == 13) {
            lastZoom = zoom.toInt()
            drawActiveTravel()
        }
    }

    private fun drawActiveTravel() {
        val map = map ?: return
        val cameraPosition = map.cameraPosition

        // Only paint this layer if a marker is selected and we are zoomed in far enough
        if (selectedLocation == null || ceil(lastZoom.toDouble()) <= MIN_ZOOM) {
            walkCircle?.remove()
            walkMarker?.remove()
        }

        selectedLocation?.let {

            // Default values
            val min = floatArrayOf(15f, 14f, 13.7f, 13.3f, 12f)
            // Each index pairs a zoom band [min, max] with an icon and a radius; the bands are
            // checked in order, so at a zoom that sits on a shared edge, such as 15, the earlier
            // (smaller radius) entry wins.
            val max = floatArrayOf(20f, 15f, 14f, 13.7f, 13.3f)
            val icons = intArrayOf(
                R.drawable.marker_walk_5,
                R.drawable.marker_walk_10,
                R.drawable.marker_walk_15,
                R.drawable.marker_walk_20,
                R.drawable.marker_walk_30
            )
            val perMinute = 70
            // Radii in metres at 70 per minute, e.g. index 1 is 10 * 70 = 700 m. The last radius
            // is 25 minutes while its icon is named for 30.
            val values = intArrayOf(
                5 * perMinute,
                10 * perMinute,
                15 * perMinute,
                20 * perMinute,
                25 * perMinute
            )
            // Stays -1 when no band matches, and then the old circle and marker are left as they
            // were.
            var walk = -1

            for (z in min.indices) {
                // The camera zoom is capped at the top band's maximum; below 12 no band matches
                // and nothing is drawn.
                if (cameraPosition.zoom.coerceAtMost(max[0]) in min[z]..max[z]) {
                    walk = z
                    break
                }
            }

            // Only paint if walk value is valid
            if (walk == -1) return

            // Pattern (dashed line)
            val patternDash = 24f
            val patternGap = 48f
            val pattern = ArrayList<PatternItem>().apply {
                add(Dash(patternDash))
                add(Gap(patternGap))
            }

            val distance = values[walk].toFloat()
            walkCircle?.remove()
            walkCircle = map.addCircle(
                CircleOptions()
                    .center(selectedLocation!!)
                    .radius(distance.toDouble())
                    .strokePattern(pattern)
                    .strokeWidth(6f)
                    .zIndex(zIndex)
                    .strokeColor(R.attr.text_base1_primary.resolveColor(activity).alpha(76))
            )

            // Marker
            val generator = IconGenerator(activity!!)
            generator.setBackground(icons[walk].resolveDrawable(activity!!))
            val icon = BitmapDescriptorFactory.fromBitmap(generator.makeIcon())
            // Moves the marker one radius away along latitude from the selected point, then keeps
            // the original longitude so it sits on the circle's edge straight above or below the
            // centre.
            val position = it.minus(distance)
            walkMarker?.remove()
            walkMarker = map.addMarker(
                MarkerOptions()
                    .icon(icon)
                    .anchor(.5f, .2f)
                    .zIndex(zIndex + 1)
                    .position(
                        LatLng(
                            position.latitude,
                            it.longitude
                        )
                    )
            )
        }
    }

    companion object {

        /**
         * Minimum map zoom at which we can activate.
         */
        const val MIN_ZOOM = 11

    }

}
