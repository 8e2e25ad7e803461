// Stand-in for net.callumtaylor.geojson's GeometryCollection (see GeoJsonObject): a GeoJSON GeometryCollection.
package net.callumtaylor.geojson;

import java.util.ArrayList;
import java.util.List;

public class GeometryCollection extends GeoJsonObject {
    private List<GeoJsonObject> geometries = new ArrayList<>();

    public List<GeoJsonObject> getGeometries() { return geometries; }

    public void setGeometries(List<GeoJsonObject> geometries) { this.geometries = geometries; }
}
