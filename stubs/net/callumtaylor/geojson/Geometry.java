// Stand-in for net.callumtaylor.geojson's Geometry (see GeoJsonObject): a geometry whose "coordinates" is a list of T.
package net.callumtaylor.geojson;

import java.util.ArrayList;
import java.util.List;

public abstract class Geometry<T> extends GeoJsonObject {
    private List<T> coordinates = new ArrayList<>();

    public List<T> getCoordinates() { return coordinates; }

    public void setCoordinates(List<T> coordinates) { this.coordinates = coordinates; }

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && coordinates.equals(((Geometry<?>) o).coordinates);
    }

    @Override public int hashCode() { return getClass().hashCode() * 31 + coordinates.hashCode(); }
}
