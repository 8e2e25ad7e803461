/*
 * Retires the app by serving a config with a higher version and the decommissioned flag set. It
 * then checks that the launch screen starts the closing screen, with its three texts, and that the
 * closing screen's button starts a web view intent. serveConfig edits the server's shared config
 * data and waits until the app's config holds the flag. The finally block turns the flag back off,
 * so the retired config does not stay served.
 */
package com.fensanix.features.offboarding

import android.content.Intent
import android.view.View
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.di.appComponent
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.offboarding.ui.activity.DecommissionedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A12: once the server's config retires the app, the app opens on the closing screen. */
@RunWith(RobolectricTestRunner::class)
class DecommissionedTest {

    private val server = AppRun.server

    /**
     * The feature flags as first served, read when the test class is built, so the restore in
     * finally uses the original flags.
     */
    @Suppress("UNCHECKED_CAST")
    private val features = (server.data["config"] as Map<String, Any?>)["features"] as Map<String, Any?>

    /** Serves a newer config with the app retired or not and the other flags as given, and waits until the app has taken it. */
    @Suppress("UNCHECKED_CAST")
    private fun serveConfig(decommissioned: Boolean, features: Map<String, Any?> = this.features) {
        val config = server.data["config"] as Map<String, Any?>
        // The version goes up by one on each call, say 4 to 5, so the app sees a newer config; the
        // decommissioned key overwrites any value in the given features.
        server.data["config"] = config + mapOf("version" to (config["version"] as Number).toInt() + 1,
            "features" to features + ("decommissioned" to decommissioned))
        // A screen is opened so that the app's config can be read from it, and the wait holds
        // until that config has the new flag.
        val screen = open<AboutActivity>()
        assertTrue(waitFor { appComponent(screen).config().features()[ConfigFeatureKey.decommissioned] == decommissioned })
    }

    @Test
    fun aRetiredAppOpensOnItsClosingScreenWithTheWebsiteLink() {
        phone()
        // A flag the server leaves at null doesn't keep the app from taking the config.
        serveConfig(decommissioned = true, features + ("googlePay" to null))
        try {
            val launch = open<LaunchActivity>()
            // The closing screen is opened from the intent the launch screen started, so it is the
            // one the launch chose.
            val closing = open<DecommissionedActivity>(shadowOf(launch).nextStartedActivity)
            val shown = texts(closing)
            assertEquals(listOf("Fensanix is closing", "This app is no longer in service.", "Find out more"), shown)
            closing.findViewById<View>(R.id.action).performClick()
            val website = shadowOf(closing).nextStartedActivity
            // Action and address are compared as one pair, so a failure shows both.
            assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:8080", website.action to website.data.toString())
        } finally {
            // Runs even if an assertion above fails, putting the flag back off with the original
            // features.
            serveConfig(decommissioned = false)
        }
    }
}
