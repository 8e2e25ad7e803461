/*
 * Wraps Firebase Analytics and Crashlytics behind one process-wide instance kept in the companion
 * object. getInstance(Context) must run before the no-argument getInstance, which throws
 * otherwise. init copies the user id, user group and config version from FrameworkConstants into
 * analytics user properties and Crashlytics keys, clearing earlier values first. trackEvent turns
 * a property map into a Bundle, and the currentPage overloads log screen_view events, going from a
 * fragment to its activity and from an activity to its title.
 */
package com.fensanix.framework.util.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.fensanix.framework.di.FrameworkConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseTracker(private val context: Context) {

    private var tracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * A getter rather than a stored value, so Crashlytics is looked up on every access; if the
     * lookup throws, each crasher call below is skipped through the null.
     */
    private val crasher: FirebaseCrashlytics? get() = try { FirebaseCrashlytics.getInstance() } catch (e: Exception) { null }

    fun init() {
        // Null values become "", so the isNotEmpty checks below treat null and empty the same way.
        val uid = FrameworkConstants.userId() ?: ""
        val ugrp = FrameworkConstants.userGroup() ?: ""
        // Clearing first means a call with no user id leaves no stale id from an earlier init.
        tracker.setUserId(null)
        tracker.setUserProperty(Param.UID, null)
        tracker.setUserProperty("ugrp", null)
        crasher?.setCustomKey(Param.UID, "")
        if (uid.isNotEmpty()) {
            tracker.setUserId(uid)
            tracker.setUserProperty(Param.UID, uid)
            crasher?.setCustomKey(Param.UID, uid)
        }
        if (ugrp.isNotEmpty()) {
            tracker.setUserProperty("ugrp", ugrp)
        }
        // A failure while reading or setting the config version is swallowed, so the user
        // properties already set above stay in place.
        try {
            tracker.setUserProperty("config_version", FrameworkConstants.configVersion().toString())
            crasher?.setCustomKey("config_version", FrameworkConstants.configVersion().toString())
        } catch (e: Exception) { }
    }

    /**
     * Returns null when Crashlytics could not be obtained.
     */
    fun logException(e: Exception): Unit? = crasher?.recordException(e)

    fun trackEvent(eventType: String, eventProperties: Map<String, Any?>) {
        val bundle = Bundle().apply {
            eventProperties.forEach {
                val key = it.key
                // Entries with a null value are left out of the bundle.
                val value = it.value ?: return@forEach
                when {
                    value is String && value.isEmpty() -> return@forEach
                    // && binds tighter than ||, so this reads (key == CURRENT_PAGE && value ==
                    // "null") || value == "". A current_page value holding the text "null" is
                    // dropped.
                    key == Param.CURRENT_PAGE && value == "null" || value == "" -> return@forEach
                    // Only Double, String and Int values are stored. Any other type, such as
                    // Boolean or Long, matches no branch and is left out. For example,
                    // mapOf("enabled" to true, "date" to "") yields an empty bundle.
                    value is Double -> putDouble(key, value)
                    value is String -> putString(key, value.toString())
                    value is Int -> putInt(key, value)
                }
            }
        }
        tracker.logEvent(eventType, bundle)
    }

    fun currentPage(activity: Activity, pageName: String?) {
        // Skips null, blank and literal "null" page names.
        if (pageName.isNullOrBlank() || pageName == "null") return
        Bundle().apply {
            putString("screen_name", pageName)
            putString("screen_class", activity.javaClass.simpleName)
            tracker.logEvent("screen_view", this)
        }
    }

    fun currentPage(activity: Activity) {
        // Uses the activity title as the page name; an activity without a title logs nothing.
        activity.title?.let { currentPage(activity, it.toString()) }
    }

    fun currentPage(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        fragment.requireActivity().let { currentPage(it) }
    }

    object Event {
        const val SHOWED_NOTIFICATION = "showed_notification"
        const val SHOWED_CONTENT = "showed_content"
        const val GRANT_PERMISSION = "grant_permission"
        const val REMOVED_PAYMENT_INFO = "removed_payment_info"
    }

    object Param {
        const val ENABLED = "enabled"
        const val WIDGET_TYPE = "widget_type"
        const val DISRUPTION_ID = "disruption_id"
        const val STATUS = "status"
        const val HREF = "href"
        const val TIME_OFFSET = "time_offset"
        const val TIMEZONE = "timezone"
        const val DATE = "date"
        const val ACTION = "action"
        const val TICKET_ID = "ticket_id"
        const val SELECTED_ITEM_POSITION = "selected_item_position"
        const val SELECTED_ITEM = "selected_item"
        const val TICKET_NAME = "ticket_name"
        const val SELECTED_DATE = "selected_date"
        const val LANG_CODE = "lang_code"
        const val UID = "uid"
        const val STOP_ATCO = "stop_atco"
        const val STOP_NAME = "stop_name"
        const val LINE_ID = "line_id"
        const val TO_LOCATION = "to_location"
        const val FROM_LOCATION = "from_location"
        const val FROM_FAVOURITE = "from_favourite"
        const val CURRENT_PAGE = "current_page"
        const val ERROR = "error"
    }

    companion object {
        private var _instance: FirebaseTracker? = null

        /**
         * The first context passed creates the instance; later calls return that same instance
         * whatever argument they pass.
         */
        @JvmStatic fun getInstance(arg: Context) = _instance ?: FirebaseTracker(arg).also { _instance = it }

        /**
         * Throws NullPointerException if getInstance(Context) has not been called yet.
         */
        @JvmStatic fun getInstance() = _instance!!
    }
}
