package com.fensanix.mapping.ui.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.provider.Settings
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.fensanix.framework.R
import com.fensanix.mapping.ui.util.GpsUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import kotlin.annotation.AnnotationRetention

/**
 * Deprecated: Replaced by [com.fensanix.mapping.api.repository.LocationRepository].
 *
 * Helper that allows us to quickly and easily request location, and checks for GPS provider and
 * permissions.
 */
@Deprecated("Replaced by [LocationRepository]")
class GpsHelper {

    private var activity: Context? = null

    private var provider: FusedLocationProviderClient? = null

    private var locationCallback: (LatLng, lastLocation: Boolean) -> Unit = { _, _ -> }

    private var isListening = false

    /**
     * Call this to setup the helper for use after the user has granted permission.
     */
    fun connect(
        activity: Context,
        listen: Boolean = true,
        locationListener: (LatLng, Boolean) -> Unit
    ) {
        this.activity = activity
        locationCallback = locationListener

        // A new client is built on every connect, so call disconnect first or the old client keeps
        // its updates running.
        provider = FusedLocationProviderClient(activity)
        when {
            // If permission granted and listen start regular updates.
            GpsUtils.hasLocationPermission(activity) && listen -> listen()
        }
    }

    fun disconnect() {
        stopListening()
    }

    fun listen() {
        // The cached last location is sent first with the flag set to true, so a position can
        // appear before the first live update arrives.
        provider?.lastLocation?.addOnSuccessListener {
            it?.let { locationCallback(LatLng(it.latitude, it.longitude), true) }
        }
        listenForUpdates()
    }

    fun stopListening() {
        isListening = false
        // The same callback object is always used, so this removes the updates started by
        // listenForUpdates.
        provider?.removeLocationUpdates(callback)
    }

    /**
     * Returns one of the Status constants. CONNECTED needs both permission with GPS on and an
     * active listen, and UNKNOWN is returned when no context is set.
     */
    fun getStatus(context: Context? = activity): Int = context?.let {
        when (GpsUtils.getGpsState(it)) {
            GpsUtils.GpsState.PermissionOnGpsOn ->
                if (isListening) CONNECTED else DISCONNECTED
            GpsUtils.GpsState.PermissionOnGpsOff -> DISABLED
            GpsUtils.GpsState.PermissionOffOpenSettings -> BLOCKED
            GpsUtils.GpsState.PermissionOffCanPrompt -> PERMISSION
            else -> UNKNOWN
        }
    } ?: UNKNOWN

    /**
     * This returns the task result only when the task has already succeeded, and null otherwise.
     */
    val lastLocation: Location?
        get() = provider?.lastLocation?.takeIf { it.isSuccessful }?.result

    fun getLastLocation(callback: (LatLng) -> Unit) {
        provider?.lastLocation?.addOnSuccessListener {
            it?.let {
                callback(LatLng(it.latitude, it.longitude))
            }
        }
    }

    private val callback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location in each batch is forwarded, and later ones in the same
            // result are dropped.
            locationResult.locations?.firstOrNull()?.let {
                locationCallback(LatLng(it.latitude, it.longitude), false)
            }
        }
    }

    /**
     * Callers check the permission first, through connect or permissionResult, so the lint warning
     * is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun listenForUpdates() {
        // Removing the callback first stops a second listen from registering it twice, which would
        // send duplicate updates.
        provider?.removeLocationUpdates(callback)
        isListening = true

        val request = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            smallestDisplacement = 5f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        // Results arrive on the main looper, so the listener can touch the UI directly.
        provider?.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    /**
     * Call this to request permission from the user.
     * Typically when a prompt needs to be shown.
     */
    fun requestPermission() {
        // This throws a ClassCastException if connect was given a non-Activity context.
        ActivityCompat.requestPermissions(
            activity as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSION
        )
    }

    /**
     * Call this function on the host activities onPermissionResult function to check if the
     * permission has been granted. If true is returned, location updates have been started.
     */
    fun permissionResult(permissions: Array<String>, grantResults: IntArray): Boolean {
        // The permissions and grantResults arguments are ignored, and the live GPS state is read
        // again instead. If GPS is off, this returns false even though permission was granted.
        return if (activity?.let(GpsUtils::getGpsState) == GpsUtils.GpsState.PermissionOnGpsOn) {
            listenForUpdates()
            true
        } else false
    }

    /**
     * Call this function when a dialog needs to be shown to prompt the user to re-enable
     * GPS services.
     */
    fun showDisabledDialog(activity: Activity) {
        AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_notification_alert_gps_off)
                .setPositiveButton(R.string.location_prompt_settings) { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.location_prompt_close, null)
                .show()
    }

    companion object {
        /**
         * Compare this code against requestCode in the host's onRequestPermissionsResult.
         */
        const val REQUEST_PERMISSION = 24

        @IntDef(CONNECTED, DISCONNECTED, DISABLED, PERMISSION, BLOCKED, UNKNOWN)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Status

        const val CONNECTED = 0
        const val DISCONNECTED = 1
        const val DISABLED = 2
        const val PERMISSION = 3
        const val BLOCKED = 4
        const val UNKNOWN = 5
    }
}
