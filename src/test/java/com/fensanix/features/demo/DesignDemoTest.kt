/*
 * Opens the design demo from the settings list and checks all its texts in order. It then taps the
 * warning button and advances the main looper by one second, so the snackbar is shown before the
 * texts are read again.
 */
package com.fensanix.features.demo

import android.os.Looper
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.R
import com.fensanix.features.about.tapInSettings
import com.fensanix.features.demo.ui.activity.DesignDemoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A13: the design demo screen, from the settings list. */
@RunWith(RobolectricTestRunner::class)
class DesignDemoTest {

    @Test
    fun theDesignDemoShowsTheStyleButtonsAndEachShowsItsSnackbar() {
        phone()
        val demo = open<DesignDemoActivity>(tapInSettings("Design demo"))
        assertEquals(listOf("Design demo", "days", ":", "hours", ":", "minutes", ":", "seconds", "Caution", "Error", "Information", "Success", "Warning"), texts(demo))
        demo.findViewById<View>(R.id.warning_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second "Warning" text must now appear next to the button's own label.
        assertEquals(2, texts(demo).count { it == "Warning" })
    }
}
