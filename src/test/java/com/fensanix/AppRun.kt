/*
 * Shared helpers for the Robolectric tests: one replacement server per JVM, device set-up, opening
 * activities, signing in, and reading or driving what a screen shows. The server getter
 * coordinates across class loaders through a system property. signedInto chains phone(), signIn()
 * and open(). The screen helpers lay the window out at a fixed width before walking its visible
 * views, and tap() and pull() build on that.
 */
package com.fensanix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.view.PassengerEditText
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.util.TimeZone

/** What the job tests share: the one server of the run, the phone's set-up, opening screens and waiting on them. */
object AppRun {

    /**
     * The server started by this loading of the class. It is compared with the system property to
     * tell whether the running server belongs to another load.
     */
    private var own: ReplacementServer? = null

    /**
     * One server at a time, on the port that res/values/settings.xml points the app at. Robolectric loads the tests
     * again for each other configuration (graphics mode), so the server another load started is stopped first.
     */
    val server: ReplacementServer
        get() {
            // System properties are JVM-wide, so they outlive a class loader. The value stored is
            // the server object itself, not a string.
            val running = System.getProperties()[SERVER]
            if (running == null || running !== own) {
                // The server is stopped by reflection because one from another loader has a
                // different ReplacementServer class and cannot be cast to this one.
                running?.let { it.javaClass.getMethod("stop").invoke(it) }
                own = ReplacementServer().start().also { System.getProperties()[SERVER] = it }
            }
            return own!!
        }

    private const val SERVER = "fensanix.test.server"

    /**
     * The phone: its own id, which the device interceptor sends, and the operator's zone, which tickets check. No
     * snackbar of an earlier test is still showing (the test clock doesn't move, so none times out).
     */
    fun phone() {
        SnackbarUtils.clearQueue()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e7a4630")
    }

    inline fun <reified T : Activity> open(intent: Intent? = null): T {
        // Guards against opening one class with an intent meant for another. A null intent skips
        // the check.
        if (intent != null) assertEquals(T::class.java.name, intent.component?.className)
        // setup() drives the activity through creation to resumed and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Signs in through the sign-in screen that the app registers; true once the user is signed in. */
    fun signIn(email: String = "alex@example.com", password: String = "Travel2026!"): Boolean {
        val activity = open<UserAuthenticationActivity>()
        val users = activity.userComponent().userRepository()
        termsAccepted(activity)
        activity.findViewById<PassengerEditText>(R.id.username).editText.setText(email)
        activity.findViewById<PassengerEditText>(R.id.password).editText.setText(password)
        activity.findViewById<Button>(R.id.login_button).performClick()
        // Gives false if the user is not signed in within 5 seconds, and the caller decides what
        // that means.
        return waitFor(5_000) { users.isLoggedIn }
    }

    /** The current terms, accepted as at the app's first start, which asks for them before anything else. */
    fun termsAccepted(activity: Activity) = activity.userComponent().termsPreference().accept((server.data["terms"] as Map<*, *>)["version"].toString())

    /** Signs in as the user through the sign-in screen, then opens the screen that [intent] (made once signed in) names. */
    inline fun <reified T : Activity> signedInto(email: String = "alex@example.com", password: String = "Travel2026!", intent: () -> Intent? = { null }): T {
        phone()
        assertTrue(signIn(email, password))
        return open(intent())
    }

    /** The server's stored items of one user, under [key] in its data. */
    @Suppress("UNCHECKED_CAST")
    fun stored(key: String, user: String) = (server.data[key] as List<Map<String, Any?>>).filter { it["user"] == user }

    /** Runs the main looper until the condition holds or the time is up; the condition's last answer. */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + millis
        // Each round idles the main looper so posted work runs, then sleeps 20 ms of real time.
        // With the default 10 000 ms, that is at most about 500 rounds.
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is asked once more after the loop, so one that turns true during the last
        // idle still counts.
        return condition()
    }

    /** The texts a screen shows, in order. */
    fun texts(view: View): List<String> = when {
        // Both INVISIBLE and GONE views are skipped, along with all their children.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and other TextView subclasses count, and blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Measures and lays the view out on a tall phone, so every list in it binds all its rows. */
    fun <V : View> laidOut(view: V, height: Int = 8000): V = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    /** The texts of the whole screen, laid out. */
    fun shown(activity: Activity): List<String> = texts(laidOut(activity.window.decorView))

    /** Taps what shows the text, once the screen is laid out: the text itself, or the nearest view around it that takes taps. */
    fun tap(activity: Activity, text: String) {
        shown(activity)
        var view: View = find(activity.window.decorView, text) ?: throw AssertionError("No \"$text\" on screen: ${texts(activity)}")
        // Climbs while the view has no click listener. If no ancestor has one, the topmost View
        // reached is clicked and nothing reacts.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /**
     * Pulls the list down from its top with a finger, on the screen laid out at a phone's size, and lets go. A pull
     * refresh layout starts its refresh when its spinner's animation ends, which Robolectric never reports to the
     * spinner, so this reports it at once (the phone's clock stays where it is).
     */
    fun pull(activity: Activity, list: View) {
        // The window is laid out 1920 pixels high, rather than at the tall default used for
        // reading texts.
        val screen = laidOut(activity.window.decorView, 1920)
        val at = IntArray(2).also(list::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        // Every event shares one timestamp, and each is recycled after the screen has dispatched
        // it.
        fun touch(action: Int, down: Float) = MotionEvent.obtain(time, time, action, at[0] + list.width / 2f, at[1] + 10f + down, 0)
            .also { screen.dispatchTouchEvent(it) }.recycle()
        // The touch goes down 10 pixels below the list's top at its horizontal centre. Ten moves
        // of 80 pixels follow, reaching 800 below that, then the finger lifts at the same depth.
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it * 80f) }
        touch(MotionEvent.ACTION_UP, 800f)
        // The spinner is taken to be the first child of the list's parent other than the list
        // itself.
        val spinner = (list.parent as ViewGroup).let { around -> (0 until around.childCount).map(around::getChildAt).first { it !== list } }
        // onAnimationEnd is protected on View, so it is made accessible and invoked reflectively
        // on the spinner.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    private fun find(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
