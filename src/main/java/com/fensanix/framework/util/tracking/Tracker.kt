/*
 * Builds analytics events and sends them to the FirebaseTracker for the given context, fetched
 * through getInstance on every call. The tapped helpers all go through buttonPress. It sends a
 * select_content event with a fixed content type, an item id and the current page, merged with any
 * extra properties. The currentPage helpers forward page views.
 */
package com.fensanix.framework.util.tracking

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Framework events, sent through [FirebaseTracker].
 */
object Tracker {

    @JvmStatic
    fun currentPage(activity: Activity) {
        FirebaseTracker.getInstance(activity).currentPage(activity)
    }

    @JvmStatic
    fun currentPage(fragment: Fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        FirebaseTracker.getInstance(fragment.requireContext()).currentPage(fragment)
    }

    private fun send(context: Context, type: String, properties: Map<String, Any?>) {
        FirebaseTracker.getInstance(context).trackEvent(type, properties)
    }

    private fun buttonPress(context: Context, itemId: String, extra: Map<String, Any?> = mapOf()) {
        // The current page is the activity title, or null when the context is not an Activity.
        // extra is added last, so any key it repeats wins. Example: tappedChangeTheme(activity,
        // Dark) sends item_id Change theme and the selected item Dark.
        send(context, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to itemId,
            FirebaseTracker.Param.CURRENT_PAGE to (context as? Activity)?.title?.toString()) + extra)
    }

    @JvmStatic
    fun tappedNavigationItem(context: Context, title: CharSequence?) =
        buttonPress(context, "Navigation item", mapOf(FirebaseTracker.Param.SELECTED_ITEM to title?.toString()))

    @JvmStatic
    fun tappedAboutItem(context: Context, itemName: String) =
        buttonPress(context, "About item", mapOf(FirebaseTracker.Param.SELECTED_ITEM to itemName))

    @JvmStatic
    fun tappedChangeTheme(context: Context, theme: String) =
        buttonPress(context, "Change theme", mapOf(FirebaseTracker.Param.SELECTED_ITEM to theme))

    @JvmStatic
    fun tappedChangeInitialScreen(context: Context, screen: String) =
        buttonPress(context, "Change initial screen", mapOf(FirebaseTracker.Param.SELECTED_ITEM to screen))

    @JvmStatic
    fun tappedDateTimeSetting(context: Context) = buttonPress(context, "Date and time settings")

    @JvmStatic
    fun tappedOpenAppStore(context: Context) = buttonPress(context, "Open app store")

    @JvmStatic
    fun tappedInlineFeedback(context: Context) = buttonPress(context, "Inline feedback")

    /**
     * Sent as a SHOWED_CONTENT event with no item_id, unlike the button presses.
     */
    @JvmStatic
    fun showedFeedbackPrompt(context: Context) =
        send(context, FirebaseTracker.Event.SHOWED_CONTENT, mapOf(
            "content_type" to "Feedback prompt",
            FirebaseTracker.Param.CURRENT_PAGE to (context as? Activity)?.title?.toString()))

    @JvmStatic
    fun tappedFeedbackPositive(context: Context) = buttonPress(context, "Feedback positive")

    @JvmStatic
    fun tappedFeedbackNeutral(context: Context) = buttonPress(context, "Feedback neutral")

    @JvmStatic
    fun tappedFeedbackNegative(context: Context) = buttonPress(context, "Feedback negative")

    @JvmStatic
    fun tappedFeedbackNotNow(context: Context) = buttonPress(context, "Feedback not now")
}
