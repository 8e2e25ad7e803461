/*
 * Turns GeoJSON points into Android locations and map coordinates, and GeoJSON geometry into
 * Google Maps polygon and polyline options. The GeoJsonObject dispatchers recurse: a
 * FeatureCollection visits each Feature, a Feature hands its geometry back to the dispatcher, and
 * each matched leaf geometry builds at most one options object, so all results end up flattened
 * into a single list.
 */
package com.fensanix.mapping.ui.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject
import net.callumtaylor.geojson.LineString
import net.callumtaylor.geojson.LngLatAlt
import net.callumtaylor.geojson.MultiLineString
import net.callumtaylor.geojson.Point
import net.callumtaylor.geojson.Polygon

/**
 * A null point yields 0f; otherwise the point is copied into a Location so Android's distanceTo
 * can return the distance in meters.
 */
fun Point?.distanceTo(location: Location) = this?.run {
    val pointLocation = Location("").apply {
        latitude = this@run.coordinates.latitude
        longitude = this@run.coordinates.longitude
    }

    location.distanceTo(pointLocation)
} ?: 0f

/**
 * A missing point or missing coordinates fall back to 0.0 for each axis instead of failing.
 */
fun Point?.toLocation() = Location("").apply {
    latitude = this@toLocation?.coordinates?.latitude ?: 0.0
    longitude = this@toLocation?.coordinates?.longitude ?: 0.0
}

fun Point.getLatLng() = coordinates.asLatLng()

fun LngLatAlt.asLatLng() = LatLng(latitude, longitude)
/**
 * Geometry types not matched below add nothing, so the returned list may be empty.
 */
fun GeoJsonObject.asPolygonOptions(): List<PolygonOptions> {
    return mutableListOf<PolygonOptions>().apply {
        when (this@asPolygonOptions) {
            is FeatureCollection -> features.forEach {
                addAll(it.asPolygonOptions())
            }
            is Feature -> addAll(this@asPolygonOptions.asPolygonOptions())
            is Polygon -> this@asPolygonOptions.asPolygonOptions()?.let(this::add)
        }
    }
}

fun Feature.asPolygonOptions(): List<PolygonOptions> {
    return mutableListOf<PolygonOptions>().apply {
        addAll(geometry.asPolygonOptions())
    }
}

/**
 * Points of every ring are appended in order to base, which is mutated and returned, so a caller
 * can pass preset styling; a polygon with no rings gives null.
 */
fun Polygon.asPolygonOptions(base: PolygonOptions = PolygonOptions()): PolygonOptions? {
    return run {
        if (coordinates.isNullOrEmpty()) return null
        coordinates?.forEach { coordinate ->
            coordinate.forEach { altitude ->
                base.add(LatLng(altitude.latitude, altitude.longitude))
            }
        }

        base
    }
}

/**
 * Works like the polygon dispatcher but collects LineString and MultiLineString leaves.
 */
fun GeoJsonObject.asPolylineOptions(): List<PolylineOptions> {
    return mutableListOf<PolylineOptions>().apply {
        when (this@asPolylineOptions) {
            is FeatureCollection -> features.forEach {
                addAll(it.asPolylineOptions())
            }
            is Feature -> addAll(this@asPolylineOptions.asPolylineOptions())
            is LineString -> this@asPolylineOptions.asPolylineOptions()?.let(this::add)
            is MultiLineString -> this@asPolylineOptions.asPolylineOptions()?.let(this::add)
        }
    }
}

fun Feature.asPolylineOptions(): List<PolylineOptions> {
    return mutableListOf<PolylineOptions>().apply {
        addAll(geometry.asPolylineOptions())
    }
}

/**
 * Every line is appended end to end into one polyline, e.g. lines [A,B] and [C] become A,B,C.
 */
fun MultiLineString.asPolylineOptions(base: PolylineOptions = PolylineOptions()): PolylineOptions? {
    return run {
        if (coordinates.isNullOrEmpty()) return null
        coordinates?.forEach { altitudes ->
            base.addAll(altitudes.map { altitude ->
                LatLng(altitude.latitude, altitude.longitude)
            })
        }

        base
    }
}

fun LineString.asPolylineOptions(base: PolylineOptions = PolylineOptions()): PolylineOptions? {
    return run {
        if (coordinates.isNullOrEmpty()) return null
        coordinates?.forEach { altitude ->
            base.add(LatLng(altitude.latitude, altitude.longitude))
        }

        base
    }
}
