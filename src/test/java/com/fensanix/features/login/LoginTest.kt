package com.fensanix.features.login

import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U3: signing in from the sign-in screen that the app registers, against the server's stored users. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        phone()
        assertFalse(signIn("alex@example.com", "travel2026!"))
        assertTrue(signIn("alex@example.com", "Travel2026!"))
    }
}
