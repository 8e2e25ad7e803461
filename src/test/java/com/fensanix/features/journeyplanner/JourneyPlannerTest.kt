/*
 * Plans journeys on the journey planner with both ends supplied as results of the search screen,
 * then checks what is offered. plan opens the planner, confirms it shows no map buttons, and feeds
 * each end in as a result with a title and LatLng. It then presses find, and each test waits for
 * the answer: direct buses and a chosen journey's steps, or no journeys from York.
 */
package com.fensanix.features.journeyplanner

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.waitFor
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JourneyPlannerTest {

    /** Picks each end as the search screen that its field opens would answer, then asks for journeys. */
    private fun plan(from: String, origin: LatLng, to: String, destination: LatLng): JourneyPlannerActivity {
        val planner = open<JourneyPlannerActivity>()
        // With no point picked on the map, there is nothing to make the start or the end.
        assertTrue(waitFor { !planner.findViewById<View>(R.id.from_button).isShown && !planner.findViewById<View>(R.id.to_button).isShown })
        // Each triple is the field to click, the title to return and its location, and the from
        // field is done before the to field.
        listOf(Triple(R.id.from_edit_text_frame, from, origin), Triple(R.id.to_edit_text_frame, to, destination)).forEach { (field, title, at) ->
            planner.findViewById<View>(field).performClick()
            // The result answers the exact intent the click started, with extras under
            // SearchUiModule's keys, so the planner takes it as its own search's answer.
            shadowOf(planner).receiveResult(shadowOf(planner).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra(SearchUiModule.result_title, title).putExtra(SearchUiModule.result_location, at))
            // The condition is never true, so this always waits the full second and gives the
            // planner time to take each result before the next field is clicked.
            waitFor(1_000) { false }
        }
        // Both titles must now show, or the search results were not taken.
        assertTrue(shown(planner).containsAll(listOf(from, to)))
        planner.findViewById<View>(R.id.find_journey).performClick()
        return planner
    }

    @Test
    fun aJourneyFromAPlaceToAStopOffersBusesAndShowsTheChosenOnesSteps() {
        phone()
        val planner = plan("Park Row", LatLng(53.7986, -1.5470), "Headingley Arndale", LatLng(53.8194, -1.5783))
        // At least two journeys labelled Direct are expected before one is chosen.
        assertTrue(waitFor { shown(planner).count { it == "Direct" } >= 2 })
        // Taps the first text shaped like a time, such as 12:07, to open that journey.
        tap(planner, shown(planner).first { it.matches(Regex("\\d\\d:\\d\\d")) })
        assertTrue(waitFor { shown(planner).any { it.startsWith("Get off at Headingley Arndale") } })
        // The steps must show without the Play services prompt.
        assertTrue("Get Google Play services" !in shown(planner))
    }

    @Test
    fun aJourneyFromWhereNoBusRunsFindsNone() {
        phone()
        val planner = plan("York Minster", LatLng(53.9620, -1.0819), "Headingley Arndale", LatLng(53.8194, -1.5783))
        assertTrue(waitFor { "No journeys were found" in shown(planner) })
    }
}
