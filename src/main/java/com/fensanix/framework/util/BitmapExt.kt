/*
 * Bitmap helpers. colourise and addText draw onto the receiver itself and return it, so the
 * receiver must be a mutable bitmap. scale, merge and rotate each build and return a new bitmap.
 */
package com.fensanix.framework.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.annotation.ColorInt

/**
 * SRC_IN keeps each pixel's alpha and replaces its colour with the given colour, so the shape is
 * tinted while transparent areas stay transparent.
 */
fun Bitmap.colourise(@ColorInt color: Int): Bitmap {
    val canvas = Canvas(this)
    val paint = Paint()
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, Matrix(), paint)

    return this
}

fun Bitmap.scale(factor: Float): Bitmap {
    // Each dimension is truncated: a factor of 0.5 on a 201x100 bitmap gives 100x50.
    return Bitmap.createScaledBitmap(this, (getWidth() * factor).toInt(), (getHeight() * factor).toInt(), true)
}

fun Bitmap.merge(other: Bitmap): Bitmap {

    // The canvas is as wide as both widths added together and as tall as both heights added
    // together. Each bitmap is centred on it: 40x40 merged with 20x20 gives 60x60, with the first
    // drawn at (10,10) and the second at (20,20).
    val combinedIcon = Bitmap.createBitmap(this.width + other.width, this.height + other.height, this.config)
    val canvas = Canvas(combinedIcon)
    canvas.drawBitmap(
        this,
        (combinedIcon.width - this.width) / 2.0f,
        (combinedIcon.height - this.height) / 2.0f,
        null
    )
    canvas.drawBitmap(
        other,
        (combinedIcon.width - other.width) / 2.0f,
        (combinedIcon.height - other.height) / 2.0f,
        null
    )

    return combinedIcon
}

/**
 * The matrix rotates about the origin, and createBitmap sizes the result to the rotated bounds, so
 * 90 degrees on a 100x50 bitmap gives 50x100.
 */
fun Bitmap.rotate(angle: Float) = Bitmap.createBitmap(
    this,
    0,
    0,
    width,
    height,
    Matrix().apply { postRotate(angle) },
    true
)


/**
 * @param text     text to be added to bitmap
 * @param color    text color : TypedValue.TYPE_INT_COLOR_ARGB8 (-1 for Defaulted to WHITE)
 * @param textSize text size  (50f for Defaulted to 50f)
 */
fun Bitmap.addText(text: String, @ColorInt color: Int = -1, textSize: Float = 50f): Bitmap {

    val canvas = Canvas(this)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = color
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    paint.style = Paint.Style.FILL
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = textSize;
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)

    // Align.CENTER centres the text horizontally. For the vertical position, half of ascent plus
    // descent is subtracted from the middle. On a canvas 100 high, with ascent -40 and descent 10,
    // the baseline is 50 + 15 = 65.
    canvas.drawText(
        text, canvas.width / 2F, canvas.height / 2 - (paint.descent() + paint.ascent()) / 2,
        paint
    )

    return this
}
