// Stand-in for net.callumtaylor.geojson's MultiPolygon (see GeoJsonObject): a GeoJSON MultiPolygon, coordinates a list of List<List<LngLatAlt>>.
package net.callumtaylor.geojson;

import java.util.List;

public class MultiPolygon extends Geometry<List<List<LngLatAlt>>> {
}
