/*
 * Builds and applies Google Maps marker icons for bike-share stations and vehicles. Each render
 * call first works out a value-based cache key and, on the Default dispatcher, draws and stores
 * the bitmap if the LRU cache lacks it. It then switches to the main dispatcher to apply the
 * cached descriptor to the marker. At zoom 15 or below both kinds get the same small coloured
 * square; above that they get a detailed branded icon. markerRes records the key last applied to
 * each marker id, so an unchanged marker is not given its icon again.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.LruCache

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.fensanix.api.model.Colours
import com.fensanix.api.models.MapInfo
import com.fensanix.features.explore.api.BikeShareStation
import com.fensanix.features.explore.api.BikeShareVehicle
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

@FeatureScope
class MicroMobilityRenderer @Inject constructor() {

    /**
     * Data classes compare by value, so two renders with equal fields share one cached bitmap;
     * each key holds only the inputs the matching render path branches on.
     */
    sealed class CacheKey {
        data class StationCacheKey(
            val count: String,
            val selected: Boolean,
            val scheme: String,
            val electric: Boolean,
        ) : CacheKey()

        data class VehicleCacheKey(
            val selected: Boolean,
            val scheme: String,
            val form: String,
            val electric: Boolean,
        ) : CacheKey()

        /**
         * Keyed on the resolved ARGB colour alone, so station and vehicle overview squares of the
         * same colour share one entry.
         */
        data class OverviewCacheKey(
            val background: Int,
        ) : CacheKey()
    }

    companion object {
        /**
         * Zoom is compared with <=, so 15 itself still gets the overview square and only zooms
         * above 15 get detailed icons.
         */
        const val MIN_RICH_ZOOM = 15f
    }

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * sizeOf is not overridden, so the limit is 10 entries regardless of bitmap size; an entry can
     * be evicted between being stored here and being read on the main dispatcher.
     */
    private val imageCache = LruCache<CacheKey, BitmapDescriptor>(10)
    /**
     * Maps marker id to the key last applied; it is read and written only inside the
     * main-dispatcher blocks below.
     */
    private val markerRes = HashMap<String, CacheKey>()

    suspend fun renderStationMarker(
        context: Context,
        marker: Marker,
        info: MapInfo<BikeShareStation>,
        branding: Colours,
    ) {
        // With no station there is nothing to draw, so the marker is left exactly as it was.
        info.item ?: return
        val icon = if (info.zoom <= MIN_RICH_ZOOM) {
            val available = info.item.available
            // Infix and binds tighter than ==, so this reads as (uiMode and mask) == night-yes.
            val darkMode = context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

            // grey marker when nothing is available
            val emptyColor = if (darkMode) 0xFF444D54.toInt() else 0xFFB8BCBF.toInt()
            // Overview colour falls back to the theme colour when branding.background is null, as
            // the detailed icon does.
            val brandColor = branding.background?.let { Color.parseColor(it) } ?: R.attr.success_primary.resolveColor(context)
            // A station with 0 available shows grey; any positive count shows the brand colour.
            val color = if (available > 0) brandColor else emptyColor

            // The block returns the key rather than the bitmap, so icon holds a CacheKey that is
            // looked up again on the main dispatcher.
            withContext(dispatcher) {
                ensureActive()
                val key = CacheKey.OverviewCacheKey(color)

                if (imageCache[key] == null) {
                    val icon = createOverviewIcon(context, color)
                    imageCache.put(key, icon)
                }
                key
            }
        } else {
            withContext(dispatcher) {
                ensureActive()
                // capCount folds counts above 9 into "9+", so stations with 12 and 30 bikes reuse
                // one bitmap.
                val key = CacheKey.StationCacheKey(
                    capCount(info.item.available),
                    info.selected,
                    info.item.links.scheme.name!!,
                    info.item.isElectric(),
                )
                if (imageCache[key] == null) {
                    val icon = createStationIcon(context, info.selected, info.item, branding)
                    imageCache.put(key, icon)
                }
                key
            }
        }

        // Marker calls stay on the main dispatcher; a marker whose tag is null is hidden instead
        // of drawn, and if the entry was evicted the marker keeps its current icon.
        return withContext(Dispatchers.Main) {
            ensureActive()
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }
            val descriptor = imageCache[icon] ?: return@withContext
            // Data class equality means setIcon runs only when the key's fields actually differ
            // from the last one applied to this marker id.
            if (markerRes[marker.id] != icon) {
                marker.isVisible = true
                marker.setIcon(descriptor)
                markerRes[marker.id] = icon
            }
        }
    }

    /**
     * Unlike the station path, the overview colour here ignores availability, and the detailed
     * branch uses info.item!!, so a null item throws there.
     */
    suspend fun renderVehicleMarker(
        context: Context,
        marker: Marker,
        info: MapInfo<BikeShareVehicle>,
        branding: Colours,
    ) {
        val icon = if (info.zoom <= MIN_RICH_ZOOM) {
            val color = branding.background?.let { Color.parseColor(it) } ?: R.attr.success_primary.resolveColor(context)
            withContext(dispatcher) {
                ensureActive()
                val key = CacheKey.OverviewCacheKey(color)
                if (imageCache[key] == null) {
                    val icon = createOverviewIcon(context, color)
                    imageCache.put(key, icon)
                }
                key
            }
        } else {
            withContext(dispatcher) {
                ensureActive()
                val key = CacheKey.VehicleCacheKey(
                    info.selected,
                    info.item!!.links.scheme.name!!,
                    info.item.links.vehicletype.formFactor,
                    info.item.links.vehicletype.propulsion == "electric",
                )
                if (imageCache[key] == null) {
                    val icon = createVehicleIcon(context, info.selected, info.item, branding)
                    imageCache.put(key, icon)
                }
                key
            }
        }
        return withContext(Dispatchers.Main) {
            ensureActive()
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }
            val descriptor = imageCache[icon] ?: return@withContext
            if (markerRes[marker.id] != icon) {
                marker.isVisible = true
                marker.setIcon(descriptor)
                markerRes[marker.id] = icon
            }
        }
    }

    /**
     * Draws the station pin shifted down and widened by half the count badge's size, so the badge
     * can overhang the pin's top-right corner.
     */
    private fun createStationIcon(
        context: Context,
        selected: Boolean = false,
        station: BikeShareStation,
        branding: Colours,
    ): BitmapDescriptor {
        val available = station.available
        val scheme = station.links.scheme.name!!
        val darkMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Colour is settled in order: brand or theme colour, then grey when empty, then darkened
        // when selected; blending 40% toward black scales each channel by 0.6, e.g. 255 becomes
        // 153.
        var color = if (branding.background == null) R.attr.success_primary.resolveColor(context) else Color.parseColor(branding.background)
        val textColor = if (branding.foreground == null) R.attr.text_success_primary.resolveColor(context) else Color.parseColor(branding.foreground)
        if (available == 0) {
            color = when (darkMode) {
                true -> 0xFF444D54.toInt()
                false -> 0xFFB8BCBF.toInt()
            }
        }
        if (selected) {
            color = ColorUtils.blendARGB(color, Color.BLACK, 0.4f)
        }

        val background = context.getDrawable(R.drawable.marker_bikestation, color)
        val stroke = context.getDrawable(R.drawable.marker_bikestation_stroke, Color.WHITE)
        var icon = context.getDrawable(R.drawable.marker_bike_default, textColor)
        // Scheme names match case-insensitively; any other scheme keeps the default bike glyph.
        when {
            "nextbike".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_nextbike, textColor)
            }
            "beryl".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_beryl, textColor)
            }
            "mobike".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_mobike, textColor)
            }
            "jump".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_jump, textColor)
            }
        }

        val availableString = capCount(available)

        // count label, drawn as text over a rounded badge at the top right of the marker
        val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.BLACK
            typeface = ResourcesCompat.getFont(context, R.font.medium_font)
            textSize = 32f
        }
        // Adds 12dp of padding to the measured text width; StaticLayout centres the text inside
        // that width and its height becomes the badge height.
        val labelWidth = labelPaint.measureText(availableString) + 12.dip(context)
        val labelLayout = StaticLayout(availableString, labelPaint, labelWidth.toInt(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true)


        // For a 60×40 px label the bitmap grows by 30 px in width and 20 px in height.
        val offsetLeftX = labelLayout.width / 2
        val offsetTopY = labelLayout.height / 2

        val bitmap = Bitmap.createBitmap(background.intrinsicWidth + offsetLeftX, background.intrinsicHeight + offsetTopY, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        background.setBounds(0, offsetTopY, background.intrinsicWidth, background.intrinsicHeight + offsetTopY)
        background.draw(canvas)

        stroke.setBounds(0, offsetTopY, background.intrinsicWidth, background.intrinsicHeight + offsetTopY)
        stroke.draw(canvas)

        // The glyph's bottom edge uses the background's width, so it fills a square at the top of
        // the pin, not the full pin height.
        icon.setBounds(0, offsetTopY, background.intrinsicWidth, background.intrinsicWidth + offsetTopY)
        icon.draw(canvas)

        if (availableString.isNotEmpty()) {
            canvas.save()
            // The badge's left edge sits 4 px left of the pin's right edge minus half its width,
            // and its top sits 4 px down.
            canvas.translate(background.intrinsicWidth - offsetLeftX - 4f, 4f)

            val labelStroke = 4f
            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            labelPaint.apply {
                this.color = Color.WHITE
                style = Paint.Style.FILL
            }

            // A white rounded fill is drawn first and then outlined in the pin colour, so the
            // outline follows the grey and selected shades too.
            val r1 = RectF(0f, labelStroke, labelLayout.width.toFloat(), labelLayout.height.toFloat())
            canvas.drawRoundRect(r1, 20f, 20f, labelPaint)

            labelPaint.apply {
                style = Paint.Style.STROKE
                // Inside apply the local color variable shadows the Paint property, so this copies
                // the pin colour onto the paint.
                this.color = color
                strokeWidth = labelStroke
            }
            val r2 = RectF(0f, labelStroke, labelLayout.width.toFloat(), labelLayout.height.toFloat())
            canvas.drawRoundRect(r2, 20f, 20f, labelPaint)

            labelLayout.draw(canvas)
            canvas.restore()
        }

        var marker: Bitmap = bitmap
        // When an electric vehicle type is available, the whole bitmap is redrawn shifted right by
        // half the lightning size and the lightning is drawn at the left, 6 px from the top; a 40
        // px label gives a 36 px bolt and 18 px shift.
        if (station.isElectric()) {
            val icon = R.drawable.ic_marker_electric.resolveDrawable(context)!!

            val lightningSize = labelLayout.height - 4
            val padding = lightningSize / 2

            val lightningMarker = Bitmap.createBitmap(marker.width + padding, marker.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(lightningMarker)
            canvas.drawBitmap(marker, padding.toFloat(), 0.toFloat(), Paint())

            icon.setBounds(0, 6, lightningSize, lightningSize + 6)
            icon.draw(canvas)

            marker = lightningMarker
        }

        return BitmapDescriptorFactory.fromBitmap(marker)
    }


    /**
     * Vehicle pins reuse the station artwork at 85% size and carry no count badge.
     */
    private fun createVehicleIcon(
        context: Context,
        selected: Boolean = false,
        vehicle: BikeShareVehicle,
        branding: Colours,
    ): BitmapDescriptor {
        val scheme = vehicle.links.scheme.name!!
        val form = vehicle.links.vehicletype.formFactor

        var color = branding.background?.let { Color.parseColor(it) } ?: R.attr.success_primary.resolveColor(context)
        val textColor = branding.foreground?.let { Color.parseColor(it) } ?: R.attr.text_success_primary.resolveColor(context)

        if (selected) {
            color = ColorUtils.blendARGB(color, Color.BLACK, 0.4f)
        }

        val background = context.getDrawable(R.drawable.marker_bikestation, color)
        val stroke = context.getDrawable(R.drawable.marker_bikestation_stroke, Color.WHITE)
        var icon = context.getDrawable(R.drawable.marker_bike_default, textColor)
        when {
            "nextbike".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_nextbike, textColor)
            }
            "beryl".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_beryl, textColor)
            }
            "mobike".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_mobike, textColor)
            }
            "jump".equals(scheme, ignoreCase = true) -> {
                icon = context.getDrawable(R.drawable.marker_bike_jump, textColor)
            }
        }

        // A scooter form factor overrides any scheme-specific glyph.
        if (form == "scooter") {
            icon = context.getDrawable(R.drawable.marker_bike_scooter, textColor)
        }

        // calc size
        val backgroundWidth = (0.85f * background.intrinsicWidth).toInt()
        val backgroundHeight = (0.85f * background.intrinsicHeight).toInt()

        val bitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        background.setBounds(0, 0, backgroundWidth, backgroundHeight)
        background.draw(canvas)

        stroke.setBounds(0, 0, backgroundWidth, backgroundHeight)
        stroke.draw(canvas)

        val vehicleWidth = (icon.intrinsicWidth * 0.85f).toInt()
        val vehicleHeight = (icon.intrinsicHeight * 0.85f).toInt()
        val horizontalPadding = (backgroundWidth - vehicleWidth) / 2
        // The glyph is centred, then raised 2dp so it sits in the head of the pin rather than its
        // middle.
        val verticalPadding = (backgroundHeight - vehicleHeight) / 2 - 2.dip(context)
        icon.setBounds(horizontalPadding, verticalPadding, horizontalPadding + vehicleWidth, verticalPadding + vehicleHeight)
        icon.draw(canvas)

        var marker: Bitmap = bitmap
        if (vehicle.links.vehicletype.propulsion == "electric") {
            val icon = R.drawable.ic_marker_electric.resolveDrawable(context)!!

            // Lightning size is half the pin's height, e.g. 84 px gives 42; the pin is shifted
            // right and down by half that, 21 px, leaving the bolt in the top-left corner.
            val lightningSize = canvas.height / 2
            val padding = lightningSize / 2

            val lightningMarker = Bitmap.createBitmap(marker.width + padding, marker.height + padding, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(lightningMarker)
            canvas.drawBitmap(marker, padding.toFloat(), padding.toFloat(), Paint())

            icon.setBounds(0, 0, lightningSize, lightningSize)
            icon.draw(canvas)

            marker = lightningMarker
        }

        return BitmapDescriptorFactory.fromBitmap(marker)
    }

    /**
     * Draws a 12dp square: a white rounded rect inset 2 px, then a brand-coloured rect inset by
     * border plus 2 px; at density 2, white spans 2–22 px and colour spans 6–18 px.
     */
    fun createOverviewIcon(context: Context, branding: Int): BitmapDescriptor {
        val width: Float = 12f.dip(context)
        val radius: Float = 2f.dip(context)
        val border: Float = 2f.dip(context)
        val size: Int = width.toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var inset = 0f
        val outline = RectF(inset + border + 2, inset + border + 2, width - border - 2, width - border - 2)
        inset = 2f
        val fill = RectF(inset, inset, width - 2, width - 2)

        val stroke = Paint()
        stroke.style = Paint.Style.FILL
        stroke.color = Color.WHITE
        stroke.strokeWidth = border
        canvas.drawRoundRect(fill, radius, radius, stroke)

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = branding
        canvas.drawRect(outline, paint)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A station counts as electric only if some vehicle type is electric and has at least one
     * available.
     */
    private fun BikeShareStation.isElectric(): Boolean {
        return links.vehicletype.any { it.propulsion == "electric" && it.available > 0 }
    }

    /**
     * 0 gives "0", 9 gives "9" and 10 or more gives "9+"; values below 10, negatives included, are
     * printed as they are.
     */
    private fun capCount(count: Int): String = when {
        count > 9 -> "9+"
        else -> "$count"
    }
}
