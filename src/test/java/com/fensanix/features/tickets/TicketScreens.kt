/*
 * Helpers shared by the ticketing tests. They open the tickets home as a signed-in user, open the
 * shop, and follow an activity to the next screen it starts. Each opener waits until a given text
 * is shown and fails the test if it never appears.
 */
package com.fensanix.features.tickets

import android.app.Activity
import android.content.Intent
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.waitFor
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the ticketing tests share: opening the tickets home and shop, and the next screen. */
object TicketScreens {

    /** The screen that the activity started last, once it has started one. */
    fun next(activity: Activity): Intent {
        // Peeking waits without taking the intent off the queue; the next line then takes it, so
        // each call uses up one started screen.
        AppRun.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Errors with the activity's texts when nothing was started, to show what the screen
        // showed.
        return shadowOf(activity).nextStartedActivity ?: error("${activity.javaClass.simpleName} started nothing; it shows ${AppRun.texts(activity)}")
    }

    /** The tickets home of a user signed in on the sign-in screen, once it shows the text. */
    fun home(email: String, password: String, shows: String = "Day ticket"): TicketingActivity =
        signedInto<TicketingActivity>(email, password).also { home -> assertTrue(waitFor { shows in shown(home) }) }

    /** The shop as it first opens, once it shows the text. */
    fun shop(shows: String): TopupsListActivity {
        // phone() comes first, so the shop opens on the test phone set up by AppRun.
        phone()
        // Waits for the given text rather than a fixed one, because each caller needs a different
        // part of the shop.
        return open<TopupsListActivity>().also { shop -> assertTrue(waitFor { shows in shown(shop) }) }
    }
}
