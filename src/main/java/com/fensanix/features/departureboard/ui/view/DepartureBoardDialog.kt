/*
 * An AlertDialog set up entirely in init: its content is an inflated layout, and its single
 * positive button dismisses it.
 */
package com.fensanix.features.departureboard.ui.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.locales.str
import com.fensanix.moose.R

/**
 * Layout-based dialog explaining the departure board, shown on the first visit and from the info
 * menu item.
 */
class DepartureBoardDialog(context: Context) : AlertDialog(context) {

    init {
        // Inflated with no parent, so layout params on the layout's root view are not applied.
        setView(View.inflate(context, R.layout.dialog_departure_board, null))

        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.got_it)) { _, _ ->
            dismiss()
        }
    }
}
