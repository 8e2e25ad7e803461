/*
 * Walks the sign-in screen through registering and password recovery, using shared helpers that
 * fill fields, press buttons, find the shown fragment and read the server's stored users.
 * Registering goes through a mismatch error, then the email choices, and must end with the screen
 * finishing, the user stored on the phone and the choices saved on the server. Recovery tries an
 * empty address, an unknown one and then a known one.
 */
package com.fensanix.features.login

import android.view.View
import android.widget.CompoundButton
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.termsAccepted
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.features.account.shows
import com.fensanix.features.account.serverUser
import com.fensanix.features.account.submit
import com.fensanix.features.account.views
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U4, U5: creating an account and recovering a password, both from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Test
    fun aNewPassengerRegistersSignsInAndChoosesWhichEmailsTheyGet() {
        phone()
        val auth = open<UserAuthenticationActivity>().also { it.shows(R.id.loginFragment) }
        // Terms are marked accepted first, so the registration is not sent to the terms screen.
        termsAccepted(auth)
        auth.findViewById<View>(R.id.register_button).performClick()
        assertTrue(auth.shows(R.id.registerFragment))
        // The confirmation differs from the password, so the form must show the mismatch and no
        // user may reach the server.
        auth.submit(R.id.register_button, R.id.username to "rowan@example.com", R.id.password to "Rowan2026!", R.id.confirm_password to "Rowan2062!")
        assertTrue(waitFor { texts(auth).contains("The passwords don't match") })
        assertNull(serverUser("rowan@example.com"))

        // Only the confirmation is sent again; the other fields keep what was typed before.
        auth.submit(R.id.register_button, R.id.confirm_password to "Rowan2026!")
        assertTrue(auth.shows(R.id.registerPreferencesFragment) && waitFor { texts(auth).contains("News and offers") })
        // Only visible switches and checkboxes count, in tree order, so hidden ones elsewhere on
        // the screen are left out.
        val choices = views(auth.window.decorView).filterIsInstance<CompoundButton>().filter { it.isShown }
        assertEquals(listOf("News and offers", "Service updates"), choices.map { it.text.toString() })
        // Turns on the first choice, news and offers, and leaves service updates off.
        choices[0].performClick()
        auth.findViewById<View>(R.id.prefs_continue).performClick()

        assertTrue(waitFor { auth.isFinishing })
        assertEquals("rowan@example.com", auth.userComponent().userRepository().lastUser?.username)
        val chosen = serverUser("rowan@example.com")!!["preferences"] as Map<*, *>
        // The server keys the choices as marketing and service-updates; the expected pair follows
        // from the single click above.
        assertEquals(listOf(true, false), listOf(chosen["marketing"], chosen["service-updates"]))
    }

    @Test
    fun aForgottenPasswordSendsAResetLinkOnlyToAKnownAddress() {
        phone()
        val auth = open<UserAuthenticationActivity>().also { it.shows(R.id.loginFragment) }
        auth.submit(R.id.forgot_password_button, R.id.username to "pat@example.org")
        // The address typed on the login fragment is carried over into the recovery fragment.
        assertTrue(auth.shows(R.id.passwordRecoveryFragment) && texts(auth).contains("pat@example.org"))
        auth.submit(R.id.reset_password_button, R.id.username to "")
        assertTrue(waitFor { texts(auth).contains("Please enter your email address") })
        auth.submit(R.id.reset_password_button, R.id.username to "pat@example.org")
        // An address the server has no account for is refused with its own message.
        assertTrue(waitFor { texts(auth).contains("No account has this e-mail address") })

        auth.submit(R.id.reset_password_button, R.id.username to "quinn@example.com")
        // A known address returns to the login fragment.
        assertTrue(auth.shows(R.id.loginFragment))
    }
}
