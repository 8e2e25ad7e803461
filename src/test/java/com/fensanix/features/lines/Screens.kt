package com.fensanix.features.lines

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.AppRun
import com.fensanix.AppRun.open
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.framework.util.SnackbarUtils
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass

/** What the moose job tests share: laying a screen out so its lists bind their rows, and tapping a row by its text. */
object Screens {

    /** Measures and lays the whole screen out on a tall phone, so every list binds all its rows; then its texts. */
    fun shown(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
        return texts(activity)
    }

    /** Opens the screen and waits until it shows every one of the texts. */
    inline fun <reified T : Activity> showing(intent: Intent?, vararg wanted: String): T {
        val screen = open<T>(intent)
        assertTrue(wanted.toList().toString(), waitFor { shown(screen).containsAll(wanted.toList()) })
        return screen
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    fun tap(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: throw AssertionError("No \"$text\" on screen: ${texts(activity)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}

/**
 * The moose job tests: the server is up before the app starts, so its first start reads the server's config; and each
 * test starts as a new process would, with no snackbar held as showing (SnackbarUtils keeps that in a static).
 */
abstract class ServedScreens {

    companion object {
        @BeforeClass @JvmStatic fun start() { AppRun.server }
    }

    @Before fun noSnackbarShowing() = SnackbarUtils.clearQueue()
}
