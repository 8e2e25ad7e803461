/*
 * Widens the visible area by converting its corners to screen pixels, pushing north-east up and
 * right and south-west down and left, then converting back.
 */
package com.fensanix.mapping.ui.util

import android.graphics.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The area shown on the map, widened on every side by the given margin in pixels.
 */
fun GoogleMap.visibleBounds(margin: Float = 0f): LatLngBounds {
    val bounds = projection.visibleRegion.latLngBounds
    // Zero skips the round trip through screen coordinates.
    if (margin == 0f) return bounds
    val northEast = projection.toScreenLocation(bounds.northeast)
    val southWest = projection.toScreenLocation(bounds.southwest)
    // The margin is truncated to whole pixels, so 10.7 widens by 10.
    return LatLngBounds.builder()
        .include(projection.fromScreenLocation(Point(northEast.x + margin.toInt(), northEast.y - margin.toInt())))
        .include(projection.fromScreenLocation(Point(southWest.x - margin.toInt(), southWest.y + margin.toInt())))
        .build()
}
