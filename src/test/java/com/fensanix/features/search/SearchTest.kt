/*
 * Robolectric tests that search from the map screen's search bar and read what the search activity
 * lists. searchFor opens the map through the explore helper, types the term into the bar, clicks
 * its frame and opens the activity that the click started for a result. shown turns each recycler
 * on the search screen into the flat list of texts of its rows. The destructuring in the first
 * test reads the first list as places and the second as lines. Results arrive asynchronously, so
 * every check runs inside waitFor.
 */
package com.fensanix.features.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.texts
import com.fensanix.features.explore.MapRun.explore
import com.fensanix.features.explore.MapRun.recyclers
import com.fensanix.features.explore.MapRun.rows
import com.fensanix.features.explore.MapRun.waitFor
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.moose.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** M8: searching from the map's search bar finds the server's stops and places, and the lines in the timetables tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    /**
     * The term is written into the bar before the click, so the search screen opens after the bar
     * already holds it; the empty term in the one-letter test leaves the bar blank.
     */
    private fun searchFor(term: String): SearchActivity {
        val (explore, _) = explore()
        explore.findViewById<TextView>(R.id.search_edit_text)!!.text = term
        explore.findViewById<View>(R.id.search_frame)!!.performClick()
        // Takes the click's entry off the plain started-activity queue before the for-result queue
        // is read, so the search screen is built from the intent that was started for a result.
        shadowOf(explore).nextStartedActivity
        return open(shadowOf(explore).nextStartedActivityForResult.intent)
    }

    /**
     * Returns one list of strings per recycler, in the order recyclers gives them; a recycler with
     * no rows yields an empty list.
     */
    private fun shown(search: SearchActivity) = recyclers(search).map { list -> rows(list).flatMap { texts(it) } }

    @Test
    fun aSearchFindsStopsPlacesAndLines() {
        val search = searchFor("leeds")
        // "Park Row" is the last place to be checked, so waiting for it means the places list has
        // loaded before both lists are read.
        assertTrue(waitFor { shown(search).any { "Park Row" in it } })
        val (places, lines) = shown(search)
        listOf("Leeds Station", "Kirkgate Market", "University of Leeds", "Park Row").forEach { assertTrue("$it in $places", it in places) }
        // Headingley Arndale and Bradford's stops are not in Leeds.
        assertTrue("Headingley Arndale" !in places && "Bradford Interchange" !in places)
        // The lines list gets its own wait because it can fill after the places list has.
        assertTrue(waitFor { shown(search)[1].containsAll(listOf("Leeds Station - Headingley", "Leeds - Bradford Express")) })
    }

    @Test
    fun aOneLetterSearchIsTurnedDown() {
        val search = searchFor("")
        // Depth-first search of the view tree that returns the first SearchView found, or null
        // when the tree has none.
        fun find(view: View): SearchView? = view as? SearchView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        assertTrue(waitFor { find(search.window.decorView) != null })
        // Passing true submits "k" as a query, not just as typed text.
        find(search.window.decorView)!!.setQuery("k", true)
        assertTrue(waitFor { "Search for at least two letters" in texts(search) })
        // After the refusal, no place matching the letter is listed.
        assertEquals(emptyList<String>(), shown(search)[0].filter { it.contains("Kirkgate") })
    }
}
