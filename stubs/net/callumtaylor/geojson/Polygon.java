// Stand-in for net.callumtaylor.geojson's Polygon (see GeoJsonObject): a GeoJSON Polygon, coordinates a list of List<LngLatAlt>.
package net.callumtaylor.geojson;

import java.util.List;

public class Polygon extends Geometry<List<LngLatAlt>> {
}
