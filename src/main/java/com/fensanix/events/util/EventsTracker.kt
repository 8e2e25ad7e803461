/*
 * Sends analytics events through the shared FirebaseTracker instance for user actions on event and
 * attraction screens. Each tap method logs a select_content event whose content_type names the
 * action, whose item_id is the content id or a category title, and whose current_page is the
 * activity title. The methods that take a BaseContent pick the event or attraction variant by
 * runtime type, and content of neither type is not logged at all.
 */
package com.fensanix.events.util

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.common.api.BaseContent
import com.fensanix.framework.util.tracking.FirebaseTracker

object EventsTracker {
    /**
     * Returns whatever the tracker's currentPage gives for this activity.
     */
    fun currentPage(activity: AppCompatActivity) = FirebaseTracker.getInstance().currentPage(activity)

    fun tappedGetMeHere(activity: Activity) {
        // item_id is a fixed label here, not a content id, so every get-me-here tap is logged
        // alike whatever content it was made on.
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "Button press", "item_id" to "Get me here", "current_page" to activity.title))
    }

    /**
     * Event is checked before Attraction, so a value matching both is logged as an event; the else
     * branch returns Unit and sends nothing.
     */
    fun tappedWebsite(activity: Activity, content: BaseContent) =
        when (content) {
            is Event -> tappedEventWebsite(activity, content.id)
            is Attraction -> tappedAttractionWebsite(activity, content.id)
            else -> Unit
        }

    fun tappedEventWebsite(activity: Activity, itemId: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View event website", "item_id" to itemId, "current_page" to activity.title))
    }

    fun tappedAttractionWebsite(activity: Activity, itemId: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View attraction website", "item_id" to itemId, "current_page" to activity.title))
    }

    /**
     * Same dispatch as tappedWebsite, routed to the facilities events.
     */
    fun tappedFacilities(activity: Activity, content: BaseContent) =
        when (content) {
            is Event -> tappedEventFacilities(activity, content.id)
            is Attraction -> tappedAttractionFacilities(activity, content.id)
            else -> Unit
        }

    fun tappedEventFacilities(activity: Activity, itemId: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View event facilities", "item_id" to itemId, "current_page" to activity.title))
    }

    fun tappedAttractionFacilities(activity: Activity, itemId: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View attraction facilities", "item_id" to itemId, "current_page" to activity.title))
    }

    fun tappedTranslation(activity: Activity, content: BaseContent) =
        when (content) {
            is Event -> tappedEventTranslation(activity, content.id)
            is Attraction -> tappedAttractionTranslation(activity, content.id)
            else -> Unit
        }

    fun tappedEventTranslation(activity: Activity, itemId: String) {
        // The lang_code value is fixed, so every translation tap reports the same language code.
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View event translation", "item_id" to itemId, "lang_code" to "en-x-simple", "current_page" to activity.title))
    }

    fun tappedAttractionTranslation(activity: Activity, itemId: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View attraction translation", "item_id" to itemId, "lang_code" to "en-x-simple", "current_page" to activity.title))
    }

    fun tappedLink(activity: Activity, content: BaseContent, href: String) =
        when (content) {
            is Event -> tappedEventLink(activity, content.id, href)
            is Attraction -> tappedAttractionLink(activity, content.id, href)
            else -> Unit
        }

    fun tappedEventLink(activity: Activity, itemId: String, href: String) {
        // The tapped href is sent alongside the item id, so different links within one item can be
        // told apart.
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View event link", "item_id" to itemId, "href" to href, "current_page" to activity.title))
    }

    fun tappedAttractionLink(activity: Activity, itemId: String, href: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf("content_type" to "View attraction link", "item_id" to itemId, "href" to href, "current_page" to activity.title))
    }

    /**
     * The category title fills the item_id slot, so toggles are grouped by title rather than by
     * id, and the event does not record whether the category was turned on or off.
     */
    fun toggledAttractionCategory(activity: Activity, categoryTitle: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                "content_type" to "Toggle attraction category",
                "item_id" to categoryTitle,
                "current_page" to activity.title
        ))
    }
}
