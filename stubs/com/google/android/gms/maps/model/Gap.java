// Stand-in for Google Maps' Gap (see PatternItem): a blank stretch of a stroke pattern, in pixels.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) { super(Math.max(length, 0f)); }
}
