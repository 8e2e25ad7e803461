package com.fensanix.features.lines

import com.fensanix.AppRun.phone
import com.fensanix.AppRun.server
import com.fensanix.features.lines.Screens.showing
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.tap
import com.fensanix.AppRun.waitFor
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinesTest {

    @Test
    fun theTimetablesListShowsEveryLineWithItsNetworkChangesAndATappedChangeInFull() {
        phone()
        val titles = (server.data["lines"] as List<*>).map { (it as Map<*, *>)["title"].toString() }
        val list = showing<LinesListActivity>(null, *titles.toTypedArray(), "Line 1 runs every 12 minutes", "New X6 timetable")
        tap(list, "New X6 timetable")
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
    fun aLineWithAWrongCodeSaysTheServerKnowsNoSuchLine() {
        phone()
        showing<LineActivity>(LineActivity.getIntentWithLineLink(RuntimeEnvironment.getApplication(), server.baseUrl + "/network/lines/99"),
            "No line has the id 99")
    }
}
