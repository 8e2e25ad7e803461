package com.fensanix.features.cards

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.fensanix.AppRun.texts
import org.robolectric.shadows.ShadowDialog

/**
 * What the tests of cards, contactless, subscriptions, permits, verification and vouchers share: the row of a list
 * that shows a text, and the confirming button of the dialog on top.
 */
object Screens {

    /** The child of [list] (a list row) that shows [text]. */
    fun row(list: View, text: String): View = (list as ViewGroup).let { group ->
        (0 until group.childCount).map(group::getChildAt).first { row -> texts(row).any { text in it } }
    }

    /** Confirms the alert dialog on top of the screen. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
