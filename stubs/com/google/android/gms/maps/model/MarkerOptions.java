// Stand-in for Google Maps' MarkerOptions (see LatLng for why): the settings of a marker before it is added.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title, snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f, infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0f;
    private float zIndex, alpha = 1f, rotation;
    private boolean visible = true, flat, draggable;

    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = latLng; return this;
    }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions infoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getInfoWindowAnchorU() { return infoWindowAnchorU; }
    public float getInfoWindowAnchorV() { return infoWindowAnchorV; }
    public float getZIndex() { return zIndex; }
    public float getAlpha() { return alpha; }
    public float getRotation() { return rotation; }
    public boolean isVisible() { return visible; }
    public boolean isFlat() { return flat; }
    public boolean isDraggable() { return draggable; }
}
