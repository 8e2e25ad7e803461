/*
 * Builds vehicle marker icons for a Google Map and applies them to markers. renderMarker works in
 * three steps. On the default dispatcher it reduces the item to a CacheKey made of the label,
 * type, relative bearing, line colour and zoom-based scale. Still off the main thread, it draws
 * the icon for that key and stores it, unless the small LRU cache already holds one. On Main it
 * sets the cached icon on the marker, skipping markers whose last applied key is unchanged.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.LruCache
import com.fensanix.api.VehicleFeature
import com.fensanix.api.models.MapInfo
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.addText
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.merge
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.rotate
import com.fensanix.framework.util.scale
import com.fensanix.framework.util.sp
import com.fensanix.framework.util.tintDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.ui.IconGenerator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

@FeatureScope
class VehicleMarkerRenderer @Inject constructor() {

    /**
     * Identifies one drawn icon; any field that differs, such as a line recoloured or a zoom
     * crossing a scale step, produces a separate cache entry.
     */
    data class CacheKey(
        val label: String,
        val type: String,
        val bearing: Float? = null,
        val colour: Int,
        val scale: Float
    )

    private val dispatcher = Dispatchers.Default

    /**
     * Holds at most 10 descriptors; evicted keys are redrawn the next time they are requested.
     */
    private val imageCache = LruCache<CacheKey, BitmapDescriptor>(10)
    /**
     * Maps marker id to the key last applied to it, so setIcon runs only when the key changes; it
     * is read and written only inside the Main block.
     */
    private val markerRes = hashMapOf<String, CacheKey>()

    suspend fun renderMarker(context: Context, marker: Marker, info: MapInfo<VehicleFeature>) {
        if (info.item == null) return

        // Read before switching dispatchers; it picks the arrow tint below, white in night mode
        // and dark grey otherwise.
        val isDark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        val key = withContext(dispatcher) {
            ensureActive()

            // Names longer than 4 characters become their first character plus an ellipsis, e.g.
            // "X123A" becomes "X…". The item must have a line, or this throws.
            val label = info.item.line!!.name.let { if (it.length > 4) it.substring(0, 1) + "…" else it }
            // Falls back to "bus" when the meta entry is missing or not a String.
            val type = info.item.properties.meta["type"] as? String ?: "bus"
            val bearing = info.bearing
            val itemBearing = info.item.properties.bearing?.toFloat()

            // The key's bearing stays null when the item has no bearing, which later selects the
            // bearing-less artwork and skips rotation.
            val markerBearing = itemBearing?.let {
                normaliseBearing(it, bearing)
            }

            // Ranges are inclusive and checked in order, so a zoom of exactly 17 takes the first
            // branch and gets 0.6.
            val scale = if (markerBearing == null) {
                when (info.zoom) {
                    in 1f..17f -> 0.6f
                    in 17f..18f -> 0.7f
                    in 18f..19f -> 0.8f
                    in 19f..20f -> 0.9f
                    else -> 1f  // 20+
                }
            } else {
                // Icons with a direction arrow are drawn smaller than plain icons at low zooms,
                // starting at 0.4 up to zoom 15.
                when (info.zoom) {
                    in 1f..15f -> 0.4f
                    in 15f..16f -> 0.5f
                    in 16f..17f -> 0.6f
                    in 17f..18f -> 0.7f
                    in 18f..19f -> 0.8f
                    in 19f..20f -> 0.9f
                    else -> 1f  // 20+
                }
            }

            CacheKey(label, type, markerBearing, info.item.line!!.getLineBackgroundColour(context), scale)
        }

        withContext(dispatcher) {
            // build and cache the icon unless one already exists for this key
            if (imageCache.get(key) != null) return@withContext

            val label = key.label
            val colour = info.item.line!!.getLineBackgroundColour(context)
            info.item.line!!.getLineForegroundColour(context)
            val scale = key.scale
            val fillOutput: Drawable
            val outlineOutput: Drawable?
            val arrowOutput: Drawable?

            // NOTE: this bearing is the bearing of the marker, not the map bearing
            if (key.bearing != null) {

                // Only "tram" has its own artwork; every other type uses the generic vehicle set.
                val (fillRes, outlineRes, arrowRes) = if (key.type == "tram") {
                    Triple(R.drawable.marker_tram_fill, R.drawable.marker_tram_outline, R.drawable.marker_tram_arrow)
                }
                else {
                    Triple(R.drawable.marker_vehicle_fill, R.drawable.marker_vehicle_outline, R.drawable.marker_vehicle_arrow)
                }

                fillOutput = fillRes.resolveDrawable(context)!!.tintDrawable(colour)
                outlineOutput = outlineRes.resolveDrawable(context)

                arrowOutput =
                    arrowRes.resolveDrawable(context)!!.tintDrawable(if (isDark) Color.WHITE else 0xFF323232.toInt())
            }
            else {
                fillOutput = R.drawable.marker_bearing_fill.resolveDrawable(context)!!.tintDrawable(colour)
                outlineOutput = R.drawable.marker_bearing_outline.resolveDrawable(context)
                arrowOutput = null
            }

            val generator = IconGenerator(context).apply {
                val bgIcon = arrayListOf(
                    fillOutput,
                    outlineOutput,
                ).apply { if (arrowOutput != null) add(arrowOutput) }.toTypedArray()

                // Layers are drawn in array order: fill, then outline, then the arrow when
                // present.
                setBackground(LayerDrawable(bgIcon))
            }

            // Rotation happens before scaling, so the arrow points along the relative bearing
            // computed in the key.
            val pillBitmap = generator.makeIcon().let { if (key.bearing != null) it.rotate(key.bearing) else it }.scale(scale)

            val textPadding = 16.dip(context)
            val bounds = Rect()
            val textPaint = Paint().apply { textSize = 15f.sp(context) }.also { it.getTextBounds(label, 0, label.length, bounds) }

            // The measured text box is widened by 16dip and heightened by 8dip to leave room
            // around the label inside the bubble.
            bounds.right += textPadding
            bounds.bottom += 8.dip(context)

            val textBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
            Canvas(textBitmap).also { canvas ->
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // A translucent black fill sits under a 2px white stroke.
                    color = 0xBF000000.toInt()
                    style = Paint.Style.FILL
                }

                val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                }

                // A radius equal to the full height makes both ends of the bubble round.
                val cornerRadius = canvas.height.toFloat()
                canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), cornerRadius, cornerRadius, bgPaint)
                canvas.drawRoundRect(1f, 1f, canvas.width.toFloat(), canvas.height.toFloat() - 1f, cornerRadius, cornerRadius, borderPaint)
            }

            textBitmap.addText(label, textSize = 12f.sp(context))
            val merged = pillBitmap.merge(textBitmap)

            // The merged pill and label are stored once; later calls with an equal key reuse this
            // descriptor.
            imageCache.put(key, BitmapDescriptorFactory.fromBitmap(merged))
        }

        // DO ON MAIN WHEN ALL COMPUTING IS DONE
        withContext(Dispatchers.Main) {
            // A cancelled render stops here without touching the marker.
            ensureActive()

            // An untagged marker is hidden and keeps whatever icon it had.
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }

            val markerId = marker.id
            // Returns without changes if the entry was evicted between the build step and this
            // one.
            val icon = imageCache[key] ?: return@withContext
            val prevKey = markerRes[markerId]

            if (prevKey != key) {
                marker.isVisible = true
                marker.setIcon(icon)
                markerRes[markerId] = key
            }
        }
    }

    /**
     * Returns the vehicle bearing relative to the map bearing, brought back to at most 360 degrees.
     */
    private fun normaliseBearing(vehicleBearing: Float, mapBearing: Float): Float {
        // Adding 360 minus the map bearing gives a value above zero for inputs in 0..360, e.g.
        // vehicle 90 and map 30 give 420, which the loop reduces to 60.
        val v = 360f
        var x = vehicleBearing + (v - mapBearing)

        while (x > 360) {
            x -= v
        }

        return x
    }
}
