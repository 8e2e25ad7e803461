package com.fensanix.features.update

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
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
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Response
import stubserver.Routes

/** A10 and A11: the server asks for an update (an error with the update-required reference, or a header). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = "https://play.example/store/apps/details?id=com.fensanix"
    private val stores = listOf(mapOf("rel" to "Apple", "href" to "https://apps.example/fensanix"), mapOf("rel" to "Google", "href" to store))

    @Test
    fun anUpdateRequiredAnswerOpensTheUpdateScreenWhoseButtonOpensTheStoreAndOtherFailuresDoNot() {
        phone()
        AppVersionInterceptor.hasLaunchedUpdateActivity = false
        // Another failure (no update reference) leaves the user where they were.
        Routes.nextAnswers["/network/operator"] = { problem(503, "Unavailable", "Try again later") }
        open<LaunchActivity>()
        assertTrue(waitFor { Routes.nextAnswers.isEmpty() })
        assertFalse(waitFor(1_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == AppUpdateActivity::class.java.name })

        Routes.nextAnswers["/network/operator"] = {
            Response(400, mapOf("title" to "Update required", "detail" to "This version is no longer supported", "status" to 400,
                "reference" to 40000, "update" to stores))
        }
        open<LaunchActivity>()
        val started = mutableListOf<Intent>()
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.let { started += it }; started.any { it.component?.className == AppUpdateActivity::class.java.name } })
        val intent = started.last { it.component?.className == AppUpdateActivity::class.java.name }
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val update = open<AppUpdateActivity>(intent)
        assertTrue("This version of the app is no longer supported. Please update to continue." in texts(update))
        update.findViewById<View>(R.id.update_button).performClick()
        assertEquals(store, shadowOf(update).nextStartedActivity.data.toString())
    }

    @Test
    fun anUpdateAvailableHeaderPostsANotificationThatOpensTheStoreAtMostOnceAWeek() {
        phone()
        val header = "https://apps.example/fensanix;market=Apple,$store;market=Google"
        Routes.nextAnswers["/releases/android/app"] = { Response(it.status, it.body, it.headers + ("x-client-update-available" to header)) }
        open<LaunchActivity>()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        assertTrue(waitFor { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals("Update available", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(store, shadowOf(notification.contentIntent).savedIntent.data.toString())

        // Once dismissed, it does not come back within the week.
        manager.cancelAll()
        Routes.nextAnswers["/releases/android/app"] = { Response(it.status, it.body, it.headers + ("x-client-update-available" to header)) }
        open<LaunchActivity>()
        assertTrue(waitFor { Routes.nextAnswers.isEmpty() })
        assertFalse(waitFor(1_000) { notifications.allNotifications.isNotEmpty() })
    }
}
