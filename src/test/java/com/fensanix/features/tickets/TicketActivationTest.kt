/*
 * Robolectric tests of kit's tickets: an expired ticket leads to the expired screen, and an unused
 * one is activated and then shown. kitsTickets signs kit in and opens the tickets home. Tickets
 * are taken from the data source by id and opened through the UI module's details intent. next
 * then follows each screen to the one it starts. The activation test builds
 * ViewSingleTicketActivity itself, so it can pause and resume the screen later. It checks the
 * server store, the ticket's texts, the security word, the barcode and the countdown.
 */
package com.fensanix.features.tickets

import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.features.tickets.TicketScreens.home
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.features.tickets.ui.activity.ExpiredTicketActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.AppRun.stored
import org.junit.Assert.assertTrue
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P11-P13 as kit, whose tickets only these tests use: an unused ticket activated and shown, and an expired ticket. */
@RunWith(RobolectricTestRunner::class)
class TicketActivationTest {

    /**
     * Waits on the helper's default "Day ticket" text, so kit's tickets are loaded before any id
     * is looked up.
     */
    private fun kitsTickets() = home("kit@example.com", "Activate#14")

    @Test
    fun anExpiredTicketOpensTheExpiredScreenWhichOffersAnotherTicket() {
        val home = kitsTickets()
        val expired = puffinComponent(home).ticketsDataSource().getTicket("k-1403")!!
        val details = open<TicketDetailsActivity>(puffinComponent(home).ticketsUiModule().createTicketDetailsIntent(home, expired))
        // For an expired ticket, the details screen starts the expired screen by itself, with no
        // tap needed.
        val screen = open<ExpiredTicketActivity>(next(details))
        screen.findViewById<View>(R.id.ticket_buy).performClick()
        // The buy button on the expired screen opens the shop.
        assertEquals(TopupsListActivity::class.java.name, next(screen).component?.className)
    }

    @Test
    fun anUnusedTicketIsActivatedOnConfirmationAndThenShownToTheDriver() {
        val home = kitsTickets()
        val unused = puffinComponent(home).ticketsDataSource().getTicket("k-1401")!!
        val details = open<TicketDetailsActivity>(puffinComponent(home).ticketsUiModule().createTicketDetailsIntent(home, unused))
        // An unused ticket offers only Activate: no verification prompt, and no confirm or cancel
        // buttons until Activate is tapped.
        assertTrue(waitFor { "Activate" in shown(details) } && listOf("Get verified", "Activate ticket", "Cancel").none { it in shown(details) })
        details.findViewById<View>(R.id.action_activate).performClick()
        // Activation needs a second click on the confirm button; the first only asks for it.
        details.findViewById<View>(R.id.action_confirm_activation).performClick()
        val shows = next(details)
        assertEquals(ViewSingleTicketActivity::class.java.name, shows.component?.className)
        // The screen is built from the started intent with buildActivity, not open, so the run can
        // be paused and resumed below.
        val run = Robolectric.buildActivity(ViewSingleTicketActivity::class.java, shows).setup()
        val ticket = run.get()
        // Activating writes activatedHoursAgo to the ticket in the server store.
        assertTrue(stored("tickets", "u-1402").first { it["id"] == "k-1401" }["activatedHoursAgo"] != null)
        // Shown to the driver: the ticket with its expiry, its barcode, and the day's security word, without which the
        // screen gives up.
        assertTrue(waitFor { "Adult single" in shown(ticket) && shown(ticket).any { it.startsWith("Expires ") } })
        // isFinishing stays false only while the word is available.
        assertTrue(ticket.findViewById<View>(R.id.word_container).isShown && !ticket.isFinishing)
        assertTrue(ticket.findViewById<View>(R.id.barcode_container).isShown && ticket.findViewById<BarcodeView>(R.id.qr_code).drawable != null)
        // Under an hour left, unit by unit.
        assertEquals(listOf("00", "days", ":", "00", "hours", ":"), texts(ticket.findViewById(R.id.countdown)).take(6))
        // A dialog over the screen pauses it without stopping it; once it goes, the word is back at once.
        run.pause().resume()
        // After resuming, the word shows with no further wait.
        assertTrue(ticket.findViewById<View>(R.id.word_container).isShown)
    }
}
