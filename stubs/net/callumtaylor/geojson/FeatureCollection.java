// Stand-in for net.callumtaylor.geojson's FeatureCollection (see GeoJsonObject): a GeoJSON FeatureCollection.
package net.callumtaylor.geojson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mutable list of Features; setFeatures keeps the given list itself.
 */
public class FeatureCollection extends GeoJsonObject implements Iterable<Feature> {
    private List<Feature> features = new ArrayList<>();

    public List<Feature> getFeatures() { return features; }

    public void setFeatures(List<Feature> features) { this.features = features; }

    public FeatureCollection add(Feature feature) { features.add(feature); return this; }

    @Override public Iterator<Feature> iterator() { return features.iterator(); }
}
