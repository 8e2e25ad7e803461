/*
 * Turns user actions and screen displays in the transit app into named analytics events. Each
 * event is an event name plus a map of string keys to values, sent through the shared
 * FirebaseTracker instance. Every method builds its map inline from the private key constants and
 * fixed label strings, then calls trackEvent once; currentPage is the exception and hands its
 * Activity on directly. Many actions share an event name such as "select_content" and are told
 * apart only by their CONTENT_TYPE and ITEM_ID values. The object holds no mutable state, so its
 * methods can run in any order, and Java can call them as static methods.
 */
package com.fensanix.moose.util

import android.app.Activity
import android.content.Context
import com.fensanix.api.Stop
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.title
import com.fensanix.framework.util.tracking.FirebaseTracker
import kotlin.jvm.JvmStatic

/**
 * Each method calls FirebaseTracker.getInstance() at the moment it runs instead of keeping a
 * reference, so this object needs no setup step before its first call.
 */
object MooseTracker {

    // Event parameter keys
    private const val SEARCH_TERM = "search_term"
    /**
     * These strings are the parameter names handed to trackEvent. Changing a value changes the key
     * under which every event that uses it is recorded.
     */
    private const val LIST_ID = "list_id"
    private const val LIST_NAME = "list_name"
    private const val PARENT_LIST_ID = "parent_list_id"
    private const val PARENT_LIST_NAME = "parent_list_name"
    private const val LINE_ID = "line_id"
    private const val LINE_NAME = "line_name"
    private const val CONTENT_TYPE = "content_type"
    private const val ITEM_ID = "item_id"
    private const val CURRENT_PAGE = "current_page"
    private const val STOP_NAME = "stop_name"
    private const val STOP_ATCO = "stop_atco"
    private const val FROM_LOCATION = "from_location"
    private const val TO_LOCATION = "to_location"
    /**
     * The key sent for this constant is "from_favourite", so journey searches record the favourite
     * flag under that name.
     */
    private const val FAVOURITE = "from_favourite"
    private const val TRIP_DATE = "date"
    private const val SELECTED_DATE = "selected_date"
    private const val WIDGET_TYPE = "widget_type"
    private const val DISRUPTION_ID = "disruption_id"
    private const val SELECTED_ITEM = "selected_item"
    private const val SELECTED_ITEM_POSITION = "selected_item_position"
    private const val STATUS = "status"

    /**
     * This is the only method that builds no parameter map. It passes the Activity itself to
     * FirebaseTracker.currentPage and adds nothing of its own.
     */
    @JvmStatic
    fun currentPage(activity: Activity) {
        FirebaseTracker.getInstance().currentPage(activity)
    }

    /**
     * Records the typed filter text as given under SEARCH_TERM and sends no page name, unlike
     * performedSearch, which also sends CURRENT_PAGE.
     */
    @JvmStatic
    fun servicesFiltered(context: Context, term: String) {
        FirebaseTracker.getInstance().trackEvent("services_search", mapOf(
            SEARCH_TERM to term))
    }

    /**
     * id and name describe the tapped category, while listId and listName describe the list it
     * sits in. The PARENT_ keys keep the two levels apart in one event.
     */
    @JvmStatic
    fun tappedServiceCategory(context: Context, id: String, name: String, listId: String, listName: String) {
        FirebaseTracker.getInstance().trackEvent("services_select_list", mapOf(
            LIST_ID to id,
            LIST_NAME to name,
            PARENT_LIST_ID to listId,
            PARENT_LIST_NAME to listName))
    }

    /**
     * Has the same shape as tappedServiceCategory but records the tapped entry under LINE_ID and
     * LINE_NAME with its own event name.
     */
    @JvmStatic
    fun tappedServiceItem(context: Context, id: String, name: String, listId: String, listName: String) {
        FirebaseTracker.getInstance().trackEvent("services_select_line", mapOf(
            LINE_ID to id,
            LINE_NAME to name,
            PARENT_LIST_ID to listId,
            PARENT_LIST_NAME to listName))
    }

    /**
     * CURRENT_PAGE comes from the title extension on Context. With a null context the safe call
     * yields null, and the map still holds the key with a null value.
     */
    @JvmStatic
    fun tappedFeedbackPrompt(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Disruption feedback",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedCurrentLocation(context: Context) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Current location",
            CURRENT_PAGE to context?.title))
    }

    /**
     * Uses the "showed_content" event and carries no ITEM_ID, so the dismissal is described by
     * CONTENT_TYPE alone.
     */
    @JvmStatic
    fun tappedGpsTooltipDismiss(context: Context) {
        FirebaseTracker.getInstance().trackEvent("showed_content", mapOf(
            CONTENT_TYPE to "Location tooltip dismissed",
            CURRENT_PAGE to context?.title))
    }

    /**
     * A null line sends nothing at all; for example, tappedSingleLine(ctx, null) records no event.
     */
    @JvmStatic
    fun tappedSingleLine(context: Context?, line: Line?) {
        // Inside also, line is smart-cast to non-null, so line.id can be read without another
        // check.
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Select line",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    /**
     * The favourite, remove and view actions on a line share the event name and the ITEM_ID
     * layout. Only the CONTENT_TYPE label separates them.
     */
    @JvmStatic
    fun favouritedLine(context: Context, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Favourite line",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    @JvmStatic
    fun removedFavouritedLine(context: Context, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Removed favourite line",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    @JvmStatic
    fun tappedFavouriteLine(context: Context?, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "View favourite line",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    /**
     * Stop events send the ATCO code as ITEM_ID and the common name under STOP_NAME. As with
     * lines, a null stop suppresses the event.
     */
    @JvmStatic
    fun favouritedStop(context: Context, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Favourite stop",
                ITEM_ID to stop.atcoCode,
                STOP_NAME to stop.commonName,
                CURRENT_PAGE to context?.title))
        }
    }

    @JvmStatic
    fun removedFavouritedStop(context: Context, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Removed favourite stop",
                ITEM_ID to stop.atcoCode,
                STOP_NAME to stop.commonName,
                CURRENT_PAGE to context?.title))
        }
    }

    @JvmStatic
    fun tappedFavouriteStop(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "View favourite stop",
                ITEM_ID to stop.atcoCode,
                STOP_NAME to stop.commonName,
                CURRENT_PAGE to context?.title))
        }
    }

    /**
     * from and to are recorded exactly as passed in; nothing here checks them, so empty strings
     * are sent as they are.
     */
    @JvmStatic
    fun favouritedJourney(context: Context, from: String, to: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Favourite journey",
            FROM_LOCATION to from,
            TO_LOCATION to to,
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun removedFavouritedJourney(context: Context, from: String, to: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Removed favourite journey",
            FROM_LOCATION to from,
            TO_LOCATION to to,
            CURRENT_PAGE to context?.title))
    }

    /**
     * FAVOURITE carries a Boolean, not a string, so this map mixes value types.
     */
    @JvmStatic
    fun tappedJourneySearch(context: Context?, from: String, to: String, favourite: Boolean) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Journey plan",
            FROM_LOCATION to from,
            TO_LOCATION to to,
            FAVOURITE to favourite,
            CURRENT_PAGE to context?.title))
    }

    /**
     * Later and earlier paging use the same event and keys and differ only in ITEM_ID.
     */
    @JvmStatic
    fun tappedLaterJourney(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Later journeys",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedEarlierJourney(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Earlier journeys",
            CURRENT_PAGE to context?.title))
    }

    /**
     * Sends a destination under TO_LOCATION but no origin, with the button label in ITEM_ID.
     */
    @JvmStatic
    fun tappedGetMeHere(context: Context, to: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Get me here",
            TO_LOCATION to to,
            CURRENT_PAGE to context?.title))
    }

    /**
     * The pin's title becomes ITEM_ID, so the recorded item changes with each drop instead of
     * being a fixed label.
     */
    @JvmStatic
    fun mapMarkerPinDropped(context: Context, pinTitle: String) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Dropped pin",
            ITEM_ID to pinTitle,
            CURRENT_PAGE to context?.title))
    }

    /**
     * Uses the "search" event with CONTENT_TYPE "Journey plan", the same label tappedJourneySearch
     * sends under "select_content". The event name is therefore what separates the tap from its
     * results. date and selectedDate go under separate keys, "date" and "selected_date".
     */
    @JvmStatic
    fun journeySearchResults(context: Context?, date: String, selectedDate: String, from: String, to: String) {
        FirebaseTracker.getInstance().trackEvent("search", mapOf(
            CONTENT_TYPE to "Journey plan",
            TRIP_DATE to date,
            SELECTED_DATE to selectedDate,
            FROM_LOCATION to from,
            TO_LOCATION to to,
            CURRENT_PAGE to context?.title))
    }

    /**
     * The departures, destinations and send-to-wearable actions for a stop all carry both
     * STOP_NAME and STOP_ATCO, with the action label in ITEM_ID.
     */
    @JvmStatic
    fun tappedDepartures(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Button press",
                ITEM_ID to "Stop departures",
                CURRENT_PAGE to context?.title,
                STOP_NAME to stop.commonName,
                STOP_ATCO to stop.atcoCode))
        }
    }

    /**
     * Unlike its neighbours, this puts the stop's common name in ITEM_ID and the ATCO code under
     * STOP_ATCO, with no STOP_NAME key.
     */
    @JvmStatic
    fun tappedDepartureInfo(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Departure board info",
                ITEM_ID to stop.commonName,
                CURRENT_PAGE to context?.title,
                STOP_ATCO to stop.atcoCode))
        }
    }

    @JvmStatic
    fun tappedDestinations(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Button press",
                ITEM_ID to "Destinations",
                CURRENT_PAGE to context?.title,
                STOP_NAME to stop.commonName,
                STOP_ATCO to stop.atcoCode))
        }
    }

    @JvmStatic
    fun tappedSendDeparturesToWearable(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Send to wearable",
                ITEM_ID to "Stop departure",
                CURRENT_PAGE to context?.title,
                STOP_NAME to stop.commonName,
                STOP_ATCO to stop.atcoCode))
        }
    }

    /**
     * Widget events put WIDGET_TYPE where other events put ITEM_ID. Stop widgets send only the
     * ATCO code and line widgets only LINE_ID.
     */
    @JvmStatic
    fun addedFavouriteStopWidget(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Add widget",
                WIDGET_TYPE to "Favourite stop",
                CURRENT_PAGE to context?.title,
                STOP_ATCO to stop.atcoCode))
        }
    }

    @JvmStatic
    fun addedFavouriteLineWidget(context: Context?, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Add widget",
                WIDGET_TYPE to "Favourite line",
                CURRENT_PAGE to context?.title,
                LINE_ID to line.id))
        }
    }

    /**
     * journey is non-null, so unlike the stop and line variants this method always sends. The
     * endpoints come from the saved journey's fromName and toName.
     */
    @JvmStatic
    fun addedFavouriteJourneyWidget(context: Context?, journey: SavedJourney) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Add widget",
            WIDGET_TYPE to "Favourite journey",
            CURRENT_PAGE to context?.title,
            FROM_LOCATION to journey.fromName,
            TO_LOCATION to journey.toName))
    }

    /**
     * "Widget press" mirrors "Add widget" above with the same keys, so CONTENT_TYPE is what tells
     * the two apart.
     */
    @JvmStatic
    fun tappedFavouriteStopWidget(context: Context?, stop: Stop?) {
        stop?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Widget press",
                WIDGET_TYPE to "Favourite stop",
                CURRENT_PAGE to context?.title,
                STOP_ATCO to stop.atcoCode))
        }
    }

    @JvmStatic
    fun tappedFavouriteLineWidget(context: Context?, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Widget press",
                WIDGET_TYPE to "Favourite line",
                CURRENT_PAGE to context?.title,
                LINE_ID to line.id))
        }
    }

    @JvmStatic
    fun tappedFavouriteJourneyWidget(context: Context?, journey: SavedJourney) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Widget press",
            WIDGET_TYPE to "Favourite journey",
            CURRENT_PAGE to context?.title,
            FROM_LOCATION to journey.fromName,
            TO_LOCATION to journey.toName))
    }

    /**
     * Highlighting and unhighlighting a line's timetable are paired labels on the same line id,
     * and a null line sends neither.
     */
    @JvmStatic
    fun highlightedTimetable(context: Context?, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Timetable highlighted",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    @JvmStatic
    fun deselectedTimetable(context: Context?, line: Line?) {
        line?.also {
            FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Timetable unhighlighted",
                ITEM_ID to line.id,
                CURRENT_PAGE to context?.title))
        }
    }

    /**
     * DISRUPTION_ID holds the single alert's id when exactly one alert is given, and the literal
     * "multiple" otherwise, including for an empty list. For example, one alert with id X gives X,
     * while zero or three alerts give "multiple". The size check runs first, so first() is only
     * reached when the list has exactly one element.
     */
    @JvmStatic
    fun tappedServiceAlert(context: Context?, disruption: List<DisruptionAlert>) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Service disruption",
            CURRENT_PAGE to context?.title,
        DISRUPTION_ID to if(disruption.size ==1) disruption.first().id else "multiple")
        )
    }

    /**
     * Applies the same rule as tappedServiceAlert but over raw id strings: ["a"] gives "a", while
     * ["a","b"] or [] gives "multiple".
     */
    @JvmStatic
    fun tappedServiceAlertId(context: Context?, disruptionIds: List<String>) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Service disruption",
            CURRENT_PAGE to context?.title,
        DISRUPTION_ID to if(disruptionIds.size == 1) disruptionIds.first() else "multiple"))
    }

    /**
     * Records one disruption being opened, with its id as ITEM_ID and no "multiple" case.
     */
    @JvmStatic
    fun tappedAlertDetail(context: Context?, disruption: DisruptionAlert) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "View disruption",
            ITEM_ID to disruption.id,
            CURRENT_PAGE to context?.title))
    }

    /**
     * Takes no context, so the event has no CURRENT_PAGE entry; only the stop name and fixed
     * ITEM_ID describe it.
     */
    @JvmStatic
    fun showedDestinationNotification(stopName: String) {
        FirebaseTracker.getInstance().trackEvent("showed_notification", mapOf(
            ITEM_ID to "Destination notification",
            STOP_NAME to stopName))
    }

    /**
     * The three destination feedback methods differ only in ITEM_ID, which is "Positive",
     * "Negative" or "Neutral".
     */
    @JvmStatic
    fun tappedDestinationFeedbackPositive(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Destination feedback",
            ITEM_ID to "Positive",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedDestinationFeedbackNegative(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Destination feedback",
            ITEM_ID to "Negative",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedDestinationFeedbackNeutral(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Destination feedback",
            ITEM_ID to "Neutral",
            CURRENT_PAGE to context?.title))
    }

    /**
     * Neither network-change method takes a context, so both leave out CURRENT_PAGE and send only
     * the button label.
     */
    @JvmStatic
    fun tappedPreviewNetworkChanges() {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Preview network changes"))
    }

    @JvmStatic
    fun tappedRevertNetworkChanges() {
        FirebaseTracker.getInstance().trackEvent("select_content", hashMapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Revert network changes"))
    }

    /**
     * Builds a mutable map so that optional entries can be added after it is created.
     * SELECTED_ITEM and SELECTED_ITEM_POSITION appear only when their arguments are non-null. For
     * example, ("bus", null, null) sends two keys, while ("bus", "Stop A", 2) sends four, with the
     * position as "2".
     */
    @JvmStatic
    fun performedSearch(context: Context?, searchTerm: String, selected: String?, selectedPos: Int?) {
        val eventData = hashMapOf(
            SEARCH_TERM to searchTerm,
            CURRENT_PAGE to context?.title)
        selected?.also {
            eventData[SELECTED_ITEM] = selected
        }
        // The position is stored in its string form, so 0 becomes "0"; a null position adds no
        // key.
        selectedPos?.also {
            eventData[SELECTED_ITEM_POSITION] = selectedPos.toString()
        }
        // Runs once, after both optional entries have had their chance to be added, so the event
        // reflects every supplied argument.
        FirebaseTracker.getInstance().trackEvent("search", eventData)
    }

    /**
     * Sends CONTENT_TYPE "Feedback" with no ITEM_ID, which keeps it separate from
     * tappedFeedbackPrompt's "Button press" event.
     */
    @JvmStatic
    fun tappedFeedback(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
                CONTENT_TYPE to "Feedback",
                CURRENT_PAGE to context?.title))
    }

    /**
     * These "showed_content" events name what was shown in ITEM_ID, whereas
     * tappedGpsTooltipDismiss puts it in CONTENT_TYPE.
     */
    @JvmStatic
    fun showedNetworkChange(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("showed_content", mapOf(
            ITEM_ID to "Network change info",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun showedFavouriteWidgetPrompt(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("showed_content", mapOf(
            ITEM_ID to "Favourite widget prompt",
            CURRENT_PAGE to context?.title))
    }

    /**
     * The dismissal is recorded under "showed_content", the same event as showing the prompt, so
     * ITEM_ID alone separates the two.
     */
    @JvmStatic
    fun dismissedFavouriteWidgetPrompt(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("showed_content", mapOf(
            ITEM_ID to "Favourite widget prompt dismissed",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun showedLocationDisabledPrompt(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("showed_content", mapOf(
            ITEM_ID to "Displayed location off",
            CURRENT_PAGE to context?.title))
    }

    /**
     * Uses the "grant_permission" event for both outcomes. STATUS is "Accepted" when granted is
     * true and "Denied" when it is false.
     */
    @JvmStatic
    fun locationPermissionStatus(context: Context?, granted: Boolean) {
        FirebaseTracker.getInstance().trackEvent("grant_permission", mapOf(
            CONTENT_TYPE to "Location permission",
            STATUS to if(granted) "Accepted" else "Denied",
            CURRENT_PAGE to context?.title))
    }

    /**
     * The three enable-location buttons share every key and differ only by ITEM_ID.
     */
    @JvmStatic
    fun tappedEnableLocationOn(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Enable location turn on",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedEnableLocationSettings(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Enable location settings",
            CURRENT_PAGE to context?.title))
    }

    @JvmStatic
    fun tappedEnableLocation(context: Context?) {
        FirebaseTracker.getInstance().trackEvent("select_content", mapOf(
            CONTENT_TYPE to "Button press",
            ITEM_ID to "Enable location",
            CURRENT_PAGE to context?.title))
    }
}
