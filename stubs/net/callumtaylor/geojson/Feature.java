// Stand-in for net.callumtaylor.geojson's Feature (see GeoJsonObject): a GeoJSON Feature with its geometry, properties
// (JSON values as Moshi reads them: String, Double, Boolean, List, Map) and optional id.
package net.callumtaylor.geojson;

import java.util.Map;

public class Feature extends GeoJsonObject {
    private GeoJsonObject geometry;
    private Map<String, Object> properties;
    private String id;

    public GeoJsonObject getGeometry() { return geometry; }
    public void setGeometry(GeoJsonObject geometry) { this.geometry = geometry; }
    public Map<String, Object> getProperties() { return properties; }
    public void setProperties(Map<String, Object> properties) { this.properties = properties; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
