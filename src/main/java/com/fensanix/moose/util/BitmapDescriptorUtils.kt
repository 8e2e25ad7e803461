/*
 * Builds map marker images as BitmapDescriptors: a 1x1 placeholder, an icon rendered from a
 * drawable resource, and a two-circle pin drawn on a canvas and scaled by selection state. Each
 * call builds a fresh bitmap, and the methods share no state.
 */
package com.fensanix.moose.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.maps.android.ui.IconGenerator
import kotlin.math.roundToInt

object BitmapDescriptorUtils {

    /**
     * Returns an empty 1px by 1px bitmap
     */
    fun empty(): BitmapDescriptor {
        return fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
    }

    fun fromDrawable(context: Context, @DrawableRes res: Int): BitmapDescriptor {
        // The !! throws if the resource resolves to null; IconGenerator then draws the drawable as
        // its background, and makeIcon() with no text returns that rendered image.
        val background: Drawable = res.resolveDrawable(context)!!
        val iconGen = IconGenerator(context)
        iconGen.setBackground(background)
        return fromBitmap(iconGen.makeIcon())
    }

    @Deprecated(message = "To be replaced with an overlay")
    fun createJourneyPlanIcon(
            context: Context,
            selected: Boolean,
            @ColorInt background: Int
    ): BitmapDescriptor {
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = background
        // The marker_radius dimension is halved, so it acts as the diameter: 24 px gives radius 12
        // and a 24x24 bitmap.
        val radius: Int = context.resources.getDimensionPixelSize(R.dimen.marker_radius) / 2
        val text = Paint(Paint.ANTI_ALIAS_FLAG)
        text.color = R.attr.base1_primary.resolveColor(context)
        // The inner circle's radius is the outer radius less marker_padding: radius 12 with
        // padding 3 gives 9, leaving a 3 px ring in the background colour.
        val padding: Int = radius - context.resources.getDimensionPixelSize(R.dimen.marker_padding)
        val bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(
                bitmap.width / 2.0f,
                bitmap.height / 2.0f,
                radius.toFloat(),
                backgroundPaint
        )
        canvas.drawCircle(
                bitmap.width / 2.0f,
                bitmap.height / 2.0f,
                padding.toFloat(),
                text
        )

        // Selected pins shrink less: a 24 px bitmap becomes 16 px when selected and 12 px
        // otherwise, with filtering on while scaling.
        val pinSize = (bitmap.width / (if (selected) 1.5f else 2f)).roundToInt()
        return fromBitmap(Bitmap.createScaledBitmap(bitmap, pinSize, pinSize, true))
    }
}
