/*
 * A Robolectric test of the subscriptions screen that signs in, lists the user's two plans and
 * cancels them through a confirmation sheet. sheet finds the sheet by the "bottomsheet" tag inside
 * the child fragment manager of the nav host's first fragment. status reads the plans' statuses
 * for user u-1503 from the server store. The test first dismisses the sheet to show nothing
 * changes, then confirms it to cancel one plan. It then recreates the activity while a sheet is
 * open, to show the confirmation still works after the change.
 */
package com.fensanix.features.subscriptions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.cards.Screens.row
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.stored
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.puffin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P26: Settings, "Subscriptions": the user's plans, and cancelling one after confirming. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    /**
     * Returns null if the nav host, its first fragment or the tagged sheet is not there yet, so
     * callers can poll it.
     */
    private fun SubscriptionsActivity.sheet(): DialogFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)?.childFragmentManager?.fragments
            ?.firstOrNull()?.childFragmentManager?.findFragmentByTag("bottomsheet") as DialogFragment?

    private fun status() = stored("subscriptions", "u-1503").map { it["status"] }

    @Test
    fun aSubscriptionIsCancelledOnlyOnceTheUserConfirms() {
        phone()
        // The screen lists a signed-in user's plans, so it is opened only after the sign-in
        // succeeds.
        assertTrue(signIn("max@example.com", "Renew#15"))
        val run = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup()
        val screen = run.get()
        assertTrue(waitFor { "Four weekly tickets, renewed every 28 days" in shown(screen) })
        assertTrue(shown(screen).containsAll(listOf("Weekly ticket, renewed each week", "£18.00", "£68.00", "Active")))

        val list = screen.findViewById<View>(R.id.recycler)
        row(list, "renewed each week").findViewById<View>(R.id.action_cancel).performClick()
        // The sheet is added asynchronously; its buttons exist only once its view does.
        waitFor { screen.sheet()?.view != null }
        screen.sheet()!!.requireView().findViewById<View>(R.id.action_cancel).performClick()
        // The condition is never true, so this just lets 500 ms pass, which gives any cancel
        // request time to reach the server before the statuses are read.
        waitFor(500) { false }
        assertEquals(listOf("active", "active"), status())

        row(list, "renewed each week").findViewById<View>(R.id.action_cancel).performClick()
        waitFor { screen.sheet()?.view != null }
        screen.sheet()!!.requireView().findViewById<View>(R.id.action_confirm).performClick()
        // Only the first plan, the weekly one, changes; the order of statuses follows the server
        // store.
        assertTrue(waitFor { status() == listOf("cancelled", "active") })
        assertTrue(waitFor { "Cancelled" in shown(screen) })
        // A cancelled plan's row hides its cancel button.
        assertEquals(View.GONE, row(list, "renewed each week").findViewById<View>(R.id.action_cancel).visibility)

        // The sheet left open while the phone turns still cancels its subscription.
        row(list, "renewed every 28 days").findViewById<View>(R.id.action_cancel).performClick()
        waitFor { screen.sheet()?.view != null }
        // recreate builds a new activity instance, so the sheet must be found again on it; the old
        // screen's sheet no longer counts.
        val turned = run.recreate().get()
        assertTrue(waitFor { turned.sheet()?.view != null })
        turned.sheet()!!.requireView().findViewById<View>(R.id.action_confirm).performClick()
        assertTrue(waitFor { status() == listOf("cancelled", "cancelled") })
    }
}
