/*
 * Small map helpers built on LatLng: bounding a position, measuring and shifting it in metres, and
 * moving the camera.
 */
package com.fensanix.mapping.ui.util

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import net.callumtaylor.geojson.Point as GeoPoint

/**
 * Latitude limit of the Web Mercator projection the map uses; positions beyond it cannot be drawn.
 */
private const val MAX_LATITUDE = 85.05112878
/**
 * Approximate metres in one degree of latitude, so minus(1113.2f) lowers the latitude by 0.01
 * degree.
 */
private const val METRES_PER_DEGREE_LATITUDE = 111_320.0

/**
 * Keeps a position inside the range the map can show.
 */
fun LatLng.clamp(): LatLng = LatLng(
    latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE),
    longitude.coerceIn(-180.0, 180.0)
)

@JvmName("clampOf")
fun clamp(latLng: LatLng): LatLng = latLng.clamp()

/**
 * Distance in metres between two positions.
 */
fun LatLng.distanceTo(other: LatLng): Float {
    // distanceBetween writes the distance into the first element; a single slot suffices because
    // bearings are not asked for.
    val results = FloatArray(1)
    Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
    return results[0]
}

/**
 * The position the given number of metres south of this one.
 */
fun LatLng.minus(metres: Float): LatLng = LatLng(latitude - metres / METRES_PER_DEGREE_LATITUDE, longitude)

val GeoPoint.latLng: LatLng
    get() = getLatLng()

/**
 * Centres the map on the position at the given zoom level, animated unless asked otherwise.
 */
fun GoogleMap.zoomTo(position: LatLng, zoom: Float = 15f, runAnimation: Boolean = true) {
    val update = CameraUpdateFactory.newLatLngZoom(position, zoom)
    // Neither call takes a callback, and animateCamera returns while the camera may still be
    // moving.
    if (runAnimation) animateCamera(update) else moveCamera(update)
}
