/*
 * Runs a first start end to end. LaunchActivity sends the user to the terms, the terms and
 * operator data come from the replacement server, and accepting them leads the next launch on to
 * the tickets.
 */
package com.fensanix

import android.app.Activity
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.user.R
import com.fensanix.features.tickets.TicketScreens.next
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, as a phone runs it: LaunchActivity under the manifest's Application, against the replacement server on
 * the loopback port that the app's settings name. It is also the README's start command: it prints what each screen
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * Reading the property makes sure this run's server is the one running before any test starts.
     */
    private val server = AppRun.server

    @Test
    fun aFirstStartShowsTheServersTermsAndOnceAcceptedGoesOnToTheTickets() {
        phone()
        val launch = open<LaunchActivity>()
        // open() asserts that the activity LaunchActivity started is TermsActivity.
        val terms = open<TermsActivity>(shadowOf(launch).nextStartedActivity)
        val operator = OperatorPreferences(launch)
        // The result is not checked; if the data never arrives, the asserts below fail instead.
        waitFor { terms.terms != null && operator.hasCenter }
        assertEquals((server.data["terms"] as Map<*, *>)["version"], terms.terms?.version)
        // Latitude from the server's operator data, within 1e-4 degrees.
        assertEquals(53.7997, operator.center.latitude, 1e-4)
        show(terms)

        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        val relaunch = open<LaunchActivity>(next(terms))
        // The relaunch, now with accepted terms, goes straight to the ticketing screen.
        assertEquals(TicketingActivity::class.java.name, shadowOf(relaunch).nextStartedActivity.component?.className)
    }

    private fun show(activity: Activity) {
        println("${activity.javaClass.simpleName}, served by ${server.baseUrl}:")
        texts(activity).forEach { println("  $it") }
    }
}
