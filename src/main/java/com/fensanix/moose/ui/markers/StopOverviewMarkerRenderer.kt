/*
 * Produces the Google Maps marker icons for stop overview markers and caches each one after it is
 * first built. Ordinary stops get a small circle drawn at runtime, filled and ringed in white,
 * while favourites get a star drawable loaded from resources. getMarkerIcon checks the matching
 * field, builds the icon only when that field is still null, and stores it, so every later call
 * returns the same descriptor for as long as the renderer instance lives.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.dip
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import javax.inject.Inject

@FeatureScope
class StopOverviewMarkerRenderer @Inject constructor() {

    /**
     * Holds the plain circle icon; it stays null until the first non-favourite request.
     */
    private var overviewMarker: BitmapDescriptor? = null
    private var favouriteOverviewMarker: BitmapDescriptor? = null

    /**
     * The context is only used on the first call for each variant, so a context passed on a later
     * call has no effect on the cached icon.
     */
    fun getMarkerIcon(context: Context, isFavourite: Boolean = false): BitmapDescriptor {
        return if (isFavourite) {
            val currentIcon = favouriteOverviewMarker
            if (currentIcon != null) {
                currentIcon
            } else {
                val icon = createFavouriteOverviewIcon(context)
                favouriteOverviewMarker = icon
                icon
            }
        } else {
            val currentIcon = overviewMarker
            if (currentIcon != null) {
                currentIcon
            } else {
                val icon = createOverviewIcon(context)
                overviewMarker = icon
                icon
            }
        }
    }

    private fun createFavouriteOverviewIcon(context: Context): BitmapDescriptor {
        // The star is taken as-is from the drawable resource and is not resized here.
        return BitmapDescriptorFactory.fromResource(R.drawable.star_blue_without_pole)
    }

    private fun createOverviewIcon(context: Context): BitmapDescriptor {
        with(context) {
            // The 12 dp size is converted to pixels and truncated; on a density of 3 the bitmap is
            // 36 by 36 px.
            val size = 12f.dip(this).toInt()
            val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            // Half the width serves as both centre coordinate and radius, so the fill touches all
            // four edges; for 36 px that is 18.
            val centre = out.width / 2f

            val canvas = Canvas(out)

            // fill background
            val fillPaint = Paint().apply {
                style = Paint.Style.FILL
                // The hex literal is a Long because it exceeds Int range, hence toInt().
                color = 0xFF335E8D.toInt()
            }
            canvas.drawCircle(centre, centre, centre, fillPaint)

            // stroke
            val strokePaint = Paint().apply {
                style = Paint.Style.STROKE
                color = Color.WHITE
                strokeWidth = 2f.dip(this@with)
            }
            // A stroke is centred on its path, so the radius shrinks by half the stroke width to
            // keep the ring inside the bitmap; with 6 px stroke the radius is 15 and the ring
            // spans 12 to 18 px.
            canvas.drawCircle(centre, centre, centre - (strokePaint.strokeWidth / 2f), strokePaint)

            return BitmapDescriptorFactory.fromBitmap(out)
        }
    }

}
