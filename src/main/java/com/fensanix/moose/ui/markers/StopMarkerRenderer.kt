/*
 * Produces Google Maps marker icons for stops. renderMarker works out the stop's bearing relative
 * to the map and picks a drawable on the default dispatcher, reusing descriptors from a small LRU
 * cache. It then sets the icon on the main thread, but only when the drawable differs from the one
 * recorded for that marker id. render draws a line-journey stop as a coloured ring bitmap, and
 * normaliseBearing and stopBackgroundDrawable supply the rotated bearing and the drawable id.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.LruCache
import com.fensanix.api.Bearing
import com.fensanix.api.Stop
import com.fensanix.api.models.MapInfo
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.resolveColor
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

@FeatureScope
class StopMarkerRenderer @Inject constructor() {

    private val dispatcher = Dispatchers.Default
    /**
     * Keyed by drawable resource id and holding at most 10 descriptors, so any further ones evict
     * the least recently used.
     */
    private val imageCache = LruCache<Int, BitmapDescriptor>(10)
    /**
     * Last drawable id applied to each marker, keyed by Marker.id; it is read and written only on
     * the main dispatcher.
     */
    private val markerRes = HashMap<String, Int>()

    suspend fun renderMarker(marker: Marker, info: MapInfo<Stop>) {
        // Nothing is rendered when the map info holds no stop.
        val stop = info.item ?: return
        val stopId = stop.atcoCode

        val (iconRes, icon) = withContext(dispatcher) {
            // Stops before any work if the caller was cancelled while switching dispatcher.
            ensureActive()

            // A bearing supplied with the info wins; otherwise the stop's own bearing is rotated
            // by the map bearing.
            val bearing = info.itemBearing ?: normaliseBearing(stop.bearing, info.bearing)
            val res = bearing.stopBackgroundDrawable(stop.stopType, info.selected, info.favourite)

            // A new marker always gets a fresh descriptor, which also replaces the cached one for
            // that drawable.
            val descriptor = imageCache[res]?.takeUnless { info.isNew }
                ?: BitmapDescriptorFactory.fromResource(res).also { imageCache.put(res, it) }
            res to descriptor
        }

        withContext(Dispatchers.Main) {
            // The icon is applied only if the marker has a tag and the coroutine is still active,
            // since it may have been cancelled during the background step.
            if (marker.tag != null && isActive) {
                // Only swap the icon when it differs from the one last applied to this marker
                val lastStopRes: Int = markerRes[marker.id] ?: -1
                // A missing entry reads as -1, so the first render of a marker always sets its
                // icon.
                if (lastStopRes != iconRes || lastStopRes == -1) {
                    marker.setIcon(icon)
                    markerRes[marker.id] = iconRes
                }
            }
        }
    }

    /**
     * The marker of a stop on a line journey: a ring in the journey's colour, as the journey list
     * draws it. The selected stop is drawn larger and the stop the journey was opened from has a
     * thicker ring.
     */
    suspend fun render(
        context: Context,
        visit: PinnedLineStopVisit,
        selected: Boolean,
        isOriginalStop: Boolean,
        colour: Int
    ): BitmapDescriptor = withContext(dispatcher) {
        // The dimension is used as the full width, e.g. a 20px value gives a 30px bitmap when
        // selected.
        val diameter = context.resources.getDimensionPixelSize(R.dimen.passenger_stop_icon_radius) *
            (if (selected) 1.5f else 1f)
        val radius = diameter / 2f
        // Ring width is half the padding dimension, e.g. 8px gives 4px, or 6px for the original
        // stop.
        val ring = context.resources.getDimensionPixelSize(R.dimen.marker_padding_journey_list) / 2f *
            (if (isOriginalStop) 1.5f else 1f)
        // The float size is truncated to whole pixels for the square bitmap.
        val bitmap = Bitmap.createBitmap(diameter.toInt(), diameter.toInt(), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            // The outer disc is filled with the journey colour and the inner disc is painted over
            // it in the theme colour, leaving a ring of width ring, e.g. radius 15 minus 4 leaves
            // an inner radius of 11.
            drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colour })
            drawCircle(radius, radius, radius - ring, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = R.attr.base1_primary.resolveColor(context)
            })
        }
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Rotates the stop bearing relative to the current map bearing
    fun normaliseBearing(stopBearing: Bearing, mapBearing: Float): Bearing {
        var bearing = stopBearing

        // NotSet has no degree to rotate, so it is returned unchanged.
        if (stopBearing != Bearing.NotSet) {
            // Example: a stop degree of 90 on a map bearing of 45 gives 90 + 315 = 405, which is
            // reduced to 45 before Bearing.getBearing maps it back.
            var offset = stopBearing.degree + (360f - mapBearing)
            while (offset >= 360f) offset -= 360f
            bearing = Bearing.getBearing(offset)
        }

        return bearing
    }

    /**
     * Favourite is checked first, so a favourite tram or bus stop shows a star; selected picks
     * green over blue.
     */
    internal fun Bearing.stopBackgroundDrawable(stopType: String = "bus", selected: Boolean = false, favourite: Boolean = false): Int {
        return when {
            favourite -> when (this) {
                Bearing.N -> if (selected) R.drawable.star_green_n else R.drawable.star_blue_n
                Bearing.NE -> if (selected) R.drawable.star_green_ne else R.drawable.star_blue_ne
                Bearing.E -> if (selected) R.drawable.star_green_e else R.drawable.star_blue_e
                Bearing.SE -> if (selected) R.drawable.star_green_se else R.drawable.star_blue_se
                Bearing.S -> if (selected) R.drawable.star_green_s else R.drawable.star_blue_s
                Bearing.SW -> if (selected) R.drawable.star_green_sw else R.drawable.star_blue_sw
                Bearing.W -> if (selected) R.drawable.star_green_w else R.drawable.star_blue_w
                Bearing.NW -> if (selected) R.drawable.star_green_nw else R.drawable.star_blue_nw
                // NotSet and any other bearing both fall back to the unrotated star.
                Bearing.NotSet -> if (selected) R.drawable.star_green else R.drawable.star_blue
                else -> if (selected) R.drawable.star_green else R.drawable.star_blue
            }
            // Only the exact strings "tram" and "bus" get their own icon sets; any other type gets
            // the plain marker, whatever its bearing.
            stopType == "tram" -> when (this) {
                Bearing.N -> if (selected) R.drawable.tram_green_n else R.drawable.tram_blue_n
                Bearing.NE -> if (selected) R.drawable.tram_green_ne else R.drawable.tram_blue_ne
                Bearing.E -> if (selected) R.drawable.tram_green_e else R.drawable.tram_blue_e
                Bearing.SE -> if (selected) R.drawable.tram_green_se else R.drawable.tram_blue_se
                Bearing.S -> if (selected) R.drawable.tram_green_s else R.drawable.tram_blue_s
                Bearing.SW -> if (selected) R.drawable.tram_green_sw else R.drawable.tram_blue_sw
                Bearing.W -> if (selected) R.drawable.tram_green_w else R.drawable.tram_blue_w
                Bearing.NW -> if (selected) R.drawable.tram_green_nw else R.drawable.tram_blue_nw
                Bearing.NotSet -> if (selected) R.drawable.tram_green else R.drawable.tram_blue
                else -> if (selected) R.drawable.tram_green else R.drawable.tram_blue
            }
            stopType == "bus" -> when (this) {
                Bearing.N -> if (selected) R.drawable.bus_green_n else R.drawable.bus_blue_n
                Bearing.NE -> if (selected) R.drawable.bus_green_ne else R.drawable.bus_blue_ne
                Bearing.E -> if (selected) R.drawable.bus_green_e else R.drawable.bus_blue_e
                Bearing.SE -> if (selected) R.drawable.bus_green_se else R.drawable.bus_blue_se
                Bearing.S -> if (selected) R.drawable.bus_green_s else R.drawable.bus_blue_s
                Bearing.SW -> if (selected) R.drawable.bus_green_sw else R.drawable.bus_blue_sw
                Bearing.W -> if (selected) R.drawable.bus_green_w else R.drawable.bus_blue_w
                Bearing.NW -> if (selected) R.drawable.bus_green_nw else R.drawable.bus_blue_nw
                Bearing.NotSet -> if (selected) R.drawable.bus_green else R.drawable.bus_blue
                else -> if (selected) R.drawable.bus_green else R.drawable.bus_blue
            }
            else -> if (selected) R.drawable.marker_green else R.drawable.marker_blue
        }
    }
}
