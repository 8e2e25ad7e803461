/*
 * Builds a navigation-menu icon as a new bitmap drawable. It loads the drawable, optionally tints
 * it, renders it onto a bitmap of its intrinsic size, and can paint an accent-colored dot near the
 * top-right corner.
 */
package com.fensanix.framework.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.fensanix.framework.R
import kotlin.jvm.JvmStatic

object NavigationDrawerUtils {

    /**
     * JvmOverloads gives Java callers versions that omit iconRes, or both iconRes and menuRes.
     */
    @JvmStatic
    @JvmOverloads
    fun getMenuIcon(
            context: Context,
            menuRes: Int = -1,
            highlight: Boolean,
            @DrawableRes iconRes: Int = R.drawable.ic_nav_menu
    ): Drawable {

        val menuIcon = iconRes.resolveDrawable(context)!!
        // Update menu icon color
        if (menuRes != -1) {
            menuIcon.setColorFilter(menuRes.resolveColor(context), PorterDuff.Mode.SRC_IN)
        }
        // Convert drawable to bitmap
        val bitmap = Bitmap.createBitmap(
                menuIcon.intrinsicWidth,
                menuIcon.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        menuIcon.setBounds(0, 0, canvas.width, canvas.height)
        menuIcon.draw(canvas)
        // Show highlight indicator when set
        if (highlight) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = R.attr.accent_primary.resolveColor(context)
            // Integer division runs before the conversion to float: for a 24 by 24 icon, the
            // radius is 4, the center x is 24/5*4 = 16 and the center y is 6.
            val radius = (menuIcon.intrinsicHeight / 5).toFloat()
            val circleX = (bitmap.width / 5 * 4).toFloat()
            val circleY = (bitmap.height / 4).toFloat()
            canvas.drawCircle(circleX, circleY, radius, paint)
        }
        return BitmapDrawable(context.resources, bitmap)
    }
}
