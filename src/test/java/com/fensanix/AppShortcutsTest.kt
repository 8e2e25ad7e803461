/*
 * Checks the launcher shortcuts that LaunchActivity publishes. Every start gets four fixed ones,
 * plus one for the first ticket once a signed-in user's tickets have loaded.
 */
package com.fensanix

import android.content.pm.ShortcutManager
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.waitFor
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity
import com.fensanix.puffin.di.puffinComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A4: the shortcuts that the launcher offers on a long press of the app's icon, set at each start. */
@RunWith(RobolectricTestRunner::class)
class AppShortcutsTest {

    @Test
    fun theLauncherOffersTheTicketsFavouritesJourneyPlannerAndTimetables() {
        phone()
        val launch = open<LaunchActivity>()
        // Sorted by id, so the order is fixed whatever order the app added them in.
        val shortcuts = launch.getSystemService(ShortcutManager::class.java).dynamicShortcuts.sortedBy { it.id }
        // The ids sort alphabetically as favourites, journey-planner, ticket-list, timetables. The
        // target classes below are listed in that same order, which is why tickets come before
        // lines.
        assertEquals(listOf("favourites", "journey-planner", "ticket-list", "timetables"), shortcuts.map { it.id })
        assertEquals(
            listOf(FavouritesActivity::class.java, JourneyPlannerActivity::class.java, TicketingActivity::class.java, LinesListActivity::class.java).map { it.name },
            shortcuts.map { it.intent?.component?.className }
        )
        // Only the first two labels are checked, those of favourites and journey-planner after
        // sorting.
        assertEquals(listOf("Favourite stops", "Journey planner"), shortcuts.take(2).map { it.shortLabel.toString() })
    }

    @Test
    fun aSignedInUserWithTicketsAlsoGetsAShortcutToTheirFirstTicket() {
        val app = RuntimeEnvironment.getApplication()
        signedInto<TicketingActivity>("alex@example.com", "Travel2026!")
        // Waits for the ticket data so the next start has a ticket to make a shortcut from.
        assertTrue(waitFor { puffinComponent(app).ticketsDataSource().tickets.isNotEmpty() })
        val shortcuts = open<LaunchActivity>().getSystemService(ShortcutManager::class.java).dynamicShortcuts
        val ticket = shortcuts.single { it.id == "single-ticket" }
        assertEquals(ViewSingleTicketActivity::class.java.name, ticket.intent?.component?.className)
        // Five means the four fixed shortcuts plus single-ticket.
        assertEquals(5, shortcuts.size)
    }
}
