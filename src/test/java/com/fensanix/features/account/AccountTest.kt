/*
 * Tests the account screens that a signed-in user reaches: viewing the address, changing it,
 * resetting the password, deleting the account and logging out from settings. Shared helpers read
 * a user from the server's stored data, type into a field, submit a form, and flatten a view tree.
 * The nav-host helper waits until a given destination is current and its fragment alone is resumed
 * on screen. Each test signs in through account(), moves to a sub-screen by its action, and checks
 * both the screen's texts and what the server holds.
 */
package com.fensanix.features.account

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.tap
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.LaunchActivity
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.cards.Screens.confirm
import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.framework.view.PassengerEditText
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Shared by this area's tests: the server's stored user with an address, a field typed into, the shown nav screen. */
internal fun serverUser(email: String): Map<*, *>? = (AppRun.server.data["users"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["email"] == email }

/**
 * The field is a compound view, so the text goes into its inner EditText.
 */
internal fun Activity.type(id: Int, text: String) = findViewById<PassengerEditText>(id).editText.setText(text)

/** Waits until the nav host shows [destination], its screen in place of the one before (the clock runs while they swap). */
internal fun FragmentActivity.shows(destination: Int): Boolean = waitFor {
    // The host is looked up on each call, because the block runs again and again until it returns
    // true.
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // Any child count other than one means the host is not showing exactly one screen, for example
    // while the old and new screens overlap as they swap.
    val swapping = (host.view as ViewGroup).childCount != 1
    // The main looper is moved on 100 ms so that a running transition can finish before the next
    // check.
    if (swapping) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // This is null unless the child manager holds exactly one fragment and that fragment is
    // resumed.
    val shown = host.childFragmentManager.fragments.singleOrNull()?.takeIf { it.isResumed }?.javaClass?.name
    // The result is true only when all three hold: the destination matches, nothing is swapping,
    // and the resumed fragment's class is the one the destination names. The cast assumes the
    // current destination is a fragment destination.
    host.navController.currentDestination?.id == destination && !swapping &&
        shown == (host.navController.currentDestination as FragmentNavigator.Destination).className
}

/** Fills in the fields and taps the button. */
internal fun Activity.submit(button: Int, vararg fields: Pair<Int, String>) {
    // The fields are filled in the order given, before the click, so validation sees every value.
    fields.forEach { (id, text) -> type(id, text) }
    // Fields not listed keep whatever text they already hold.
    findViewById<View>(button).performClick()
}

/**
 * Depth-first, with each view before its children: a group holding two plain views a and b gives
 * [group, a, b].
 */
internal fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** U6-U10: the account screens that Settings opens for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    // This helper signs in, opens the account screen from the intent built by the account UI
    // module, and returns once the screen shows the address.
    private fun account(email: String, password: String): AccountActivity {
        val app = RuntimeEnvironment.getApplication()
        // The wait's result is not asserted here; callers go on to check the screen's texts
        // themselves.
        return signedInto<AccountActivity>(email, password) { app.userComponent().accountUiModule().createAccountIntent(app) }.also { waitFor { texts(it).contains(email) } }
    }

    @Test
    fun theAccountShowsTheSignedInAddressAndIsClosedToNobody() {
        val account = account("sam@example.com", "BusPass#9")
        // An exact list: the order of the texts on screen and any extra text both count.
        assertEquals(listOf("Account details", "sam@example.com", "Update email", "Delete account", "Reset password"), texts(account))
        account.userComponent().userRepository().logout()
        // After logout, a new account screen must close itself, which the finishing flag shows.
        val signedOut = open<AccountActivity>(account.userComponent().accountUiModule().createAccountIntent(account))
        assertTrue(waitFor { signedOut.isFinishing })
    }

    @Test
    fun changingTheEmailNeedsThePasswordAndThenShowsTheNewAddress() {
        val account = account("casey@example.com", "Casey2026!")
        account.findViewById<View>(R.id.action_change_email).performClick()
        assertTrue(account.shows(R.id.changeEmailFragment))
        // The password differs from the one used to sign in, so the server must refuse the change.
        account.submit(R.id.action_save, R.id.username to "casey.rides@example.com", R.id.password to "Casey2025!")
        assertTrue(waitFor { texts(account).contains("The password is not right") })
        // After the refusal, the server still holds the user under the old address.
        assertNotNull(serverUser("casey@example.com"))

        // Only the password is typed again; the new address stays in its field from the refused
        // attempt.
        account.submit(R.id.action_save, R.id.password to "Casey2026!")
        assertTrue(account.shows(R.id.accountManageFragment) && waitFor { texts(account).contains("casey.rides@example.com") })
        assertNotNull(serverUser("casey.rides@example.com"))
        // The repository's remembered user takes on the new address as well.
        assertEquals("casey.rides@example.com", account.userComponent().userRepository().lastUser?.username)
    }

    @Test
    fun resettingThePasswordSendsALinkToTheAccountsAddress() {
        val account = account("quinn@example.com", "PatRides#4")
        account.findViewById<View>(R.id.action_reset_password).performClick()
        assertTrue(account.shows(R.id.passwordResetFragment) && waitFor { texts(account).contains("quinn@example.com") })
        // An address with no account must give an error and leave the reset screen open.
        account.submit(R.id.reset_password_button, R.id.username to "pat@example.org")
        assertTrue(waitFor { texts(account).contains("No account has this e-mail address") })

        // The account's own address is accepted, and the app goes back to the manage screen.
        account.submit(R.id.reset_password_button, R.id.username to "quinn@example.com")
        assertTrue(account.shows(R.id.accountManageFragment))
    }

    @Test
    fun deletingTheAccountNeedsThePasswordThenSignsOutAndStartsAgain() {
        val account = account("drew@example.com", "DrewBus#77")
        account.findViewById<View>(R.id.action_delete).performClick()
        assertTrue(account.shows(R.id.deleteAccountFragment))
        account.type(R.id.password, "short")
        // A password this short keeps the save button disabled before anything is sent.
        assertFalse(account.findViewById<View>(R.id.action_save).isEnabled)
        // A wrong but long enough password gets as far as the server, which refuses it.
        account.submit(R.id.action_save, R.id.password to "DrewBus#78")
        assertTrue(waitFor { texts(account).contains("The password is not right") })
        assertNotNull(serverUser("drew@example.com"))

        account.submit(R.id.action_save, R.id.password to "DrewBus#77")
        // With the right password the screen finishes, and the next three asserts check that the
        // user is removed on the server, signed out locally, and sent back to LaunchActivity.
        assertTrue(waitFor { account.isFinishing })
        assertNull(serverUser("drew@example.com"))
        assertFalse(account.userComponent().userRepository().isLoggedIn)
        assertEquals(LaunchActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun loggingOutFromSettingsAsksFirstThenForgetsTheUser() {
        val settings = signedInto<AboutActivity>("sam@example.com", "BusPass#9")
        tap(settings, "Log out of sam@example.com?")
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button dismisses the question without logging out.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Only waits up to the given time for the dialog to close; the result is not asserted, and
        // the user check below is what counts.
        waitFor(500) { !ask.isShowing }
        assertTrue(settings.userComponent().userRepository().isLoggedIn)

        tap(settings, "Log out of sam@example.com?")
        // This time the positive button is pressed.
        confirm()
        assertTrue(waitFor { !settings.userComponent().userRepository().isLoggedIn })
        // Logging out also clears the remembered user, not just the signed-in state.
        assertNull(settings.userComponent().userRepository().lastUser)
    }
}
