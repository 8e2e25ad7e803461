/*
 * Stores a map center and a bounding box in a private SharedPreferences file and rebuilds them as
 * LatLng and LatLngBounds. The center is kept as two strings, where blank means unset. The bounds
 * are kept as four floats, where NaN means unset. Check hasCenter and hasBounds before reading
 * center or bounds. The center getter throws IllegalStateException when either coordinate is
 * blank, and the bounds getter throws only when neither corner pair is stored. The separate top,
 * left, right and bottom properties read and write the same keys that bounds uses.
 */
package com.fensanix.mapping.api.preference

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.mapping.ui.util.clamp
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OperatorPreferences @Inject constructor(
    context: Context
) {

    companion object {
        private const val CENTER_LAT = "CENTER_LAT"
        private const val CENTER_LNG = "CENTER_LNG"

        private const val TOP = "TOP"
        private const val RIGHT = "RIGHT"
        private const val BOTTOM = "BOTTOM"
        private const val LEFT = "LEFT"
    }

    /**
     * The preferences are opened lazily, so the file is only read on the first property access.
     * The lambda keeps the constructor's context until then.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.mapping.operator_prefs", MODE_PRIVATE)
    }

    /**
     * A flag to determine if the current user has set bounds.
     */
    val hasBounds: Boolean
        get() = !preferences.getFloat(TOP, Float.NaN).isNaN() &&
                !preferences.getFloat(RIGHT, Float.NaN).isNaN() &&
                !preferences.getFloat(BOTTOM, Float.NaN).isNaN() &&
                !preferences.getFloat(LEFT, Float.NaN).isNaN()

    /**
     * A flag to determine if the current user has set a center location.
     */
    val hasCenter: Boolean
        get() = !preferences.getString(CENTER_LAT, "").isNullOrBlank()
                && !preferences.getString(CENTER_LNG, "").isNullOrBlank()

    /**
     * The user preference specifying the location of interest
     */
    var center: LatLng
        get() {

            // Strings keep the full Double precision. A key that was never written reads as empty.
            val lat = preferences.getString(CENTER_LAT, "")
            val lng = preferences.getString(CENTER_LNG, "")

            return if (lat.isNullOrBlank() || lng.isNullOrBlank()) {
                throw IllegalStateException("Center location does not exists")
            } else {
                LatLng(
                    lat.toDouble(),
                    lng.toDouble()
                )
            }
        }
        set(value) {
            // Both coordinates are written in one edit block, so they are applied together and
            // asynchronously.
            preferences.edit {
                putString(CENTER_LAT, value.latitude.toString())
                putString(CENTER_LNG, value.longitude.toString())
            }
        }

    /**
     * The user preference specifying the bounds of interest
     */
    var bounds: LatLngBounds
        get() {

            // Each corner with both coordinates stored is passed through clamp and included. If
            // only one corner exists, the bounds collapse to that single point.
            val builder = LatLngBounds.builder()
            var hasValueSet = false

            val top = preferences.getFloat(TOP, Float.NaN)
            val right = preferences.getFloat(RIGHT, Float.NaN)
            val bottom = preferences.getFloat(BOTTOM, Float.NaN)
            val left = preferences.getFloat(LEFT, Float.NaN)

            // Get North East
            if (!top.isNaN() && !right.isNaN()) {
                builder.include(
                    clamp(
                        LatLng(
                            top.toDouble(),
                            right.toDouble()
                        )
                    )
                )

                hasValueSet = true
            }

            // Get South West
            if (!bottom.isNaN() && !left.isNaN()) {
                builder.include(
                    clamp(
                        LatLng(
                            bottom.toDouble(),
                            left.toDouble()
                        )
                    )
                )

                hasValueSet = true
            }

            // Example: top 51.5 and right -0.1 with bottom and left unset give bounds whose
            // northeast and southwest are both the clamped (51.5, -0.1). If all four are unset,
            // the getter throws.
            return if (hasValueSet) {
                builder.build()
            } else {
                throw IllegalStateException("No bounds are currently set")
            }
        }
        set(value) {
            // The values are narrowed to Float, so bounds read back less precisely than center.
            preferences.edit {
                putFloat(TOP, value.northeast.latitude.toFloat())
                putFloat(RIGHT, value.northeast.longitude.toFloat())
                putFloat(BOTTOM, value.southwest.latitude.toFloat())
                putFloat(LEFT, value.southwest.longitude.toFloat())
            }
        }

    /**
     * Reads NaN when unset. Writing one edge alone leaves hasBounds false until all four edges are
     * stored.
     */
    var top: Float
        get() = preferences.getFloat(TOP, Float.NaN)
        set(value) {
            // apply makes the new value visible to reads at once, but writes it to disk in the
            // background.
            preferences.edit().putFloat(TOP, value).apply()
        }

    var left: Float
        get() = preferences.getFloat(LEFT, Float.NaN)
        set(value) {
            preferences.edit().putFloat(LEFT, value).apply()
        }

    var right: Float
        get() = preferences.getFloat(RIGHT, Float.NaN)
        set(value) {
            preferences.edit().putFloat(RIGHT, value).apply()
        }

    var bottom: Float
        get() = preferences.getFloat(BOTTOM, Float.NaN)
        set(value) {
            preferences.edit().putFloat(BOTTOM, value).apply()
        }
}
