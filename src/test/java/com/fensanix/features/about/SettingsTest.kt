/*
 * Checks the settings ("About") list before and after sign-in, and adds list helpers that other
 * tests use. The helpers lay a RecyclerView out at a phone's size, read each row's texts, and tap
 * a row by its exact text, returning the intent that the tap started. The test reads the
 * signed-out rows, opens the terms screen through its row, signs in, and reads the rows again.
 */
package com.fensanix.features.about

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun.laidOut
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.texts
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rows a list shows once laid out on a phone's screen (shared by the settings, drawer and start-screen tests). */
fun RecyclerView.rows(): List<View> = laidOut(this, 40000).let { (0 until childCount).map { getChildAt(it) } }

/** The row of a list that shows [text]. */
fun RecyclerView.row(text: String): View = rows().first { text in texts(it) }

/** The first text of each row of the settings list. */
fun settings(activity: AboutActivity): List<String> =
    activity.binding.aboutList.rows().mapNotNull { texts(it).firstOrNull() }

/** Opens the settings list and taps the row titled [title]; the screen that starts. */
fun tapInSettings(title: String): Intent {
    // A fresh settings screen is opened on each call, so its rows match who is signed in at that
    // moment.
    val about = open<AboutActivity>()
    // The title must equal one of the row's texts exactly; if no row matches, first throws
    // NoSuchElementException.
    about.binding.aboutList.row(title).performClick()
    // The next started activity is taken from the application's shadow.
    return shadowOf(about.application).nextStartedActivity
}

/** A5: the settings ("About") list, with the rows each module gives it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsListsEveryModulesRowsAndTheSignedInUsersOwnOnceSignedIn() {
        phone()
        // Read before any sign-in, so the rows that need a user must be absent.
        val signedOut = settings(open<AboutActivity>())
        // containsAll lets extra rows pass; the list's text is the failure message, so a missing
        // row shows what was there.
        assertTrue(signedOut.toString(), signedOut.containsAll(listOf("Start screen", "Choose a theme", "What's new", "Sign in", "Redeem a code", "Design demo")))
        assertFalse("Gift tickets" in signedOut || "Account details" in signedOut)
        // The terms are recorded as accepted, with the argument as given, before their row is
        // tapped.
        RuntimeEnvironment.getApplication().userComponent().termsPreference().accept("3")
        // Passes if the intent the terms row started opens the terms screen.
        open<ViewTermsActivity>(tapInSettings("Terms and conditions"))

        assertTrue(signIn("sam@example.com", "BusPass#9"))
        // A new screen is opened because the earlier one was built while nobody was signed in.
        val signedIn = settings(open<AboutActivity>())
        // The log-out row's title includes the signed-in user's address.
        assertTrue(signedIn.toString(), signedIn.containsAll(listOf("Gift tickets", "Redeem a code", "Log out of sam@example.com?")))
        // Once a user is signed in, the sign-in row is gone.
        assertFalse("Sign in" in signedIn)
    }
}
