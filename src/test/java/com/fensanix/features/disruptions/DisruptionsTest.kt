/*
 * Robolectric tests of the disruptions screens. The first opens the list with no Intent and checks
 * which disruption titles appear and which stay out. The second taps one list entry, then hands
 * the Intent that tap started to showing for the detail screen, with that entry's title and full
 * text.
 */
package com.fensanix.features.disruptions

import com.fensanix.AppRun.phone
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.features.lines.Screens.showing
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M19: the disruptions in force on the chosen day; M20: one of them read in full. */
@RunWith(RobolectricTestRunner::class)
class DisruptionsTest {

    @Test
    fun todaysDisruptionsListsThoseInForceTodayOnly() {
        phone()
        val list = showing<DisruptionsActivity>(null, "Briggate closed for resurfacing", "X6 evening journeys on diversion")
        // One starts in two days and one has ended.
        assertTrue(shown(list).none { it == "Headingley event traffic" || it == "Leeds Station stop S3 moved" })
    }

    @Test
    fun aDisruptionTappedInTheListShowsItsDetails() {
        phone()
        val list = showing<DisruptionsActivity>(null, "X6 evening journeys on diversion")
        tap(list, "X6 evening journeys on diversion")
        // nextStartedActivity is the Intent Robolectric recorded when the tap started an activity,
        // and reading it takes it off the queue, so a second read would give the next one or null.
        showing<DisruptionDetailActivity>(shadowOf(list).nextStartedActivity, "X6 evening journeys on diversion",
            "After 19:00 the X6 runs via Stanningley Road because of a bridge inspection.")
    }
}
