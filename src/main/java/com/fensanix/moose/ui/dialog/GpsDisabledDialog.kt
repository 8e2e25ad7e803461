/*
 * Shows a message-only alert dialog saying location is off: its positive button starts the system
 * location-source settings screen from the dialog's context, and its negative button only
 * dismisses the dialog.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.fensanix.locales.str
import com.fensanix.moose.R

class GpsDisabledDialog(context: Context) : AlertDialog(context) {

    init {
        setMessage(str(R.string.dialog_notification_alert_gps_off))

        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.location_prompt_settings)) { _, _ ->
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        setButton(DialogInterface.BUTTON_NEGATIVE, str(R.string.location_prompt_close)) { _, _ ->
            dismiss()
        }
    }
}
