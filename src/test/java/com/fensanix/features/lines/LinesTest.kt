/*
 * Tests the lines list and a line's screen against the test server's data. The list must show
 * every line title and the network changes, and a tapped change must open in full. A tapped line
 * shows its stops, a linked line shows its disruption and survives being recreated, and an unknown
 * id gets the server's error text.
 */
package com.fensanix.features.lines

import android.widget.ImageView
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.server
import com.fensanix.features.lines.Screens.showing
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.AppRun.waitFor
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.moose.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinesTest {

    @Test
    fun theTimetablesListShowsEveryLineWithItsNetworkChangesAndATappedChangeInFull() {
        phone()
        // The expected titles come from the server's own data, so adding a line there needs no
        // change here.
        val titles = (server.data["lines"] as List<*>).map { (it as Map<*, *>)["title"].toString() }
        val list = showing<LinesListActivity>(null, *titles.toTypedArray(), "Line 1 runs every 12 minutes", "New X6 timetable")
        tap(list, "New X6 timetable")
        // The intent the tap started is handed back to this same list as a new intent, and the
        // change's full text is then expected on that list.
        getInstrumentation().callActivityOnNewIntent(list, shadowOf(list).nextStartedActivity)
        assertTrue(waitFor { "Earlier first journeys from Bradford Interchange and a later last bus from Leeds." in shown(list) })
    }

    @Test
    fun aLineTappedInTheListShowsItsTimetableStopByStop() {
        phone()
        val list = showing<LinesListActivity>(null, "Leeds - Bradford Express")
        tap(list, "Leeds - Bradford Express")
        showing<LineActivity>(shadowOf(list).nextStartedActivity, "Leeds - Bradford Express", "To Bradford Interchange",
            "Briggate", "Leeds Station", "Bradford Interchange")
    }

    @Test
    fun aLineOpenedByItsLinkShowsItsDisruptionAndStaysWhenThePhoneTurns() {
        phone()
        val link = LineActivity.getIntentWithLineLink(RuntimeEnvironment.getApplication(), server.baseUrl + "/network/lines/X6")
        // Built with buildActivity rather than open, so that the controller can recreate it below
        // as a turned phone does.
        val run = Robolectric.buildActivity(LineActivity::class.java, link).setup()
        val alert = run.get().findViewById<ImageView>(R.id.alert_icon)
        // The icon must both show and have a drawable set.
        assertTrue(waitFor { alert.isShown && alert.drawable != null })
        // recreate destroys this instance and builds a new one, which must show the line again and
        // not be finishing.
        val turned = run.recreate().get()
        assertTrue(waitFor { shown(turned).containsAll(listOf("Leeds - Bradford Express", "Briggate", "Bradford Interchange")) })
        assertFalse(turned.isFinishing)
    }

    @Test
    fun aLineWithAWrongCodeSaysTheServerKnowsNoSuchLine() {
        phone()
        // An unknown id must bring the server's message naming that id onto the screen.
        showing<LineActivity>(LineActivity.getIntentWithLineLink(RuntimeEnvironment.getApplication(), server.baseUrl + "/network/lines/99"),
            "No line has the id 99")
    }
}
