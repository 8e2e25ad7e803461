// Stand-in for Google Maps' PatternItem, Dash and Gap (see LatLng for why): one stroke-pattern element and its length.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) { this.length = length; }

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((PatternItem) o).length == length; }

    @Override public int hashCode() { return getClass().hashCode() * 31 + Float.hashCode(length); }

    @Override public String toString() { return getClass().getSimpleName() + "[length=" + length + "]"; }
}
