/*
 * Shows an alert dialog built from the GPS-disabled layout: its positive button passes the
 * dialog's context to GpsUtils to open the settings, and its negative button only dismisses the
 * dialog.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.moose.R

class GpsDialog(context: Context) : AlertDialog(context) {

    init {
        setView(View.inflate(context, R.layout.dialog_gps_disabled, null))

        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.location_prompt_settings)) { _, _ ->
            GpsUtils.openSettings(context)
        }

        setButton(DialogInterface.BUTTON_NEGATIVE, str(R.string.location_prompt_close)) { _, _ ->
            dismiss()
        }
    }
}
