package com.fensanix.features.tickets

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.signIn
import com.fensanix.AppRun.waitFor
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the ticketing tests share: screens laid out so their lists bind rows, and taps on what a row shows. */
object TicketScreens {

    /** The texts the screen shows, once laid out on a tall phone screen so that every list binds its rows. */
    fun shown(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
        return AppRun.texts(activity)
    }

    private fun find(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps what shows the text: the text itself, or the row around it that takes taps. */
    fun tap(activity: Activity, text: String) {
        shown(activity)
        var view: View = find(activity.window.decorView, text) ?: error("No \"$text\" in ${AppRun.texts(activity)}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** The screen that the activity started last, once it has started one. */
    fun next(activity: Activity): Intent {
        AppRun.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity ?: error("${activity.javaClass.simpleName} started nothing; it shows ${AppRun.texts(activity)}")
    }

    /** The tickets the server holds for a user of its data. */
    @Suppress("UNCHECKED_CAST")
    fun ticketsOf(userId: String) = (AppRun.server.data["tickets"] as List<Map<String, Any?>>).filter { it["user"] == userId }

    /** The tickets home of a user signed in on the sign-in screen, once it shows the text. */
    fun home(email: String, password: String, shows: String = "Day ticket"): TicketingActivity {
        phone()
        assertTrue(signIn(email, password))
        return open<TicketingActivity>().also { home -> assertTrue(waitFor { shows in shown(home) }) }
    }

    /** The shop as it first opens, once it shows the text. */
    fun shop(shows: String): TopupsListActivity {
        phone()
        return open<TopupsListActivity>().also { shop -> assertTrue(waitFor { shows in shown(shop) }) }
    }
}
