// Stand-in for net.callumtaylor.geojson's MultiLineString (see GeoJsonObject): a GeoJSON MultiLineString, coordinates a list of List<LngLatAlt>.
package net.callumtaylor.geojson;

import java.util.List;

public class MultiLineString extends Geometry<List<LngLatAlt>> {
}
