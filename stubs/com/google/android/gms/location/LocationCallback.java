// Stand-in for Play services' LocationCallback (see FusedLocationProviderClient): receives the fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    /**
     * The library's onLocationAvailability callback is absent here.
     */
    public void onLocationResult(LocationResult result) {}
}
