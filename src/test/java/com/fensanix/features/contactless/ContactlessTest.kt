/*
 * Drives ContactlessActivity under Robolectric. charges() signs in, builds the root intent from
 * the puffin component and sets up the activity, and sheet() finds the bottom sheet inside the nav
 * host's first child fragment. Each test first waits for the default card's journeys to load. It
 * then opens a sheet (the card picker or the menu), acts on it, and recreates the activity with a
 * sheet still open to check that the sheet survives recreation.
 */
package com.fensanix.features.contactless

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.shown
import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** P23 and P25: the drawer's "Contactless": the default card's journeys and charges, another card's, and the menu. */
@RunWith(RobolectricTestRunner::class)
class ContactlessTest {

    /**
     * Sign-in is asserted before the intent is built, and the intent must target
     * ContactlessActivity directly, so a change in routing fails here rather than inside setup().
     */
    private fun charges(): ActivityController<ContactlessActivity> {
        phone()
        assertTrue(signIn())
        val app = RuntimeEnvironment.getApplication()
        val intent = puffinComponent(app).contactlessUiModule().createRootIntent(app)
        assertEquals(ContactlessActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ContactlessActivity::class.java, intent).setup()
    }

    /**
     * Returns null while the nav host has no child fragment or that fragment has no "bottomsheet"
     * tag. The cast to NavHostFragment throws if nav_host_fragment holds anything else.
     */
    private fun ContactlessActivity.sheet(): DialogFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
            .firstOrNull()?.childFragmentManager?.findFragmentByTag("bottomsheet") as DialogFragment?

    @Test
    fun theDefaultCardShowsItsJourneysWithTheDayCappedAndAnotherCardCanBeChosen() {
        val run = charges()
        val screen = run.get()
        // Journeys load asynchronously, so the test waits for one stop to appear. After that, the
        // card digits, another stop and the day's charge must all be shown, and none of the empty,
        // signed-out or retry texts.
        assertTrue(waitFor { "Bradford Interchange" in shown(screen) })
        val shown = shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("1111", "Headingley Arndale", "£5.50")))
        assertTrue(shown.toString(), listOf("Add one", "Sign in or register to see your contactless journeys", "Retry").none { it in shown })

        screen.findViewById<View>(R.id.swap).performClick()
        // This wait is not asserted, but the !! on the next line fails if the sheet never appears.
        waitFor { screen.sheet()?.view != null }
        val sheet = screen.sheet()!!.requireView()
        val cards = sheet.findViewById<android.view.ViewGroup>(R.id.cards_container)
        assertEquals(2, cards.childCount)
        cards.getChildAt(1).performClick()
        // Both conditions are needed: the new card's digits must appear, and the old card's
        // journey must be gone, which proves the list was replaced and not merged.
        assertTrue(waitFor { "4444" in shown(screen) && "Bradford Interchange" !in shown(screen) })

        // The card sheet left open while the phone turns still lists the cards.
        screen.findViewById<View>(R.id.swap).performClick()
        waitFor { screen.sheet()?.view != null }
        // recreate() swaps in a new activity instance, and get() returns it, so the checks after
        // this use turned, not screen.
        val turned = run.recreate().get()
        assertTrue(waitFor { turned.sheet()?.view != null })
        assertEquals(2, turned.sheet()!!.requireView().findViewById<android.view.ViewGroup>(R.id.cards_container).childCount)
    }

    @Test
    fun theMenuOpensTheHelpPageAndTheCardsStatement() {
        val run = charges()
        val screen = run.get()
        assertTrue(waitFor { "Bradford Interchange" in shown(screen) })
        shadowOf(screen).clickMenuItem(R.id.menu_action)
        waitFor { screen.sheet()?.view != null }
        val menu = screen.sheet()!!.requireView()
        assertEquals(listOf("Export journeys for card ending 1111", "Questions and answers"), texts(menu))
        menu.findViewById<View>(R.id.action_help).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so each later check sees
        // only the intent started by the click just before it.
        val help = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertTrue(help.dataString!!.endsWith("/contactless/faq"))

        shadowOf(screen).clickMenuItem(R.id.menu_action)
        waitFor { screen.sheet()?.view != null }
        screen.sheet()!!.requireView().findViewById<View>(R.id.action_export).performClick()
        // The export link carries the funding source id, fs-1, of the card named in the menu, not
        // the card's last digits.
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.endsWith("/funding-sources/fs-1/charges/export"))

        // A menu left open while the phone turns still opens the help page.
        shadowOf(screen).clickMenuItem(R.id.menu_action)
        waitFor { screen.sheet()?.view != null }
        val turned = run.recreate().get()
        assertTrue(waitFor { turned.sheet()?.view != null })
        turned.sheet()!!.requireView().findViewById<View>(R.id.action_help).performClick()
        assertTrue(shadowOf(turned).nextStartedActivity.dataString!!.endsWith("/contactless/faq"))
    }
}
