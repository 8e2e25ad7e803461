/*
 * Checks favourites from the user's side. Starring a stop on its departure board and a timetable
 * on its line screen lists both in FavouritesActivity, where a row opens its screen and can be
 * deleted. When signed in, starring and unstarring must reach the favourites stored in server.data
 * for the account. This must hold even if the list is reloaded while the upload is pending, or if
 * the upload fails while offline and the list is reloaded later.
 */
package com.fensanix.features.favourites

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.server
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.features.cards.Screens.row
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.moose.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aStarredStopAndTimetableAreListedInFavouritesAndOpenTheirScreens() {
        phone()
        val board = open<StopDepartureBoardActivity>(StopDepartureBoardActivity.getIntent(context, "${server.baseUrl}/network/stops/450010003", "Headingley Arndale"))
        // optionsMenu is null until the menu is created, so the star is clicked only once the item
        // exists and is visible.
        waitFor { "Headingley Arndale" in shown(board) && shadowOf(board).optionsMenu?.findItem(R.id.action_favorite)?.isVisible == true }
        shadowOf(board).clickMenuItem(R.id.action_favorite)
        val line = open<LineActivity>(LineActivity.getIntentWithLineLink(context, "${server.baseUrl}/network/lines/X6"))
        waitFor { "To Bradford Interchange" in shown(line) }
        line.findViewById<android.view.View>(R.id.timetable_favourite).performClick()

        val favourites = open<FavouritesActivity>()
        // The timetable's row is matched by its frequency text, because the row does not carry the
        // line's name.
        assertTrue(waitFor { shown(favourites).containsAll(listOf("Headingley Arndale", "Every 30 minutes, 06:00 to 22:00")) })
        tap(favourites, "Headingley Arndale")
        assertEquals(StopDepartureBoardActivity::class.java.name, shadowOf(favourites).nextStartedActivity.component?.className)
        val delete = row(favourites.findViewById(R.id.recycler), "Headingley Arndale").findViewById<android.view.View>(R.id.delete_button)
        // A positive size shows the delete button is laid out and can be tapped, not just present
        // in the row.
        assertTrue(delete.width > 0 && delete.height > 0)
        delete.performClick()
        assertTrue(waitFor { "Headingley Arndale" !in shown(favourites) })
    }

    @Test
    fun aStopStarredOrUnstarredWhileSignedInReachesTheAccountThoughTheListIsReloadedSoonOrTheUploadFails() {
        phone()
        assertTrue(signIn())
        open<FavouritesActivity>()
        val stop = "${server.baseUrl}/network/stops/450010003"
        val board = open<StopDepartureBoardActivity>(StopDepartureBoardActivity.getIntent(context, stop, "Headingley Arndale"))
        waitFor { "Headingley Arndale" in shown(board) && shadowOf(board).optionsMenu?.findItem(R.id.action_favorite)?.isVisible == true }
        // Flattens every list stored under u-1001 and looks for a link whose href is the stop's
        // URL. If the user has no entry, the result is an empty list and so false.
        fun onAccount() = ((server.data["favourites"] as Map<*, *>)["u-1001"] as Map<*, *>?)?.values.orEmpty()
            .flatMap { it as List<*> }.any { (it as Map<*, *>)["href"] == stop }

        // Starred, and a moment later, before the upload's short wait is over, the list reloaded (as the favourites
        // screen's retry does).
        shadowOf(board).clickMenuItem(R.id.action_favorite)
        waitFor(100) { false }
        // The reload runs while the upload is still pending. isFavourite must still be true
        // afterwards, so the reload must not drop the local star.
        board.favouritesRepository.refresh()
        assertTrue(waitFor { onAccount() })
        assertTrue(board.favouritesRepository.isFavourite(stop))
        waitFor(1_000) { false } // the upload's answer is back

        // Unstarred with no connection, so the upload fails, then reloaded once back online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Kept so the connection can be restored later. activeNetworkInfo is deprecated, hence the
        // suppression.
        @Suppress("DEPRECATION") val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(board).clickMenuItem(R.id.action_favorite)
        waitFor(1_000) { false }
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Only this refresh, made after the connection is back, can remove the stop from the
        // account. The upload made while offline failed and left it there.
        board.favouritesRepository.refresh()
        assertTrue(waitFor { !onAccount() })
        assertFalse(board.favouritesRepository.isFavourite(stop))
    }
}
