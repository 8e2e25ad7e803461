// Stand-in for net.callumtaylor.geojson's MultiPoint (see GeoJsonObject): a GeoJSON MultiPoint, coordinates a list of LngLatAlt.
package net.callumtaylor.geojson;

public class MultiPoint extends Geometry<LngLatAlt> {
}
