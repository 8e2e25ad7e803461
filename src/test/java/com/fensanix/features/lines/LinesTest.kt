package com.fensanix.features.lines

import com.fensanix.AppRun.phone
import com.fensanix.AppRun.server
import com.fensanix.features.lines.Screens.showing
import com.fensanix.AppRun.tap
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinesTest {

    @Test
    fun theTimetablesListShowsEveryLineWithItsNetworkChanges() {
        phone()
        val titles = (server.data["lines"] as List<*>).map { (it as Map<*, *>)["title"].toString() }
        showing<LinesListActivity>(null, *titles.toTypedArray(), "Line 1 runs every 12 minutes", "New X6 timetable")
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
