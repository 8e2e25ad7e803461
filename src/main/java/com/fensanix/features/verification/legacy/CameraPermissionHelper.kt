/*
 * Asks for the camera permission and reports the result through the accepted and denied callbacks.
 * If the permission is held, requestPermission calls accepted at once. Otherwise it shows a
 * rationale dialog when the system asks for one, or requests the permission directly. The activity
 * must pass its permission result to respondPermission, which then calls one of the callbacks.
 */
package com.fensanix.features.verification.legacy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker

class CameraPermissionHelper(val activity: Activity, val accepted: () -> Unit = {}, val denied: () -> Unit = {}) {

    fun hasPermission(): Boolean {
        // Before API 23 permissions are granted at install time, so the check always returns true
        // there.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermission() {
        if (!hasPermission()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.verification_permissions_denied_title)
                        .setMessage(R.string.verification_permissions_camera_rationale)
                        .setPositiveButton(R.string.common_retry) { _, _ ->
                            ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CAMERA_PERMISSION)
                        }
                        .setNegativeButton(R.string.generic_cancel) { _, _ ->
                            PuffinTracker.cameraPermissionStatus(activity, false)
                            // Cancelling the rationale records a denial and calls denied without
                            // showing the system dialog.
                            denied()
                        }
                        .show()
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CAMERA_PERMISSION)
            }
        } else {
            accepted()
        }
    }

    fun respondPermission(permissions: Array<String>, grantResults: IntArray) {
        permissions.forEachIndexed { index, permission ->
            if (permission == PERMISSION && index < grantResults.size) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    accepted()
                } else {
                    denied()
                }
            }
        }
    }

    companion object {
        /**
         * Request code passed to requestPermissions, which the activity's result handler can use
         * to send results here.
         */
        const val REQUEST_CAMERA_PERMISSION = 3
        const val PERMISSION = Manifest.permission.CAMERA
    }
}
