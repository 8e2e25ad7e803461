// Stand-in for net.callumtaylor.geojson's LngLatAlt (see GeoJsonObject): one GeoJSON position, written as
// [longitude, latitude] or [longitude, latitude, altitude].
package net.callumtaylor.geojson;

import java.io.Serializable;

public class LngLatAlt implements Serializable {
    private double longitude;
    private double latitude;
    private double altitude = Double.NaN;

    public LngLatAlt() {}

    public LngLatAlt(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public LngLatAlt(double longitude, double latitude, double altitude) {
        this(longitude, latitude);
        this.altitude = altitude;
    }

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public boolean hasAltitude() { return !Double.isNaN(altitude); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof LngLatAlt)) return false;
        LngLatAlt p = (LngLatAlt) o;
        return Double.compare(p.longitude, longitude) == 0 && Double.compare(p.latitude, latitude) == 0
                && Double.compare(p.altitude, altitude) == 0;
    }

    @Override public int hashCode() { return java.util.Objects.hash(longitude, latitude, altitude); }

    @Override public String toString() {
        return "LngLatAlt{longitude=" + longitude + ", latitude=" + latitude + (hasAltitude() ? ", altitude=" + altitude : "") + "}";
    }
}
