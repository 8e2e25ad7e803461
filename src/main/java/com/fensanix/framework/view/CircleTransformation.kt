/*
 * Picasso transformation that crops the centre square of a bitmap and draws it as a circle. When
 * strokeWidth is positive, the circle sits on a filled disc of strokeColor. The source is
 * recycled, and a new size-by-size bitmap is returned.
 */
package com.fensanix.framework.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CircleTransformation(val strokeColor: Int = Color.WHITE, val strokeWidth: Int = 0) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // These offsets centre the crop: a 200x100 source gives size 100, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val bitmapShader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        // Shifting the shader by -x,-y lines the centre square of the source up with the output's
        // origin.
        matrix.setTranslate(-x.toFloat(), -y.toFloat())
        bitmapShader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = bitmapShader
        val output = Bitmap.createBitmap(size, size, source.config)
        val canvas = Canvas(output)
        if (strokeWidth > 0) {
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.color = strokeColor
            strokePaint.style = Paint.Style.FILL
            strokePaint.strokeWidth = strokeWidth.toFloat()
            // A full disc in strokeColor goes down first. The image oval is then inset by
            // strokeWidth on every side, leaving a ring of that width. For size 100 and
            // strokeWidth 4, the image spans 4 to 96.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, strokePaint)
            canvas.drawOval(RectF(strokeWidth.toFloat(), strokeWidth.toFloat(), size - strokeWidth.toFloat(), size - strokeWidth.toFloat()), paint)
        } else
            canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
        // The source is recycled because a different bitmap is returned, so it must not be used
        // after this.
        source.recycle()
        return output
    }

    override fun key(): String {
        // Picasso uses this string as the transformation's cache key.
        return "circleImageTransformation"
    }
}
