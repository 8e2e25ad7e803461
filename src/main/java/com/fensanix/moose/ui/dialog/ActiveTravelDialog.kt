/*
 * Shows an alert dialog built from the active-travel layout, whose positive button opens the
 * active-travel page of the configured website and whose negative button closes the dialog.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.framework.util.openUrl
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent

class ActiveTravelDialog(context: Context) : AlertDialog(context) {

    init {
        setView(View.inflate(context, R.layout.dialog_active_travel, null))

        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.bike_share_more_info)) { _, _ ->
            val url = mooseComponent().config().apis()[ConfigApiKey.websiteUrl] + "/active-travel"
            url.openUrl(context)
        }

        setButton(DialogInterface.BUTTON_NEGATIVE, str(R.string.location_prompt_close)) { _, _ ->
            dismiss()
        }
    }
}
