// Stand-in for Google Maps' CameraPosition (see LatLng for why): the target, zoom, tilt and bearing of the map camera,
// with its Builder.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * A null target or a tilt outside 0 to 90 is accepted here, where the real constructor throws;
     * as there, bearing is wrapped into [0, 360), so -90 becomes 270.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = ((bearing % 360f) + 360f) % 360f;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) { return new CameraPosition(target, zoom, 0f, 0f); }

    public static Builder builder() { return new Builder(); }

    public static Builder builder(CameraPosition camera) { return new Builder(camera); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition c = (CameraPosition) o;
        return target.equals(c.target) && zoom == c.zoom && tilt == c.tilt && bearing == c.bearing;
    }

    @Override public int hashCode() { return java.util.Objects.hash(target, zoom, tilt, bearing); }

    @Override public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }

    public static final class Builder {
        private LatLng target = new LatLng(0.0, 0.0);
        private float zoom, tilt, bearing;

        public Builder() {}

        public Builder(CameraPosition c) { target = c.target; zoom = c.zoom; tilt = c.tilt; bearing = c.bearing; }

        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }
        public Builder tilt(float tilt) { this.tilt = tilt; return this; }
        public Builder bearing(float bearing) { this.bearing = bearing; return this; }
        public CameraPosition build() { return new CameraPosition(target, zoom, tilt, bearing); }
    }
}
