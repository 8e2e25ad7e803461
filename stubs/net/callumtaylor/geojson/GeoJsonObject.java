// Stand-in for net.callumtaylor.geojson (the GeoJSON model for Moshi; no registry here serves it): the base of every
// GeoJSON object, with its optional bbox. Serializable, as the app puts these in Parcels. GeoMoshi reads and writes
// them as real GeoJSON (RFC 7946).
package net.callumtaylor.geojson;

import java.io.Serializable;

public abstract class GeoJsonObject implements Serializable {
    private double[] bbox;

    public double[] getBbox() { return bbox; }

    public void setBbox(double[] bbox) { this.bbox = bbox; }

    /** The GeoJSON "type" member. */
    public String getType() { return getClass().getSimpleName(); }
}
