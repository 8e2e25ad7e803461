/*
 * Signs in, opens the permits screen, and checks the area, place and passenger lines and how many
 * activation and expiry texts it shows.
 */
package com.fensanix.features.permits

import com.fensanix.AppRun.waitFor
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.signedInto
import com.fensanix.features.permits.ui.activity.PermitsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P27: Settings, "Permits": the passes the user holds, with where they are valid and until when. */
@RunWith(RobolectricTestRunner::class)
class PermitsTest {

    @Test
    fun theUsersPermitsShowTheirAreaPassengerAndExpiry() {
        val screen = signedInto<PermitsActivity>()
        assertTrue(waitFor { "West Yorkshire" in shown(screen) })
        val shown = shown(screen)
        // The full list of shown texts is the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("Leeds", "1 x Student", "1 x Companion")))
        assertEquals(1, shown.count { it.startsWith("Activated at ") })
        // Matches a 12-hour time followed by a day/month/year date; exactly two such texts are
        // expected.
        assertEquals(2, shown.count { Regex("\\d{1,2}:\\d{2} [AP]M on \\d{2}/\\d{2}/\\d{4}").matches(it) })
    }
}
