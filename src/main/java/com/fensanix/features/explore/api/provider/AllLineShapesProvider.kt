/*
 * Draws the route shapes of a set of lines on a Google map, fetching one shape link at a time.
 * displayShapes marks each distinct shapesLink as not yet loaded in shapesLoaded and starts
 * loadNextLineShape. That method fetches the first unloaded link and flags it as loaded. It then
 * adds its polylines and calls itself from the callback until no unloaded link remains. The drawn
 * polylines are kept in shapes so clear can remove them from the map and reset the flags.
 */
package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.helper.LineHelper
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.alpha
import com.fensanix.mapping.ui.util.asPolylineOptions
import com.fensanix.moose.util.deduplicate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import javax.inject.Inject

@FeatureScope
class AllLineShapesProvider @Inject constructor(val linesHelper: LineHelper, val shapesHelper: ShapeHelper): ShapesProvider() {
    // a map of each line's shape link and whether its shape has been loaded
    private var shapesLoaded = HashMap<String, Boolean>()

    /**
     * These are the polylines already added to the map; only clear removes them.
     */
    private var shapes = ArrayList<Polyline>()

    /**
     * Taken once at construction from items; if items is not an ArrayList, an empty list is used,
     * and displayShapes then only clears.
     */
    private val lines = items as? ArrayList<Line> ?: arrayListOf()

    override fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        if (lines.isEmpty()) {
            clear()
        } else {
            lines.deduplicate().forEach { line ->
                line.shapesLink?.let {
                    // Links already present keep their flag, so a second call does not fetch again
                    // shapes that are already loaded.
                    if (!shapesLoaded.containsKey(it)) {
                        shapesLoaded[it] = false
                    }
                }
            }
            // Starts a chain in which each finished fetch triggers the next, so only one request
            // runs at a time.
            loadNextLineShape(map, activity)
        }
    }

    private fun loadNextLineShape(map: GoogleMap, activity: AppCompatActivity) {
        // first grab the next line shape link to load
        shapesLoaded.filter { !it.value }.keys.firstOrNull()?.let { link ->
            shapesHelper.getShapes(link, activity.lifecycleScope, {
                // update the flag in the map, before processing the shape
                shapesLoaded[link] = true

                // Each polyline is coloured from the first line with this link, at alpha 127 out
                // of 255, so about half opaque. If no line has the link, its polylines are not
                // drawn.
                it.asPolylineOptions().forEach { o ->
                    lines.firstOrNull { line -> line.shapesLink == link }?.let { line ->
                        o.color(line.getPolyLineBackgroundColour(activity).alpha(127))
                        o.width(8f)
                        o.zIndex(1f)

                        shapes.add(map.addPolyline(o))
                    }
                }

                // once done, load the next one
                loadNextLineShape(map, activity)
            })
        }
    }

    /**
     * Clearing the flags means the next displayShapes call fetches and draws every shape again.
     */
    override fun clear() {
        shapesLoaded.clear()

        shapes.forEach { it.remove() }
        shapes.clear()
    }
}
