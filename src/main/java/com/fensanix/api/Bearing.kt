/*
 * Ties each compass point to a heading in degrees, a JSON name and a display string resource. It
 * can look a point up either by its text or by an angle, and NotSet covers input that matches
 * neither.
 */
package com.fensanix.api

import com.fensanix.moose.R
import com.squareup.moshi.Json
import kotlin.jvm.JvmStatic

enum class Bearing(val degree: Float, val bearing: String, val stringRes: Int) {
    @Json(name = "N") N(0f, "N", R.string.bearing_north),
    @Json(name = "NE") NE(45f, "NE", R.string.bearing_north_east),
    @Json(name = "E") E(90f, "E", R.string.bearing_east),
    @Json(name = "SE") SE(135f, "SE", R.string.bearing_south_east),
    @Json(name = "S") S(180f, "S", R.string.bearing_south),
    @Json(name = "SW") SW(225f, "SW", R.string.bearing_south_west),
    @Json(name = "W") W(270f, "W", R.string.bearing_west),
    @Json(name = "NW") NW(315f, "NW", R.string.bearing_north_west),
    NotSet(-1f, "Not-Set", R.string.bearing_not_set),
    ;

    companion object {
        @JvmStatic
        fun getBearing(bearing: String): Bearing {
            // The match on the bearing text is exact and case-sensitive, so "ne" gives NotSet.
            return Bearing.values().firstOrNull { it.bearing == bearing } ?: NotSet
        }

        // Each compass point covers 22.5 degrees either side of its heading
        @JvmStatic
        fun getBearing(degree: Float): Bearing {
            // For example, 100f is at least 67.5 and under 112.5, so it gives E. Negative angles
            // fall into the first branch, so -10f gives N.
            return when {
                degree < 22.5 -> N
                degree < 67.5 -> NE
                degree < 112.5 -> E
                degree < 157.5 -> SE
                degree < 202.5 -> S
                degree < 247.5 -> SW
                degree < 292.5 -> W
                degree < 337.5 -> NW
                // Angles from 337.5 up to 360 wrap back to N. Anything above 360 gives NotSet, and
                // so does NaN, because every comparison with it is false.
                degree <= 360 -> N
                else -> NotSet
            }
        }
    }
}
