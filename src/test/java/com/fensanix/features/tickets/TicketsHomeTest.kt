/*
 * Robolectric tests of the tickets home, the shop, a product, my tickets, the heartbeat, the clock
 * check and the operator. Each test opens a screen through open, home or shop and waits for a
 * known text before reading shown. It then follows taps and clicks to the next screen with next,
 * checking the started component or opening it in turn. The clock test changes the JVM's default
 * time zone and puts Europe/London back in a finally block, so the zone does not leak into other
 * tests. The signed-out test signs in midway and opens a fresh home to compare the two states.
 */
package com.fensanix.features.tickets

import android.content.Intent
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.tickets.TicketScreens.home
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.features.tickets.TicketScreens.shop
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity
import com.fensanix.features.tickets.ui.activity.OperatorDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** P1, P2, P3, P10, P14, P15, P16: the tickets home, the shop, a product, my tickets, the heartbeat, the clock, the operator. */
@RunWith(RobolectricTestRunner::class)
class TicketsHomeTest {

    @Test
    fun aSignedOutHomeShowsNoTicketsASignInPromptAndTheShopsCategories() {
        phone()
        val home = open<TicketingActivity>()
        // "Day and week" is a shop category, so waiting for it means the home has finished
        // loading.
        assertTrue(waitFor { "Day and week" in shown(home) })
        val seen = shown(home)
        assertTrue(seen.toString(), seen.containsAll(listOf("You have no tickets", "Already have an account? Sign in", "Single and return", "West Yorkshire")))
        // A signed-out home offers no Refresh.
        assertFalse(seen.toString(), "Refresh" in seen)
        assertTrue(signIn("sam@example.com", "BusPass#9"))
        // A new home instance is opened after the sign-in, so it loads the signed-in state from
        // the start.
        val signedIn = open<TicketingActivity>()
        assertTrue(waitFor { "You have no tickets" in shown(signedIn) } && "Already have an account? Sign in" !in shown(signedIn))
    }

    @Test
    fun myTicketsListTheActiveAndUnusedTicketsAndARowOpensItsDetails() {
        val home = home("alex@example.com", "Travel2026!")
        val seen = shown(home)
        assertTrue(seen.toString(), seen.containsAll(listOf("My tickets", "Adult return", "Active", "Activate to travel")))
        // Only active and unused tickets are listed; a used, expired single is left out.
        assertFalse("the used, expired single is not listed", "Adult single" in seen)

        tap(home, "Day ticket")
        val details = next(home)
        assertEquals(TicketDetailsActivity::class.java.name, details.component?.className)
        // The details intent carries the tapped ticket's id under "ticket.id".
        assertEquals("k-501", details.getStringExtra("ticket.id"))
    }

    @Test
    fun aCategoryListsItsProductsAndAProductShowsItsDetailsAndPlans() {
        val shop = shop("Day and week")
        tap(shop, "Day and week")
        // The category tap starts another TopupsListActivity, opened from the started intent.
        val category = open<TopupsListActivity>(next(shop))
        assertTrue(waitFor { "Weekly ticket" in shown(category) })
        val products = shown(category)
        assertTrue(products.toString(), products.containsAll(listOf("Day ticket", "£5.50", "Unlimited travel for seven days", "£19.00")))
        // A category lists only its own products; the single belongs elsewhere.
        assertFalse("Adult single" in products)

        tap(category, "Weekly ticket")
        val details = open<TopupDetailsActivity>(next(category))
        assertTrue(waitFor { "Proceed" in shown(details) })
        // £18.00 and £68.00 are the plan prices, shown next to the one-off £19.00.
        assertTrue(shown(details).toString(), shown(details).containsAll(listOf("Weekly ticket", "£19.00", "Adult", "West Yorkshire", "One-off purchase", "£18.00", "£68.00")))
        tap(details, "West Yorkshire")
        assertEquals(CoverageMapActivity::class.java.name, next(details).component?.className)
        // An id that matches no ticket or category shows an error naming the id, and offers no
        // Proceed.
        val unknown = open<TopupDetailsActivity>(puffinComponent(shop).ticketsUiModule().createTopupDetailsIntent(shop, "t-none"))
        assertTrue(waitFor { "No ticket or category has the id t-none" in shown(unknown) } && "Proceed" !in shown(unknown))
    }

    @Test
    fun theHeartbeatRowExplainsOfflineUseAndRefreshesNow() {
        val home = home("alex@example.com", "Travel2026!")
        home.findViewById<View>(R.id.heartbeat_layout).performClick()
        val heartbeat = open<HeartbeatInfoActivity>(next(home))
        assertTrue(shown(heartbeat).toString(), "Your tickets refresh at least every 3 days." in shown(heartbeat))
        heartbeat.findViewById<View>(R.id.refresh_heartbeat_button).performClick()
        // The refresh button is visible again once the refresh has finished.
        assertTrue(waitFor { heartbeat.findViewById<View>(R.id.refresh_heartbeat_button).isShown })
    }

    @Test
    fun aPhoneOutsideTheOperatorsTimeZoneIsToldItsClockIsWrong() {
        phone()
        // Setting Paris as the default zone puts the phone outside the operator's zone, which
        // makes the home show the wrong-time banner.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            val home = open<TicketingActivity>()
            assertTrue(waitFor { home.findViewById<View>(R.id.wrong_date_time_container).isShown })
            home.findViewById<View>(R.id.more_info_button).performClick()
            val more = open<WrongDateTimeActivity>(next(home))
            // The explanation names the phone's own zone.
            assertTrue(waitFor { shown(more).any { "Europe/Paris" in it } })
        } finally {
            // Europe/London is put back even when an assertion fails.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        }
    }

    @Test
    fun theShopsOperatorHeaderOpensTheOperatorsContactDetails() {
        val shop = shop("Operator details")
        tap(shop, "Operator details")
        val operator = open<OperatorDetailsActivity>(next(shop))
        val seen = shown(operator)
        assertTrue(seen.toString(), seen.containsAll(listOf("Buses across West Yorkshire.", "0113 000 0000", "help@fensanix.example", "Mon-Fri 08:00-18:00")))
        operator.findViewById<View>(R.id.contact_number_container).performClick()
        val dial = next(operator)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent's tel URI keeps the number's spaces as shown.
        assertEquals("tel:0113 000 0000", dial.data.toString())
    }
}
