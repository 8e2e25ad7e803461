// Stand-in for Google Maps' GoogleMap (play-services-maps needs Google Play services on a device): it draws nothing,
// but keeps what the code puts on it (markers, polylines, polygons, circles, camera, padding, style, listeners) so the
// app's own map code runs and tests can read it back. Camera moves are applied at once and reported to the move and
// idle listeners on the main looper, as the real map reports them after the frame; clickMap/clickMarker stand for
// taps on the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0, MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2, MAP_TYPE_TERRAIN = 3, MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1, REASON_API_ANIMATION = 2, REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private int nextId;
    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, buildingsEnabled = true, indoorEnabled = true, trafficEnabled;
    private final int[] padding = new int[4];
    private MapStyleOptions mapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveListener onCameraMove;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnMapClickListener onMapClick;
    private OnMapLongClickListener onMapLongClick;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        CameraPosition start = options.getCamera();
        camera = start != null ? start : new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
        options.apply(uiSettings);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker("m" + nextId++, options, markers);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline("pl" + nextId++, options, polylines);
        polylines.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon("pg" + nextId++, options, polygons);
        polygons.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle("c" + nextId++, options, circles);
        circles.add(c);
        return c;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    /** What is on the map now, in the order it was added. */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }
    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }
    public List<Circle> getCircles() { return new ArrayList<>(circles); }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(camera); }

    public void moveCamera(CameraUpdate update) { move(update, null, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

    public void animateCamera(CameraUpdate update) { move(update, null, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The duration is ignored and the camera lands at once, with onFinish posted to the main
     * looper; the real map animates over durationMs.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Empty because every move here lands at once, so a callback never gets onCancel; the real
     * call stops a running animation and cancels its callback.
     */
    public void stopAnimation() {}

    private void move(CameraUpdate update, CancelableCallback callback, int reason) {
        // A view that is not laid out yet has size 0, so the update is fitted to 1080 by 1920
        // instead; for example, a 0 by 0 view with no padding gives w = 1080 and h = 1920, where
        // the real map throws for a bounds update before layout.
        int w = view.getWidth() - padding[0] - padding[2], h = view.getHeight() - padding[1] - padding[3];
        camera = update.move.apply(camera, w > 0 ? w : 1080, h > 0 ? h : 1920);
        main.post(() -> {
            if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
            if (onCameraMove != null) onCameraMove.onCameraMove();
            if (callback != null) callback.onFinish();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    /** A tap on the map at this point: the marker click listener for a marker, else the map click listener. */
    public void clickMap(LatLng point) { if (onMapClick != null) onMapClick.onMapClick(point); }

    public void longClickMap(LatLng point) { if (onMapLongClick != null) onMapLongClick.onMapLongClick(point); }

    /** A tap on a marker: unless the listener consumes it, the map centres on the marker and shows its info window. */
    public boolean clickMarker(Marker marker) {
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return true;
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
        return false;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Only sets the flag; the real map throws SecurityException when neither location permission
     * has been granted.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    /** The my-location layer's last fix: here the device's last known location (GPS, else network), null while the layer is off or before a fix. */
    public Location getMyLocation() {
        if (!myLocationEnabled) return null;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
    public boolean isBuildingsEnabled() { return buildingsEnabled; }
    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }
    public boolean isIndoorEnabled() { return indoorEnabled; }
    /**
     * Always true here; the real call returns false when indoor maps could not be enabled because
     * another map already has them.
     */
    public boolean setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; return true; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    public int[] getPadding() { return padding.clone(); }

    /**
     * Always true here and the style is never parsed; the real map returns false when it finds
     * problems in the style JSON.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() { return mapStyle; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public InfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { onCameraIdle = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { onCameraMove = l; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { onCameraMoveStarted = l; }
    public void setOnMapClickListener(OnMapClickListener l) { onMapClick = l; }
    public void setOnMapLongClickListener(OnMapLongClickListener l) { onMapLongClick = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClick = l; }
    /**
     * The listener is kept, but nothing in this stub calls it, since clickMarker only shows the
     * info window; the real map calls it on a tap on that window.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { onInfoWindowClick = l; }

    /** The map has nothing to load: the callback runs on the main looper once set. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) main.post(callback::onMapLoaded);
    }
}
