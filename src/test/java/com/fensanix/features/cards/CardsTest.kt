/*
 * Tests the saved payment cards screen. The test signs in with two saved cards, tries a new card
 * that is declined and opens the reason's details page, then saves the same card once approval is
 * switched on. It then makes another card the default and deletes one with confirmation. The
 * server's stored payment methods for the user are checked at each step, alongside what is on
 * screen.
 */
package com.fensanix.features.cards

import android.view.View
import androidx.preference.PreferenceManager
import com.fensanix.AppRun.waitFor
import com.fensanix.features.cards.Screens.confirm
import com.fensanix.features.cards.Screens.row
import com.fensanix.AppRun.open
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.features.checkout.ui.activity.DeclineReasonsActivity
import com.fensanix.features.tickets.TicketScreens.next
import com.fensanix.AppRun.signedInto
import com.fensanix.AppRun.stored
import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.features.cards.ui.fragment.ManageCardListFragment
import com.fensanix.puffin.R
import com.stripe.android.Stripe
import com.stripe.android.view.CardFormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P22: the saved payment cards of Settings, "Payment methods", and why a card is declined (P9). */
@RunWith(RobolectricTestRunner::class)
class CardsTest {

    @Test
    fun aNewCardIsSavedOnceTheBillingServiceTakesItAndACardIsRemovedOnConfirming() {
        val screen = signedInto<CardActivity>("kim@example.com", "Wallet#15")
        // The first card is waited for; then both saved cards and the default label must be shown.
        assertTrue(waitFor { "Ending in 5100 Expires 11/28" in shown(screen) })
        assertTrue(shown(screen).containsAll(listOf("Ending in 1881 Expires 05/30", "Default")))

        screen.findViewById<View>(R.id.add_card).performClick()
        // The form appears only after the add button is pressed; the wait's result is not
        // asserted.
        waitFor { screen.findViewById<View>(R.id.card_form_view) != null }
        with(screen.findViewById<CardFormView>(R.id.card_form_view)) {
            numberField.setText("4000 0566 5566 5556")
            expiryField.setText("12/30")
            cvcField.setText("123")
        }
        val save = screen.findViewById<View>(R.id.save_card_button)
        save.performClick()
        // Without the approval switch on, saving gives the declined message.
        assertTrue(shown(screen).toString(), waitFor { "Your card was declined." in shown(screen) })
        tap(screen, "Details")
        // The details link opens the decline-reasons screen.
        assertTrue("Your card may have expired, or the details may not match." in shown(open<DeclineReasonsActivity>(next(screen))))
        // A declined card adds nothing on the server: the user still has 2 stored cards.
        assertEquals(2, stored("paymentMethods", "u-1501").size)
        // The switch is put back in finally, so a failing assert cannot leave approval on for
        // other tests.
        Stripe.approveCards = true
        try {
            // The same form is saved again, now with approval on.
            save.performClick()
            // Saving adds one card, going from 2 to 3.
            assertTrue(waitFor { stored("paymentMethods", "u-1501").size == 3 })
        } finally {
            Stripe.approveCards = false
        }
        // The new card's row shows its last four digits and the expiry typed.
        assertTrue(waitFor { "Ending in 5556 Expires 12/30" in shown(screen) })

        row(screen.findViewById(R.id.recycler), "5100").findViewById<View>(R.id.default_button).performClick()
        // The default card's id is stored under DEFAULT_CARD in the default shared preferences.
        assertEquals("c-1512", PreferenceManager.getDefaultSharedPreferences(screen).getString(ManageCardListFragment.DEFAULT_CARD, null))
        row(screen.findViewById(R.id.recycler), "1881").findViewById<View>(R.id.delete_button).performClick()
        // Deleting asks first; the card goes only after the dialog is confirmed.
        confirm()
        // The card is gone both from the server, checked here, and from the screen, checked next.
        assertTrue(waitFor { stored("paymentMethods", "u-1501").none { it["last4"] == "1881" } })
        assertTrue(waitFor { shown(screen).none { "1881" in it } })
    }
}
