// Stand-in for Google Maps' Marker (see LatLng for why): a marker on the stand-in GoogleMap, holding what the code sets
// (position, icon, title, tag, visibility, z-index, anchor, info window) so it can be read back; remove() takes it
// off the map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> owner;
    private LatLng position;
    private String title, snippet;
    private BitmapDescriptor icon;
    private float anchorU, anchorV, zIndex, alpha, rotation;
    private boolean visible, flat, infoWindowShown;
    private Object tag;

    /**
     * The options' draggable flag and info-window anchor are dropped here, while the real Marker
     * keeps both (see its isDraggable).
     */
    public Marker(String id, MarkerOptions o, List<Marker> owner) {
        this.id = id;
        this.owner = owner;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = o.getIcon();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        zIndex = o.getZIndex();
        alpha = o.getAlpha();
        rotation = o.getRotation();
        visible = o.isVisible();
        flat = o.isFlat();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public boolean isFlat() { return flat; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; if (!visible) infoWindowShown = false; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void showInfoWindow() { if (visible) infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void remove() { owner.remove(this); infoWindowShown = false; }

    @Override public boolean equals(Object o) { return o instanceof Marker && id.equals(((Marker) o).id); }
    @Override public int hashCode() { return id.hashCode(); }
}
