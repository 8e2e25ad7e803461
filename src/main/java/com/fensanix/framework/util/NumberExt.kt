/*
 * Extension helpers for colours, distance and money text, coordinate rounding and Android unit
 * conversion; each call is independent and shares no state beyond the private pence constant.
 */
package com.fensanix.framework.util

import android.content.Context
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import java.math.BigDecimal
import java.math.RoundingMode

private const val POUNDS_TO_PENCE = 100.0

/**
 * blendARGB mixes every channel, alpha included, toward transparent black, so darken(.1f) on an
 * opaque colour also drops alpha to about 230; factor 1 gives fully transparent black.
 */
fun Int.darken(factor: Float = 1f): Int {
	return ColorUtils.blendARGB(this, 0x00000000, factor)
}

/**
 * Like darken, but the blend target is transparent white, so alpha fades by the same factor.
 */
fun Int.lighten(factor: Float = 1f): Int {
	return ColorUtils.blendARGB(this, 0x00FFFFFF, factor)
}

fun Int.alpha(factor: Int = 255): Int {
	return ColorUtils.setAlphaComponent(this, factor)
}

/**
 * Below 1000 the value is truncated to whole metres, so 999.9 gives "999 metres" and 1 gives "1
 * metre"; 1500 gives "1.5 km".
 */
fun Float.asDistanceString(): String {
	return when (this < 1000) {
		true -> "${this.toInt()} metre${if (this.toInt() > 1) "s" else ""}"
		else -> "%.1f km".format(this / 1000)
	}
}

/**
 * The receiver is in pence, so 150 becomes 1.5, scaled down to two places as "£1.50"; any code
 * other than GBP gets no symbol.
 */
fun Number.asCurrencyUnit(currencyCode: String = "GBP"): String {
	val currencySymbol = if (currencyCode == "GBP") "£" else ""
	return "$currencySymbol${this.toDouble().div(POUNDS_TO_PENCE).toBigDecimal().setScale(2, RoundingMode.FLOOR)}"
}

/**
 * FLOOR rounds toward negative infinity at six places, so 51.5074569 becomes 51.507456.
 */
fun Number.asCoordinate(): Double {
	return BigDecimal(this.toDouble()).setScale(6, RoundingMode.FLOOR).toDouble()
}


fun Float.dip(context: Context): Float {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)
}

fun Double.dip(context: Context): Double {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toDouble()
}

/**
 * The scaled pixel value is truncated, so 10 at density 1.5 gives 15, and 3 at that density gives
 * 4.
 */
fun Int.dip(context: Context): Int {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
}

fun Number.sp(context: Context): Float {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), context.resources.displayMetrics)
}

fun Number.mm(context: Context): Float {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, this.toFloat(), context.resources.displayMetrics)
}

fun Number.pt(context: Context): Float {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, this.toFloat(), context.resources.displayMetrics)
}
