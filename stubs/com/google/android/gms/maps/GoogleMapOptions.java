// Stand-in for Google Maps' GoogleMapOptions (see CameraUpdate for why): the initial camera and switches a
// SupportMapFragment is made with; kept in the fragment's arguments (it is Parcelable, as the real one is) so a
// re-created fragment keeps them.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMapOptions implements Parcelable {
    private CameraPosition camera;
    private Boolean mapToolbar, rotateGestures, tiltGestures, zoomControls, compass, liteMode;

    public GoogleMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
    public GoogleMapOptions mapToolbarEnabled(boolean enabled) { mapToolbar = enabled; return this; }
    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; return this; }
    public GoogleMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
    public GoogleMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
    public GoogleMapOptions liteMode(boolean enabled) { liteMode = enabled; return this; }

    public CameraPosition getCamera() { return camera; }
    public Boolean getMapToolbarEnabled() { return mapToolbar; }
    public Boolean getRotateGesturesEnabled() { return rotateGestures; }
    public Boolean getTiltGesturesEnabled() { return tiltGestures; }
    public Boolean getZoomControlsEnabled() { return zoomControls; }
    public Boolean getCompassEnabled() { return compass; }
    public Boolean getLiteMode() { return liteMode; }

    void apply(UiSettings ui) {
        if (mapToolbar != null) ui.setMapToolbarEnabled(mapToolbar);
        if (rotateGestures != null) ui.setRotateGesturesEnabled(rotateGestures);
        if (tiltGestures != null) ui.setTiltGesturesEnabled(tiltGestures);
        if (zoomControls != null) ui.setZoomControlsEnabled(zoomControls);
        if (compass != null) ui.setCompassEnabled(compass);
    }

    Bundle toBundle() {
        Bundle b = new Bundle();
        if (camera != null) {
            b.putParcelable("target", camera.target);
            b.putFloatArray("camera", new float[]{camera.zoom, camera.tilt, camera.bearing});
        }
        String[] keys = {"mapToolbar", "rotateGestures", "tiltGestures", "zoomControls", "compass", "liteMode"};
        Boolean[] values = {mapToolbar, rotateGestures, tiltGestures, zoomControls, compass, liteMode};
        for (int i = 0; i < keys.length; i++) if (values[i] != null) b.putBoolean(keys[i], values[i]);
        return b;
    }

    static GoogleMapOptions fromBundle(Bundle b) {
        GoogleMapOptions o = new GoogleMapOptions();
        if (b == null) return o;
        LatLng target = b.getParcelable("target");
        float[] c = b.getFloatArray("camera");
        if (target != null && c != null) o.camera = new CameraPosition(target, c[0], c[1], c[2]);
        if (b.containsKey("mapToolbar")) o.mapToolbar = b.getBoolean("mapToolbar");
        if (b.containsKey("rotateGestures")) o.rotateGestures = b.getBoolean("rotateGestures");
        if (b.containsKey("tiltGestures")) o.tiltGestures = b.getBoolean("tiltGestures");
        if (b.containsKey("zoomControls")) o.zoomControls = b.getBoolean("zoomControls");
        if (b.containsKey("compass")) o.compass = b.getBoolean("compass");
        if (b.containsKey("liteMode")) o.liteMode = b.getBoolean("liteMode");
        return o;
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) { out.writeBundle(toBundle()); }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override public GoogleMapOptions createFromParcel(Parcel in) { return fromBundle(in.readBundle(GoogleMapOptions.class.getClassLoader())); }
        @Override public GoogleMapOptions[] newArray(int size) { return new GoogleMapOptions[size]; }
    };
}
