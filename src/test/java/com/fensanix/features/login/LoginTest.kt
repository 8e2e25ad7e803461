/*
 * Signs in against the server's stored users. A password wrong only in letter case fails and the
 * right one succeeds. A phone that accepted older terms is sent to the terms screen and stays
 * signed out. The second test fills the fields and presses the button itself, so the terms check
 * runs on the screen's own path.
 */
package com.fensanix.features.login

import android.widget.Button
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.framework.view.PassengerEditText
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U3: signing in from the sign-in screen that the app registers, against the server's stored users. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        phone()
        // The two passwords differ only in the case of one letter, so the check is case sensitive.
        assertFalse(signIn("alex@example.com", "travel2026!"))
        assertTrue(signIn("alex@example.com", "Travel2026!"))
    }

    @Test
    fun termsNewerThanTheOnesAcceptedOnThisPhoneAreShownBeforeSigningIn() {
        phone()
        val login = open<UserAuthenticationActivity>()
        login.userComponent().termsPreference().accept("2") // the server's terms are version 3
        login.findViewById<PassengerEditText>(R.id.username).editText.setText("alex@example.com")
        login.findViewById<PassengerEditText>(R.id.password).editText.setText("Travel2026!")
        login.findViewById<Button>(R.id.login_button).performClick()
        // Waits up to five seconds for any started screen; peek leaves it on the queue for the
        // check below.
        assertTrue(waitFor(5_000) { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(login.userComponent().termsUiModule().entryClass!!.name, shadowOf(login).nextStartedActivity.component?.className)
        // The user stays signed out while the newer terms wait to be accepted.
        assertFalse(login.userComponent().userRepository().isLoggedIn)
    }
}
