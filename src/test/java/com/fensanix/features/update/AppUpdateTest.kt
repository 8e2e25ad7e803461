/*
 * Robolectric tests of the two update prompts, which the fake server triggers through its
 * appVersions data. raised sets the "minimum" or "latest" entry to 5.2.0 for the length of a block
 * and puts back the earlier value afterwards. In the first test, a launch against the raised
 * minimum must start AppUpdateActivity with FLAG_ACTIVITY_CLEAR_TASK, and that screen's button
 * opens the store. In the second, a raised latest version posts a single notification that opens
 * the store. A second launch after the notification is cancelled posts nothing within three
 * seconds.
 */
package com.fensanix.features.update

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.features.update.ui.activity.AppUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A10 and A11: the server asks for an update when the app's version is below its minimum (an error with the update-required reference) or its latest (a header). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store link that both the update button and the notification must open.
     */
    private val store = "https://play.example/store/apps/details?id=com.fensanix"

    /** Runs [run] with the server's minimum or latest version above the app's (5.1.0). */
    private fun <T> raised(which: String, run: () -> T): T {
        // put returns the earlier version, which the finally block writes back even when the block
        // throws.
        @Suppress("UNCHECKED_CAST")
        val versions = (AppRun.server.data["appVersions"] as Map<String, MutableMap<String, Any?>>).getValue(which)
        val before = versions.put("version", "5.2.0")
        try { return run() } finally { versions["version"] = before }
    }

    @Test
    fun anUpdateRequiredAnswerOpensTheUpdateScreenWhoseButtonOpensTheStore() {
        phone()
        // Resets the interceptor's static flag before the launch, so a value left in the same
        // process does not carry into this test.
        AppVersionInterceptor.hasLaunchedUpdateActivity = false
        val started = mutableListOf<Intent>()
        raised("minimum") {
            open<LaunchActivity>()
            // Every poll takes the next started activity off the application's queue and keeps it,
            // because the launch can start other screens before the update screen.
            assertTrue(waitFor { shadowOf(app).nextStartedActivity?.let { started += it }; started.any { it.component?.className == AppUpdateActivity::class.java.name } })
        }
        // The last update intent is used in case more than one was started.
        val intent = started.last { it.component?.className == AppUpdateActivity::class.java.name }
        // Masking with the flag checks that CLEAR_TASK is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val update = open<AppUpdateActivity>(intent)
        assertTrue("This version of the app is no longer supported. Please update to continue." in texts(update))
        update.findViewById<View>(R.id.update_button).performClick()
        assertEquals(store, shadowOf(update).nextStartedActivity.data.toString())
    }

    @Test
    fun anUpdateAvailableHeaderPostsANotificationThatOpensTheStoreAtMostOnceAWeek() = raised("latest") {
        phone()
        open<LaunchActivity>()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        assertTrue(waitFor { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals("Update available", notification.extras.getString(Notification.EXTRA_TITLE))
        // The notification's PendingIntent saves the intent it wraps; its data is the store link.
        assertEquals(store, shadowOf(notification.contentIntent).savedIntent.data.toString())

        // Once dismissed, it does not come back within the week.
        manager.cancelAll()
        open<LaunchActivity>()
        // The condition must stay false for the full three seconds.
        assertFalse(waitFor(3_000) { notifications.allNotifications.isNotEmpty() })
    }
}
