/*
 * Holds mutable global settings as JvmStatic properties so Java reads them without going through
 * INSTANCE. The host assigns them before the framework uses them. Reading launchActivity before it
 * is assigned throws UninitializedPropertyAccessException. The function-typed entries are called
 * on each use so they return current values, and the default feedbackMap builds a new empty map
 * every time.
 */
package com.fensanix.framework.di

import android.app.Activity
import com.fensanix.framework.util.tracking.FirebaseTracker
import okhttp3.Interceptor

/**
 * Global values the host app sets at startup and the framework reads; defaults leave optional
 * parts off.
 */
object FrameworkConstants {

    /** Base URL of the operator API, shared by every Retrofit instance. */
    @JvmStatic
    var apiUrl: String = ""

    /** Build name sent in the User-Agent header. */
    @JvmStatic
    var buildName: String = ""

    /** The activity the app starts with; used to restart the app from the top. */
    @JvmStatic
    lateinit var launchActivity: Class<out Activity>

    /** Exceptions are reported through this tracker when it is set. */
    @JvmStatic
    var defaultTracker: FirebaseTracker? = null

    /** Interceptors added ahead of the framework's own to every OkHttp client. */
    @JvmStatic
    var interceptors: MutableList<Interceptor> = mutableListOf()

    /** Called with the new value whenever [highlightMenuIcon] changes. */
    @JvmStatic
    var highlightObserver: ((Boolean) -> Unit)? = null

    /** Whether the navigation menu icon shows the highlight dot. */
    @JvmStatic
    var highlightMenuIcon: Boolean = false
        set(value) {
            // The field is stored before the observer runs. The observer is called on every
            // assignment, even an unchanged value, and on the assigning thread.
            field = value
            highlightObserver?.invoke(value)
        }

    /**
     * The default returns zero. Replace the function itself, because callers invoke it each time
     * they need the value.
     */
    @JvmStatic
    var configVersion: () -> Int = { 0 }

    /**
     * The default reports no user; userGroup below follows the same pattern.
     */
    @JvmStatic
    var userId: () -> String? = { null }

    @JvmStatic
    var userGroup: () -> String? = { null }

    /** URL of the feedback form, or null when the app has none. */
    @JvmStatic
    var feedbackUrl: () -> String? = { null }

    /** Extra query parameters added to the feedback form URL. */
    @JvmStatic
    var feedbackMap: () -> HashMap<String, String> = { hashMapOf() }
}
