/*
 * Tests the What's On screens: the list of attractions by category and the list of events,
 * retrying after no connection, an attraction's details leading to the journey planner and to
 * plain-English text, and attractions among search results. The screen is opened through the
 * intent class of the attractions UI module. Lists are read by laying them out and taking each
 * row's first text.
 */
package com.fensanix.features.attractions

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fensanix.AppRun.laidOut
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.account.views
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.adapter.SearchAdapter
import com.fensanix.moose.di.mooseComponent
import com.fensanix.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For every adapter position, the list is laid out and the first text of that position's row is
 * read. Each position must have a laid-out holder, or the !! throws.
 */
internal fun RecyclerView.titles() = (adapter as WhatsOnAdapter<*>).let { list -> (0 until list.itemCount).map { texts(laidOut(this).findViewHolderForAdapterPosition(it)!!.itemView).first() } }

/** E1, E2, E3, E5: what's on from the drawer, an attraction's details and its plain-English text, and attractions among search results. */
@RunWith(RobolectricTestRunner::class)
class WhatsOnTest {

    private fun whatsOn(): WhatsOnActivity {
        phone()
        val app = RuntimeEnvironment.getApplication()
        // The activity class comes from the module, so the test opens whatever screen the module
        // names as its entry.
        return open(Intent(app, app.eventsComponent().attractionsUiModule().entryClass))
    }

    @Test
    fun whatsOnListsTheAttractionsByCategoryAndTheEventsNotYetOver() {
        val whatsOn = whatsOn()
        val attractions = whatsOn.findViewById<RecyclerView>(R.id.attractions)
        // Three attractions are expected before any filtering.
        assertTrue(waitFor { attractions.adapter!!.itemCount == 3 })
        assertEquals(listOf("Royal Armouries", "Kirkstall Abbey", "National Science and Media Museum"), attractions.titles())
        // Tapping the category narrows the list to the single attraction in it.
        tap(whatsOn, "Historic site")
        assertEquals(listOf("Kirkstall Abbey"), attractions.titles())

        // Page 1 of the pager holds the events list.
        whatsOn.findViewById<ViewPager>(R.id.pager).currentItem = 1
        // The events list is found by walking the whole window's tree and taking the first view
        // with that id.
        val events = views(whatsOn.window.decorView).first { it.id == R.id.events } as RecyclerView
        assertTrue(waitFor { events.adapter!!.itemCount > 0 })
        // Only events not yet over are listed, in this order.
        assertEquals(listOf("Easter jousting", "Opera in the abbey"), events.titles())
    }

    @Test
    @Suppress("DEPRECATION")
    fun retryOnTheNoConnectionScreenReloadsTheAttractions() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current network is saved so it can be put back before retry.
        val online = connectivity.activeNetworkInfo
        // With no active network, the attractions page shows its connection error.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val whatsOn = whatsOn()
        val attractions = whatsOn.findViewById<RecyclerView>(R.id.attractions)
        // The list's grandparent is the page view that holds both the list and the error view.
        val page = attractions.parent.parent as View
        assertTrue(waitFor { "Please check your internet connection and try again." in texts(page) })
        // The network is restored before retry is tapped, so the reload can succeed.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        val retry = page.findViewById<View>(R.id.error_retry).apply { performClick() }
        assertTrue(waitFor { attractions.adapter!!.itemCount == 3 })
        // After the reload, the list is visible and the retry button is hidden.
        assertTrue(attractions.isShown && !retry.isShown)
    }

    @Test
    fun anAttractionOpensWithItsDetailsAndItsPlainEnglishText() {
        val whatsOn = whatsOn()
        val attractions = whatsOn.findViewById<RecyclerView>(R.id.attractions)
        waitFor { attractions.adapter!!.itemCount == 3 }
        // Position 1 is the abbey, per the order asserted in the first test.
        laidOut(attractions).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val abbey = open<WhatsOnDetailsActivity>(shadowOf(whatsOn).nextStartedActivity)
        assertTrue(texts(abbey).toString(), texts(abbey).map { it.trim() }.containsAll(listOf("Kirkstall Abbey", "The ruins of a twelfth-century Cistercian abbey beside the River Aire.")))
        // Neither the plain-text button nor the date block is shown for this attraction.
        assertFalse(abbey.findViewById<View>(R.id.simple_text).isShown || abbey.findViewById<View>(R.id.date_layout).isShown)
        // "Get me here" plans the journey there.
        abbey.findViewById<View>(R.id.get_me_here).performClick()
        // The journey planner is started on the application, so it is read from the application's
        // shadow.
        val plan = open<JourneyPlannerActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The planner's screen must show the attraction's name.
        assertTrue(waitFor { "Kirkstall Abbey" in shown(plan) })

        // Position 0, the armouries, still has its holder from the earlier layout.
        attractions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val armouries = open<WhatsOnDetailsActivity>(shadowOf(whatsOn).nextStartedActivity)
        armouries.findViewById<View>(R.id.simple_text).performClick()
        // The armouries has plain-English text, so its button opens the translation screen.
        val plain = open<TranslationViewActivity>(shadowOf(armouries).nextStartedActivity)
        assertTrue(waitFor { texts(plain).map { it.trim() }.contains("A free museum of old weapons and armour.") })
    }

    @Test
    fun searchResultsEndWithTheAttractionsThatMatchTheSearch() {
        phone()
        val app = RuntimeEnvironment.getApplication()
        // The search opens with "abbey" already typed in.
        val search = open<SearchActivity>(app.mooseComponent().searchUiModule().createSearchWithPrefill(app, "abbey"))
        // The result list is the RecyclerView whose adapter is the search adapter.
        val results = views(search.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is SearchAdapter }
        // This is a lambda so that each call lays the list out again and looks the carousel up
        // afresh, since its row can be rebuilt.
        val carousel = { views(laidOut(results)).firstOrNull { it.id == R.id.attractions } as RecyclerView? }
        // The ?: 0 covers the time before the carousel row exists.
        assertTrue(waitFor { (carousel()?.adapter?.itemCount ?: 0) > 0 })
        assertEquals(listOf("Kirkstall Abbey"), carousel()!!.titles())
    }
}
