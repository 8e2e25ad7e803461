/*
 * Opens the settings screen twice in one test. On the first opening the drawer must be open after
 * a second of main-looper time; on the second it must stay shut, so the test depends on whatever
 * first-launch state the first opening records. In between it taps drawer rows and reads, from
 * Robolectric's shadow of the settings activity, the intent each tap started.
 */
package com.fensanix.framework.ui.navigationdrawer

import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.features.about.row
import com.fensanix.features.about.rows
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.framework.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A2: the navigation drawer of every feature screen, and switching feature from it (M1: the map). */
@RunWith(RobolectricTestRunner::class)
class NavigationDrawerTest {

    @Test
    fun theDrawerOpensByItselfOnTheFirstLaunchAndSwitchesToTheTappedFeature() {
        phone()
        val settings = open<AboutActivity>()
        // Advancing the main looper by a second lets a delayed opening of the drawer run before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(settings.navigationDrawer.isDrawerOpen(GravityCompat.START))
        val drawer = settings.findViewById<RecyclerView>(R.id.drawer_list)
        // Each row's first text is taken as its name, and rows without text are dropped;
        // containsAll allows more features than these three, and the list itself is the failure
        // message.
        val names = drawer.rows().mapNotNull { texts(it).firstOrNull() }
        assertTrue(names.toString(), names.containsAll(listOf("Explore", "Journey planner", "Settings")))

        // The screen's own row only closes the drawer.
        drawer.row("Settings").performClick()
        // nextStartedActivity takes the intent off Robolectric's record, so null means the tap on
        // the screen's own row started nothing, and later reads don't see earlier intents again.
        assertNull(shadowOf(settings).nextStartedActivity)
        drawer.row("Journey planner").performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(JourneyPlannerActivity::class.java.name, next.component?.className)
        // equals compares the whole flag word, so any flag beyond these two fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        drawer.row("Explore").performClick()
        assertEquals(ExploreActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        // A second opening in the same test: the drawer must now stay shut, so the first-launch
        // state has to outlast the first screen.
        val again = open<AboutActivity>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(again.navigationDrawer.isDrawerOpen(GravityCompat.START))
    }
}
