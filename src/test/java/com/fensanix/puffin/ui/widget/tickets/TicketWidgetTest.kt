/*
 * Signs in through the tickets home helper, places a ticket widget with Robolectric's
 * AppWidgetManager shadow, and saves it from the configure screen opened with that id without
 * choosing anything. The drawn widget must name the ticket and open it by its key. Then the user
 * is logged out, the app's widget refresh is called by hand, and the same widget id must switch to
 * its empty view.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.waitFor
import com.fensanix.features.tickets.TicketScreens.home
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity
import com.fensanix.puffin.R
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** P18: the home-screen ticket widget, placed from its configure screen, shows the ticket to use and opens it; signed out, it offers to buy one. */
@RunWith(RobolectricTestRunner::class)
class TicketWidgetTest {

    @Test
    fun theWidgetShowsTheActiveTicketAndOpensItAndOffersATicketOnceSignedOut() {
        home("alex@example.com", "Travel2026!")
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TicketWidgetProvider::class.java, R.layout.widget_ticket_normal)
        val configure = open<TicketWidgetConfigureActivity>(Intent(app, TicketWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The save button is reached through the activity's view binding; nothing is chosen first,
        // so whatever the screen selects by default is saved.
        configure.binding.saveWidget.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        val widget = widgets.getViewFor(id)
        assertEquals("Adult return", widget.findViewById<TextView>(R.id.ticket_name).text.toString())
        widget.findViewById<View>(R.id.widget_background).performClick()
        // The widget's click starts the ticket screen from the application, so the started intent
        // is read from the app's shadow, not the configure screen's.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ViewSingleTicketActivity::class.java.name, opened.component?.className)
        // The ticket is handed over by its key in the selected_ticket extra.
        assertEquals("k-502", opened.getStringExtra("selected_ticket"))

        app.userComponent().userRepository().logout()
        // updateWidgets is called after logout so the provider draws the signed-out state, and the
        // check below waits in case that redraw finishes later.
        PuffinWidgetUtils.updateWidgets(app)
        // The view is looked up again on each check, so the check sees the provider's latest
        // update for this id.
        waitFor { widgets.getViewFor(id).findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals("Buy a ticket", widgets.getViewFor(id).findViewById<TextView>(R.id.empty_view).text.toString())
    }
}
