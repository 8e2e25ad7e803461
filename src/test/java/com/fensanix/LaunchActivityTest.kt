package com.fensanix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * The start, as a phone runs it: LaunchActivity under the manifest's Application, against the replacement server on
 * the loopback port that the app's settings name. It is also the README's start command: it prints what each screen
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val server = Companion.server

    @Test
    fun aFirstStartShowsTheServersTermsAndOnceAcceptedGoesOnToTheTickets() {
        // The phone's own id, which the device interceptor sends with ticketing calls.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e7a4630")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val terms = open<TermsActivity>(shadowOf(launch).nextStartedActivity)
        val operator = OperatorPreferences(launch)
        waitFor { terms.terms != null && operator.hasCenter }
        assertEquals((server.data["terms"] as Map<*, *>)["version"], terms.terms?.version)
        assertEquals(53.7997, operator.center.latitude, 1e-4)
        show(terms)

        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        waitFor { shadowOf(terms).peekNextStartedActivity() != null }
        val relaunch = open<LaunchActivity>(shadowOf(terms).nextStartedActivity)
        assertEquals(TicketingActivity::class.java.name, shadowOf(relaunch).nextStartedActivity.component?.className)
    }

    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun show(activity: Activity) {
        println("${activity.javaClass.simpleName}, served by ${server.baseUrl}:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /** One server for the run, on the port that res/values/settings.xml points the app at. */
        val server: ReplacementServer by lazy { ReplacementServer().start() }
    }
}
