// Stand-in for Google Maps' CircleOptions (see LatLng for why): centre, radius in metres and look of a circle before it
// is added.
package com.google.android.gms.maps.model;

import java.util.List;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    private float strokeWidth = 10f, zIndex;
    private int strokeColor = 0xff000000, fillColor;
    private boolean visible = true, clickable;
    private List<PatternItem> strokePattern;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions strokeWidth(float width) { strokeWidth = width; return this; }
    public CircleOptions strokeColor(int color) { strokeColor = color; return this; }
    public CircleOptions fillColor(int color) { fillColor = color; return this; }
    public CircleOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public CircleOptions visible(boolean visible) { this.visible = visible; return this; }
    public CircleOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public CircleOptions strokePattern(List<PatternItem> pattern) { strokePattern = pattern; return this; }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public List<PatternItem> getStrokePattern() { return strokePattern; }
}
