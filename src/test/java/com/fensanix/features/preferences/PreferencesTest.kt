/*
 * Signs in a user and opens the preferences screen through the user module's own intent. It reads
 * the switches by their labels and checks they match the account's choices on the server, and that
 * a switch change is saved there.
 */
package com.fensanix.features.preferences

import android.widget.CompoundButton
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.features.account.serverUser
import com.fensanix.features.account.views
import com.fensanix.features.preferences.ui.activity.PreferencesActivity
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** U11: the notification and email choices that Settings opens. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    @Test
    fun theEmailChoicesShowTheAccountsAnswersAndKeepAChange() {
        val app = RuntimeEnvironment.getApplication()
        val settings = signedInto<PreferencesActivity>("nia@example.com", "NiaLeeds#5") { app.userComponent().preferencesUiModule().createPreferencesIntent(app) }
        // The Retry text must be absent once the Emails heading shows, so the choices loaded and
        // no error is on screen.
        assertTrue(waitFor { texts(settings).contains("Emails") } && "Retry" !in texts(settings))
        // Switches are keyed by label; if two share a label, only the last is kept.
        val switches = views(settings.window.decorView).filterIsInstance<CompoundButton>().associateBy { it.text.toString() }
        assertEquals(true, switches["News and offers"]?.isChecked)
        assertEquals(false, switches["Service updates"]?.isChecked)
        assertTrue("Receipts" !in switches)

        switches.getValue("Service updates").performClick()
        val chosen = serverUser("nia@example.com")!!["preferences"] as Map<*, *>
        // Waits until the server's stored service-updates choice turns true, while marketing keeps
        // its earlier value.
        assertTrue(waitFor { chosen["service-updates"] == true })
        assertEquals(true, chosen["marketing"])
    }
}
