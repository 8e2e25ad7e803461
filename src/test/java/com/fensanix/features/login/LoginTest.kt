package com.fensanix.features.login

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import com.fensanix.LaunchActivityTest
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.framework.view.PassengerEditText
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** U3: signing in from the sign-in screen that the app registers, against the server's stored users. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val server = LaunchActivityTest.server

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e7a4630")
        val activity = Robolectric.buildActivity(UserAuthenticationActivity::class.java).setup().get()
        val users = activity.userComponent().userRepository()
        fun signIn(password: String) {
            activity.findViewById<PassengerEditText>(R.id.username).editText.setText("alex@example.com")
            activity.findViewById<PassengerEditText>(R.id.password).editText.setText(password)
            activity.findViewById<Button>(R.id.login_button).performClick()
            val until = System.currentTimeMillis() + 5_000
            while (!users.isLoggedIn && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        signIn("travel2026!")
        assertFalse(users.isLoggedIn)
        signIn("Travel2026!")
        assertTrue(users.isLoggedIn)
    }
}
