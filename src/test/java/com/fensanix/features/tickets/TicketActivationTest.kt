package com.fensanix.features.tickets

import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.features.tickets.TicketScreens.home
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.features.tickets.ui.activity.ExpiredTicketActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P13 as kit, whose tickets only these tests use: an expired ticket. */
@RunWith(RobolectricTestRunner::class)
class TicketActivationTest {

    private fun kitsTickets() = home("kit@example.com", "Activate#14")

    @Test
    fun anExpiredTicketOpensTheExpiredScreenWhichOffersAnotherTicket() {
        val home = kitsTickets()
        val expired = puffinComponent(home).ticketsDataSource().getTicket("k-1403")!!
        val details = open<TicketDetailsActivity>(puffinComponent(home).ticketsUiModule().createTicketDetailsIntent(home, expired))
        val screen = open<ExpiredTicketActivity>(next(details))
        screen.findViewById<View>(R.id.ticket_buy).performClick()
        assertEquals(TopupsListActivity::class.java.name, next(screen).component?.className)
    }
}
