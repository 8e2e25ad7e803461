// Stand-in for Play services' LocationRequest (play-services-location needs the Google Play services app, which a
// device without it and Robolectric lack; see FusedLocationProviderClient): how often and how precisely the stand-in
// fused provider asks the platform LocationManager for fixes.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private float smallestDisplacement;

    public static LocationRequest create() { return new LocationRequest(); }

    public int getPriority() { return priority; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public long getInterval() { return interval; }
    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    public long getFastestInterval() { return fastestInterval; }
    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }
    public float getSmallestDisplacement() { return smallestDisplacement; }
    public LocationRequest setSmallestDisplacement(float meters) { smallestDisplacement = meters; return this; }

    public static final class Builder {
        private final LocationRequest request = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            request.priority = priority;
            request.interval = intervalMillis;
            request.fastestInterval = intervalMillis;
        }

        public Builder(long intervalMillis) { this(PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis); }

        public Builder setPriority(int priority) { request.priority = priority; return this; }
        /**
         * Unlike the library, whose minimum update interval follows the interval unless set, this
         * keeps the value the constructor copied.
         */
        public Builder setIntervalMillis(long millis) { request.interval = millis; return this; }
        public Builder setMinUpdateIntervalMillis(long millis) { request.fastestInterval = millis; return this; }
        public Builder setMinUpdateDistanceMeters(float meters) { request.smallestDisplacement = meters; return this; }
        /**
         * Returns the same mutable request every time, where the library builds a new one.
         */
        public LocationRequest build() { return request; }
    }
}
