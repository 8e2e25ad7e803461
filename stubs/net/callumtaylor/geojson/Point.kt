// Stand-in for net.callumtaylor.geojson's Point (see GeoJsonObject): a GeoJSON Point, "coordinates" one position.
// Kotlin, so that the app can call it with named arguments (Point(longitude = 0.0, latitude = 0.0)).
package net.callumtaylor.geojson

class Point() : GeoJsonObject() {
    var coordinates: LngLatAlt = LngLatAlt()

    constructor(coordinates: LngLatAlt) : this() {
        this.coordinates = coordinates
    }

    constructor(longitude: Double, latitude: Double) : this(LngLatAlt(longitude, latitude))

    constructor(longitude: Double, latitude: Double, altitude: Double) : this(LngLatAlt(longitude, latitude, altitude))

    override fun equals(other: Any?) = other is Point && other.coordinates == coordinates

    override fun hashCode() = coordinates.hashCode()

    override fun toString() = "Point{coordinates=$coordinates}"
}
