/*
 * Sends analytics events to FirebaseTracker for account and login screens. Every event helper
 * routes through checkAndSend, which drops the event when a non-null context's user component
 * reports terms not accepted. Most button events share the "select_content" type and differ only
 * in item_id, with the activity title as current_page.
 */
package com.fensanix.user.util

import android.app.Activity
import android.content.Context

import com.fensanix.framework.util.tracking.FirebaseTracker
import com.fensanix.user.di.userComponent

object UserTracker {

    /**
     * Unlike the event helpers, this bypasses the terms check.
     */
    @JvmStatic
    fun currentPage(activity: Activity) {
        FirebaseTracker.getInstance().currentPage(activity)
    }

    /**
     * A null context skips the consent check, so the event is still sent.
     */
    fun checkAndSend(context: Context?, type: String, properties: Map<String, Any>) {
        // If user not accepted terms - don't collect tracking data
        if (context != null && !context.userComponent().termsPreference().accepted) return
        FirebaseTracker.getInstance().trackEvent(type, properties)
    }

    @JvmStatic
    fun tappedExistingAccount(activity: Activity) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Existing account",
            "current_page" to activity.title))
    }

    @JvmStatic
    fun tappedForgotPassword(activity: Activity?) {
        // A null activity yields an empty current_page and, via checkAndSend, an unchecked send.
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Forgot password",
            "current_page" to (activity?.title ?: "")))
    }

    @JvmStatic
    fun tappedPasswordReset(activity: Activity?) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Password reset request",
            "current_page" to (activity?.title ?: "")))
    }

    @JvmStatic
    fun tappedCreateAccount(activity: Activity?) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Create account",
            "current_page" to (activity?.title ?: "")))
    }

    @JvmStatic
    fun tappedTermsAccepted(activity: Activity) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Accepted terms",
            "current_page" to activity.title))
    }

    @JvmStatic
    fun trackLoginAttempt(context: Context, success: Boolean, userId: String) {
        // The outcome goes in the "method" property as "Success" or "Failure".
        checkAndSend(context, "login", mapOf(
            "method" to if (success) "Success" else "Failure",
            "uid" to userId))
    }

    @JvmStatic
    fun accountDeletionRequested(activity: Activity) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Delete account request",
            "current_page" to activity.title))
    }

    @JvmStatic
    fun updateEmailRequested(activity: Activity) {
        checkAndSend(activity, "select_content", mapOf(
            "content_type" to "Button press",
            "item_id" to "Update email request",
            "current_page" to activity.title))
    }
}
