/*
 * Checks what happens when a signed-in user's token disappears from the server. The next request
 * the app makes with that token signs the user out. The app then restarts at LaunchActivity with
 * its task cleared, and the next screen opened shows a dialog telling the user why. The test runs
 * in order: sign in, drop the token on the server, open the tickets screen, check the sign-out and
 * restart, then check the dialog.
 */
package com.fensanix.api.interceptors

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.LaunchActivity
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A16: a session that the server no longer knows signs the user out, restarts the app and tells them so. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {

    /**
     * The same server object that signIn talks to, so removing a token here is seen by the app's
     * next request.
     */
    private val server = AppRun.server

    @Test
    fun anExpiredSessionSignsTheUserOutRestartsTheAppAndTellsThemInTheDrawer() {
        phone()
        // Taken once so that the component read after sign-in and the restart it leads to both
        // come from this application.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(signIn("robin@example.com", "Expires#2026"))
        // The repository is fetched before the token is dropped, so the test watches the very
        // object whose sign-out it waits for.
        val users = app.userComponent().userRepository()
        // The session ends on the server: it no longer knows the user's token.
        server.tokens.values.removeIf { it["email"] == "robin@example.com" }

        // The app opens on the tickets, which it asks for with the old token.
        open<TicketingActivity>(shadowOf(open<LaunchActivity>()).nextStartedActivity)
        // Passes only once the repository reports nobody signed in, which can happen only after
        // the tickets request comes back refused.
        assertTrue(waitFor { !users.isLoggedIn })
        // Read from the application's shadow rather than an activity's, because the restart is
        // started on the application.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, restart.component?.className)
        // Masking with the flag checks only that CLEAR_TASK is set; other flags on the intent may
        // be set too without failing this.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Any screen opened after the restart should show the notice; the About screen is used
        // here.
        open<AboutActivity>()
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(told.isShowing)
        // Compares the dialog's texts in their order in the view tree: title, message, then the
        // button's label.
        assertEquals(listOf("Logged out", "You have been logged out. Please sign in again.", "Got it"), texts(told.window!!.decorView))
    }
}
