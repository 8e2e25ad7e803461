// Stand-in for Google Maps' Projection (part of the map stand-in; see GoogleMap.java): screen points and map positions
// converted with the Web Mercator projection at the map's camera, over a phone-sized viewport, since the stand-in map
// is never drawn.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /**
     * This viewport is fixed, whatever the view's size, padding, tilt or bearing; the real
     * Projection works from the laid-out view and the full camera.
     */
    static final int WIDTH = 1080;
    static final int HEIGHT = 1920;

    private final CameraPosition camera;

    Projection(CameraPosition camera) { this.camera = camera; }

    private double scale() { return 256 * Math.pow(2, camera.zoom); }

    private double worldX(LatLng p) { return (p.longitude + 180) / 360 * scale(); }

    private double worldY(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * scale();
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location) - worldX(camera.target) + WIDTH / 2.0),
                (int) Math.round(worldY(location) - worldY(camera.target) + HEIGHT / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - WIDTH / 2.0 + worldX(camera.target);
        double y = point.y - HEIGHT / 2.0 + worldY(camera.target);
        double lng = x / scale() * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale()))));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(WIDTH, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, HEIGHT));
        LatLng nearRight = fromScreenLocation(new Point(WIDTH, HEIGHT));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
