// Stand-in for Google Maps' CameraUpdateFactory (see CameraUpdate for why): the camera moves the code asks for;
// newLatLngBounds picks the largest Web-Mercator zoom at which the bounds fit the map, less the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /**
     * The zoom is not clamped here, so a zoomOut can take it below 0; the real map keeps the
     * camera between its minimum and maximum zoom levels.
     */
    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() { return zoomBy(1f); }

    public static CameraUpdate zoomOut() { return zoomBy(-1f); }

    /**
     * Fitted even before layout, to the size GoogleMap.move passes; the real update throws
     * IllegalStateException if applied before the map has a size.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> fit(bounds, w, h, padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((c, w, h) -> fit(bounds, width, height, padding));
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return Math.log((1 + s) / (1 - s)) / 2;
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        // one 256 px tile holds 360 degrees of longitude, or 2 pi of Mercator y, at zoom 0
        double zx = lngSpan == 0 ? 21 : Math.log(w * 360 / (256 * lngSpan)) / Math.log(2);
        double zy = ySpan == 0 ? 21 : Math.log(h * 2 * Math.PI / (256 * ySpan)) / Math.log(2);
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zx, zy)));
        return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
    }
}
