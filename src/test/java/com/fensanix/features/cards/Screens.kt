package com.fensanix.features.cards

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.texts
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/**
 * What the tests of cards, contactless, subscriptions, permits, verification and vouchers share: a screen laid out
 * as on a phone (lists bind their rows only when measured), the row of a list that shows a text, the confirming
 * button of the dialog on top, and the server's stored items of one user.
 */
object Screens {

    /** Signs in as the user through the sign-in screen, then opens the screen that [intent] (made once signed in) names. */
    inline fun <reified T : Activity> signedInto(email: String = "alex@example.com", password: String = "Travel2026!", intent: () -> Intent? = { null }): T {
        phone()
        assertTrue(signIn(email, password))
        return open(intent())
    }

    /** The child of [list] (a list row) that shows [text]. */
    fun row(list: View, text: String): View = (list as ViewGroup).let { group ->
        (0 until group.childCount).map(group::getChildAt).first { row -> texts(row).any { text in it } }
    }

    /** Confirms the alert dialog on top of the screen. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    val latestDialog: Dialog? get() = ShadowDialog.getLatestDialog()

    @Suppress("UNCHECKED_CAST")
    fun stored(key: String, user: String) = (AppRun.server.data[key] as List<Map<String, Any?>>).filter { it["user"] == user }
}
