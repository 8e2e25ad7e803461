/*
 * Moshi maps the GeoJSON geometry, properties and embeds to their own types; a missing geometry
 * gives an empty Point rather than null.
 */
package com.fensanix.api

import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

/**
 * One vehicle of a vehicles response, as a GeoJSON feature: its position, its properties and the
 * line it runs.
 */
@JsonClass(generateAdapter = true)
class VehicleFeature(
    @Json(name = "geometry") var location: Point = Point(),
    @Json(name = "properties") var properties: VehicleFeatureProperties = VehicleFeatureProperties(),
    @Json(name = "_embedded") var embeds: VehicleFeatureEmbeds = VehicleFeatureEmbeds()
) {
    /**
     * Read from embeds on each access, so it is null whenever the feature embeds no line.
     */
    val line: Line?
        get() = embeds.line
}
