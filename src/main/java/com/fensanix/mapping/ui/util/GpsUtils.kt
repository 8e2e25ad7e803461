/*
 * Reduces the location permission and provider state to one GpsState, and opens whichever settings
 * screen can change the part that is missing. getGpsState checks in a fixed order: first a missing
 * location service, then a missing permission, then whether any provider is on.
 */
package com.fensanix.mapping.ui.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

object GpsUtils {

    /**
     * The location permission and the location adapter taken together.
     */
    enum class GpsState {
        PermissionOnGpsOn,
        PermissionOnGpsOff,
        PermissionOffCanPrompt,
        PermissionOffOpenSettings,
        Unavailable
    }

    /**
     * Either the fine or the coarse permission counts as granted.
     */
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun isGpsTurnedOn(context: Context): Boolean {
        // A missing location service counts as off rather than failing.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // Network location alone counts as on, even with GPS disabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun getGpsState(context: Context): GpsState = when {
        context.getSystemService(Context.LOCATION_SERVICE) == null -> GpsState.Unavailable
        !hasLocationPermission(context) -> GpsState.PermissionOffCanPrompt
        isGpsTurnedOn(context) -> GpsState.PermissionOnGpsOn
        else -> GpsState.PermissionOnGpsOff
    }

    /**
     * Opens the app's settings while the permission is missing, else the device location settings.
     */
    fun openSettings(context: Context) {
        // A missing permission can only be granted from the app's own details screen, while the
        // providers are switched on in the device location settings.
        val intent = if (!hasLocationPermission(context)) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
