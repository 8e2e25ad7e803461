/*
 * Draws a stop's route shapes on a Google map. The first item is used as a URL string, and its
 * shapes are fetched through the shape helper in the activity's lifecycle scope. Each GeoJSON
 * feature then becomes tinted polylines. Every polyline added is kept in shapes so that clear can
 * take it off the map.
 */
package com.fensanix.features.livebuses.api.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.asColourInt
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.ui.util.asPolylineOptions
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import javax.inject.Inject
import net.callumtaylor.geojson.FeatureCollection

@FeatureScope
class StopShapesProvider @Inject constructor(val shapesHelper: ShapeHelper) : ShapesProvider() {

    val shapes = ArrayList<Polyline>()

    override fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        // With no items, any shapes already drawn are removed and nothing is fetched.
        if (items.isEmpty()) {
            clear()
            return
        }
        // Only the first item is used, and nothing is fetched if its string form is empty.
        items.firstOrNull()?.toString()?.takeIf { it.isNotEmpty() }?.let { url ->
            shapesHelper.getShapes(url, activity.lifecycleScope, { fc ->
                val features = (fc as? FeatureCollection)?.features ?: return@getShapes

                for (feature in features) {
                    val colours = feature.properties?.get("colors")
                    // If the colors property is missing or is not a map, the colour falls back to
                    // the accent colour below.
                    val colourMap = (colours as? Map<*, *>) ?: emptyMap<String, String>()

                    if (feature.asPolylineOptions().isNotEmpty())
                        for (polylineOptions in feature.asPolylineOptions()) {
                            polylineOptions.color(((colourMap["background"] as String?)?.asColourInt()
                                    ?: resolveColor(R.attr.accent_primary, activity)).alpha(127))
                            polylineOptions.width(8f)
                            // A z-index of 1 draws these lines above map overlays left at the
                            // default of 0.
                            polylineOptions.zIndex(1f)
                            map.addPolyline(polylineOptions).let { shapes.add(it) }
                        }
                }
            })
        }
    }

    override fun clear() {
        for (polyline in shapes) {
            polyline.remove()
        }
        // The list is emptied so that a second clear does not remove the same lines again.
        shapes.clear()
    }
}
