/*
 * Opens the disruptions screen, waits for its feedback row to appear and to show its prompt, then
 * taps it. The VIEW intent that results must point at the feedback address once its query is
 * removed, and three query parameters must carry the sending screen, the platform and the device
 * id.
 */
package com.fensanix.framework.util.feedback

import android.content.Intent
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.moose.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A14: sending feedback opens the config's feedback form with where it was sent from and the phone's details. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun theDisruptionsFeedbackRowOpensTheFeedbackFormAboutThisPhone() {
        phone()
        val disruptions = open<DisruptionsActivity>()
        lateinit var row: View
        // The row may appear only after loading, so the lookup is retried and the view is kept in
        // the lateinit once found; if the wait ends without it, reading row throws
        // UninitializedPropertyAccessException.
        waitFor { disruptions.findViewById<View>(R.id.disruptions_feedback_container)?.also { row = it } != null }
        assertTrue(waitFor { "Let us know what you think" in texts(row) })
        row.performClick()

        val form = shadowOf(disruptions).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        val url = form.data!!
        // clearQuery strips the parameters so the base address can be compared on its own; the
        // three parameters are then read by name, in the order of the list.
        assertEquals("http://127.0.0.1:8080/feedback", url.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("DisruptionsActivity", "Android", "5f2b8c1d9e7a4630"),
            listOf("referral", "os_type", "device_id").map { url.getQueryParameter(it) })
    }
}
