/*
 * Holds the app configuration that Moshi builds from JSON. Every property has a default, so a
 * field missing from the payload keeps its empty map, a centre point at 0,0, an initial release of
 * 1970-01-01 or version 0.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

/**
 * Generated adapters reject an explicit JSON null for non-null properties, so boundingBox is the
 * only field that accepts null. Flags are wrapped in ConfigBoolean and strings in ConfigString
 * instead of raw primitives.
 */
@JsonClass(generateAdapter = true)
class Config(
    @Json(name = "api") var api: Map<String, ConfigString> = mapOf(),
    @Json(name = "features") var features: Map<String, ConfigBoolean> = mapOf(),
    @Json(name = "settings") var settings: Map<String, Map<String, Any>> = mapOf(),
    @Json(name = "modules") var modules: Map<String, ConfigBoolean> = mapOf(),
    @Json(name = "tokens") var tokens: Map<String, ConfigString> = mapOf(),
    @Json(name = "experiments") var experiments: Map<String, ConfigExperiment> = mapOf(),
    @Json(name = "boundingBox") var boundingBox: Map<String, Double>? = mapOf(),
    @Json(name = "centre") var centre: Point = Point(
        longitude = 0.0,
        latitude = 0.0
    ),
    @Json(name = "changelog") var changelog: Map<String, Map<String, ConfigBoolean>> = mapOf(),
    @Json(name = "initialRelease") var initialRelease: String = "1970-01-01",
    @Json(name = "version") var version: Int = 0
)
