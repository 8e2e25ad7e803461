// Stand-in for net.callumtaylor.geojson's LineString (see GeoJsonObject): a GeoJSON LineString, coordinates a list of LngLatAlt.
package net.callumtaylor.geojson;

public class LineString extends Geometry<LngLatAlt> {
}
