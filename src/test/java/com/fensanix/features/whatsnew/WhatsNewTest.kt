/*
 * Drives the release-notes screen the way a user reaches it. A tap on the settings row yields an
 * intent, which must name ReleasesActivity, and that same intent then starts the activity under
 * Robolectric. Once its list has items, the texts of each row are compared. After the screen
 * pauses, the newest release's date is read back from the whats-new preferences.
 */
package com.fensanix.features.whatsnew

import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.di.appComponent
import com.fensanix.features.about.tapInSettings
import com.fensanix.features.about.rows
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A9: the release notes, from the settings list. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @Test
    fun whatsNewListsThisAppsReleasesNewestFirstWithItsOwnNotesAndRemembersTheNewest() {
        phone()
        val intent = tapInSettings("What's new")
        assertEquals(ReleasesActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ReleasesActivity::class.java, intent).setup()
        val list = screen.get().binding.releases
        // The list fills later, so the checks wait until the adapter reports an item; a missing
        // adapter counts as zero items.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        // Another app's release and a hidden one are left out; iOS-only notes too. The account and events notes show.
        val rows = list.rows().map { texts(it) }
        // Only the first two texts of the top row are checked, the version and its headline list,
        // while the second row must match in full.
        assertEquals(listOf("5.1.0", "Live buses on the map, Gift a ticket, What's on"), rows[0].take(2))
        assertEquals(listOf("Timetables offline, Sign in with email", "\u2022 Timetables you viewed work without signal.\n\n\u2022 One account for every device."), rows[1])
        assertEquals(2, rows.size)
        // The seen release is read only after the pause, so the check covers whatever the screen
        // has stored by then.
        screen.pause()
        assertEquals(LocalDate(2026, 11, 2), appComponent(screen.get()).whatsNewComponent().preferences().lastReleaseSeen())
    }
}
