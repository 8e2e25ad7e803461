// Stand-in for Play services' GoogleApiAvailability (play-services-base): the served one checks for the Google Play
// services app, which a device without it (and Robolectric) lacks, so the maps and location code behind the check
// would never run. Here the services the app uses are the stand-ins for Google Maps and fused location, which are
// always there: every check answers ConnectionResult.SUCCESS, and there is no error to resolve.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;

public class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) { return ConnectionResult.SUCCESS; }

    /**
     * Always false here; the library answers true for user-fixable codes, such as a missing or
     * disabled services app.
     */
    public boolean isUserResolvableError(int errorCode) { return false; }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) { return null; }
}
