/*
 * Drives the contactless settings screen against the test server with a signed-in user. It waits
 * for the card list, makes the card ending 8210 the default, deletes the card ending 0077 and
 * checks the server's stored funding sources. It then adds a card by posting the issuer's form
 * directly, and checks the new source and the charges screen that opens next. The steps share one
 * test because each depends on the state the last one left: the delete expects one source to
 * remain, and the add then expects two.
 */
package com.fensanix.features.contactless

import android.view.View
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.cards.Screens.confirm
import com.fensanix.features.cards.Screens.row
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.stored
import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.fensanix.features.tickets.TicketScreens.next
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** P24: Settings, "Contactless cards": add a bank card through the issuer's form, choose the default, remove one. */
@RunWith(RobolectricTestRunner::class)
class ContactlessCardsTest {

    /** The card form, as the browser sends it. */
    private fun submit(form: String, number: String) = OkHttpClient().newCall(Request.Builder().url(form)
        .post(FormBody.Builder().add("number", number).add("month", "10").add("year", "31").build()).build()).execute().use { it.code }

    @Test
    fun aCardAddedInTheIssuersFormOpensItsJourneysAndCardsCanBeMadeDefaultOrRemoved() {
        phone()
        assertTrue(signIn("lee@example.com", "TapOn#15"))
        val app = RuntimeEnvironment.getApplication()
        val run = Robolectric.buildActivity(ContactlessActivity::class.java, puffinComponent(app).contactlessUiModule().createSettingsIntent(app)).setup()
        val screen = run.get()
        assertTrue(waitFor { shown(screen).any { "8210" in it } })
        val list = screen.findViewById<View>(R.id.recycler)
        // Before the switch the card ending 0077 is the default, so its default button is hidden.
        // It must become visible once 8210 takes over below.
        assertEquals(View.GONE, row(list, "0077").findViewById<View>(R.id.default_button).visibility)

        row(list, "8210").findViewById<View>(R.id.default_button).performClick()
        assertTrue(waitFor { row(list, "0077").findViewById<View>(R.id.default_button).visibility == View.VISIBLE })
        row(list, "0077").findViewById<View>(R.id.delete_button).performClick()
        confirm()
        // The server's stored list must hold only the other source before the screen is checked
        // for the row's removal.
        assertTrue(waitFor { stored("fundingSources", "u-1502").map { it["id"] } == listOf("fs-1522") })
        assertTrue(waitFor { shown(screen).none { "0077" in it } })

        screen.findViewById<View>(R.id.add_card).performClick()
        // The add button starts an intent whose data string is the issuer's form URL. The test
        // posts the card fields to that URL itself.
        val form = next(screen).dataString!!
        assertEquals(200, submit(form, "4242 4242 4242 4242"))
        // Pausing and resuming the activity is what returning from the browser looks like to it.
        // The stored sources are then polled until the new one arrives.
        run.pause().resume()
        assertTrue(waitFor { stored("fundingSources", "u-1502").size == 2 })
        val added = stored("fundingSources", "u-1502").last()
        assertEquals("4242", added["card_last_digits"])
        // After the card is added, the screen moves on to the new card's charges, passing its
        // source id and flagging it as newly added.
        val charges = next(screen)
        assertEquals(added["id"], charges.getStringExtra("sourceId"))
        assertTrue(charges.getBooleanExtra("newSource", false))
    }
}
