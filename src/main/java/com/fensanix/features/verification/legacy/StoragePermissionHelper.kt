/*
 * Asks for the external storage read permission with the same flow as the camera helper. If the
 * permission is granted, accepted runs at once. Otherwise a rationale dialog may come first, then
 * the system request. The activity must pass the system result to respondPermission, which calls
 * accepted or denied.
 */
package com.fensanix.features.verification.legacy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker

class StoragePermissionHelper(val activity: Activity, val accepted: () -> Unit = {}, val denied: () -> Unit = {}) {

    // Unlike the camera helper, this has no API level check and relies only on
    // checkSelfPermission.
    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        if (!hasPermission()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.verification_permissions_denied_title)
                        .setMessage(R.string.verification_permissions_storage_rationale)
                        .setPositiveButton(R.string.common_retry) { _, _ ->
                            ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_STORAGE_PERMISSION)
                        }
                        .setNegativeButton(R.string.generic_cancel) { _, _ ->
                            PuffinTracker.storagePermissionStatus(activity, false)
                            // Cancelling records a denial and calls denied, and the system
                            // permission dialog is not shown.
                            denied()
                        }
                        .show()
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_STORAGE_PERMISSION)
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
         * Request code 2 differs from the camera helper's 3, so one activity can tell the two
         * results apart.
         */
        const val REQUEST_STORAGE_PERMISSION = 2
        const val PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
