// Stand-in for Google Maps' Dash (see PatternItem): a drawn stretch of a stroke pattern, in pixels.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) { super(Math.max(length, 0f)); }
}
