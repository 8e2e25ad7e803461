/*
 * Each test stores favourites straight into the app's shared preferences, then plays the launcher.
 * place creates a widget id through Robolectric's AppWidgetManager shadow, the configure activity
 * is opened with that id, an item is chosen and saved, and the provider's view for the id is read
 * back. tapped checks the texts in that view and clicks its background to get the intent it
 * starts. The pinning test reaches the widget through the app's pinned-widget broadcast instead of
 * a configure screen, and the last test opens configure screens without an id or with nothing to
 * offer.
 */
package com.fensanix.moose.ui.widget

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.server
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.api.model.Link
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.favourites.api.FavouritesApiLinks
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.lines.Screens.showing
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.moose.R
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetProvider
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetProvider
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widgets as a launcher runs them: it places the widget (the provider's first update), starts the
 * configure screen that the manifest registers with the widget's id, and shows what the provider then draws.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * Both are getters, so each use fetches the current application context and shadow instead of
     * keeping one.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /** Robolectric hands an explicit broadcast to every receiver whose filter takes its action; a phone, to the one it names. */
    private fun only(provider: Class<*>) = shadowOf(context).registeredReceivers.map { it.broadcastReceiver }
        .filter { it is AppWidgetProvider && it.javaClass != provider }.forEach { context.unregisterReceiver(it) }

    /** The launcher places a widget of the provider: its id. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): Int {
        // Other widget providers are unregistered first, so the update that createWidget
        // broadcasts reaches only this provider.
        only(provider)
        return widgets.createWidget(provider, layout)
    }

    /** The favourites the app keeps on the phone. */
    private fun favourites(lines: List<String> = emptyList(), stops: List<String> = emptyList(), plans: List<String> = emptyList()) {
        // Hrefs are prefixed with the test server's base URL, so /network/stops/450020001 is
        // stored as baseUrl plus that path, which the stop test expects back whole in the opened
        // intent.
        fun links(hrefs: List<String>) = ArrayList(hrefs.map { Link(server.baseUrl + it) })
        // All three lists are stored each time, so a test sets only the kind its widget offers and
        // the other two stay empty.
        FavouritesPreference(context.getSharedPreferences("com.wearebase.moose.mooseui.favourites_sync", Context.MODE_PRIVATE))
            .store(FavouritesApiLinks(links(lines), links(stops), links(plans)))
    }

    /**
     * Places a widget of the provider and configures it on the screen that the manifest registers: picks the second of
     * the offered items and saves. The widget's view afterwards.
     */
    private inline fun <reified T : Activity> configure(provider: Class<out AppWidgetProvider>, layout: Int, spinner: Int): View {
        // The new id goes into EXTRA_APPWIDGET_ID, the same extra a launcher passes when it starts
        // a configure screen.
        val id = place(provider, layout)
        val screen = open<T>(Intent(context, T::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val items = screen.findViewById<Spinner>(spinner)
        // Each test stores exactly two favourites, so the spinner must offer two; setSelection(1)
        // then picks the second, which is what the tests expect to see drawn.
        assertTrue(waitFor { items.adapter?.count == 2 })
        items.setSelection(1)
        // Whichever widget is being configured, its style spinner must offer two styles.
        assertEquals(2, screen.findViewById<Spinner>(R.id.style_spinner).count)
        screen.findViewById<View>(R.id.save_widget).performClick()
        // RESULT_OK is what tells the launcher that configuring succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The condition is always false, so this call runs until its 2_000 limit, leaving time for
        // the provider's redraw before the view is read.
        waitFor(2_000) { false }
        // getViewFor gives the widget's views as the provider last set them for this id.
        return widgets.getViewFor(id)
    }

    /** What the widget shows must hold the texts; the screen that tapping it opens. */
    private fun tapped(widget: View, vararg shows: String): Intent {
        // The widget's texts are the failure message, so a missing one shows what was drawn
        // instead.
        assertTrue(texts(widget).toString(), texts(widget).containsAll(shows.toList()))
        // Clicking widget_background fires the click the provider attached there; the activity it
        // starts is recorded on the application context, which is where the intent is read from.
        widget.findViewById<View>(R.id.widget_background).performClick()
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun aFavouriteStopWidgetShowsTheChosenStopAndOpensItsDepartures() {
        phone()
        // Two stops are stored so that configure can pick the second; the href asserted below is
        // that second stop's.
        favourites(stops = listOf("/network/stops/450010001", "/network/stops/450020001"))
        val opened = tapped(configure<FavouriteStopWidgetConfigureActivity>(FavouriteStopWidgetProvider::class.java,
            R.layout.widget_favorite_stop_normal, R.id.stops_spinner), "Bradford Interchange")
        assertEquals(StopDepartureBoardActivity::class.java.name, opened.component?.className)
        // The href arrives whole, base URL included, exactly as favourites stored it.
        assertEquals(server.baseUrl + "/network/stops/450020001", opened.getStringExtra("EXTRA_STOP_HREF"))
    }

    @Test
    fun aFavouriteTimetableWidgetShowsTheChosenLineAndOpensItsTimetable() {
        phone()
        favourites(lines = listOf("/network/lines/1", "/network/lines/X6"))
        val widget = configure<FavouriteTimetableWidgetConfigureActivity>(FavouriteTimetableWidgetProvider::class.java,
            R.layout.widget_favorite_timetable_normal, R.id.lines_spinner)
        showing<LineActivity>(tapped(widget, "Leeds - Bradford Express"), "To Bradford Interchange")
    }

    @Test
    fun aSavedJourneyWidgetShowsTheChosenJourneyAndPlansItAgain() {
        phone()
        // Builds a plan href whose labels are URI-encoded, so names with spaces such as Kirkgate
        // Market survive the query string.
        fun plan(from: String, to: String, origin: String, destination: String) =
            "/plan?origin=$origin&destination=$destination&origin_label=${Uri.encode(from)}&destination_label=${Uri.encode(to)}"
        favourites(plans = listOf(plan("Kirkgate Market", "City Park", "53.7968,-1.5400", "53.7929,-1.7525"),
            plan("Park Row", "Headingley Arndale", "53.7986,-1.5470", "53.8194,-1.5783")))
        val widget = configure<SavedJourneyWidgetConfigureActivity>(SavedJourneyWidgetProvider::class.java, R.layout.widget_saved_journey, R.id.plans_spinner)
        // The second plan's labels are checked on the widget and passed to showing along with the
        // planner activity the tap opened.
        showing<JourneyPlannerActivity>(tapped(widget, "Park Row", "Headingley Arndale"), "Park Row", "Headingley Arndale")
    }

    @Test
    fun aStarredTimetablePinnedToTheHomeScreenShowsItsLine() {
        phone()
        // Robolectric's AppWidgetManager must report pinning as supported before the star is
        // tapped.
        widgets.setRequestPinAppWidgetSupported(true)
        val line = showing<LineActivity>(LineActivity.getIntentWithLineLink(context, server.baseUrl + "/network/lines/1"), "To Headingley Arndale")
        line.findViewById<View>(R.id.timetable_favourite).performClick()

        // The launcher places the widget and answers the app's success callback with its id.
        val id = place(FavouriteTimetableWidgetProvider::class.java, R.layout.widget_favorite_timetable_normal)
        // With FLAG_NO_CREATE, getBroadcast gives null unless a matching PendingIntent already
        // exists, so this finds the success callback that tapping the star created; the request
        // code and target receiver must match it.
        val pinned = PendingIntent.getBroadcast(context, FavouriteTimetableWidgetPinnedReceiver.FAVOURITE_TIMETABLE_WIDGET_BROADCAST_ID,
            Intent(context, FavouriteTimetableWidgetPinnedReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        // send fills the empty intent's extra into the callback, as a launcher does with the new
        // widget's id; FLAG_MUTABLE is what allows that fill-in, and the !! fails here if no
        // callback was found.
        pinned!!.send(context, 0, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        waitFor(2_000) { false }
        assertEquals(LineActivity::class.java.name, tapped(widgets.getViewFor(id), "Leeds Station - Headingley").component?.className)
    }

    @Test
    fun aConfigureScreenWithoutAWidgetOrWithNoFavouritesSavesNothing() {
        phone()
        // Without EXTRA_APPWIDGET_ID the screen must finish at once.
        val noId = open<FavouriteStopWidgetConfigureActivity>(Intent(context, FavouriteStopWidgetConfigureActivity::class.java))
        assertTrue(noId.isFinishing)
        val empty = open<FavouriteTimetableWidgetConfigureActivity>(Intent(context, FavouriteTimetableWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 31))
        assertTrue(waitFor { empty.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE })
        // isShown also needs every parent to be visible, so the save button counts as hidden if
        // anything above it is hidden.
        assertTrue(!empty.findViewById<View>(R.id.save_widget).isShown && empty.findViewById<View>(R.id.launch_app).isShown)
        // Nothing was saved, so the result must stay RESULT_CANCELED, which is also an activity's
        // result until one is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).resultCode)
    }
}
