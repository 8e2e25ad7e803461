package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Interface to access the app {@link SharedPreferences}
 */
@Singleton
class PromptPreferences @Inject constructor(context: Context) {

    /**
     * With TIMES_TIMETABLE_SHOWN_TO_SHOW_PROMPT at 5, the timetable prompt first qualifies on the
     * fifth recorded showing.
     */
    companion object {
        private const val DISMISSED_EXPLORE_GPS_TOOLTIP = "DISMISSED_EXPLORE_GPS_TOOLTIP"
        private const val DESTINATION_ALERT_INFO_DISPLAYED = "DESTINATION_ALERT_INFO_DISPLAYED"
        private const val SHOW_TIMETABLE_PROMPT = "SHOW_TIMETABLE_PROMPT"
        private const val SHOW_FAVOURITES_WIDGET_PROMPT = "SHOW_FAVOURITES_WIDGET_PROMPT"
        private const val TIMES_TIMETABLE_SHOWN = "TIMES_TIMETABLE_SHOWN"
        private const val SHOW_EXPLORE_STOPS_PROMPT = "SHOW_EXPLORE_STOPS_PROMPT"
        private const val SHOW_DEPARTURE_BOARD_PROMPT = "SHOW_DEPARTURE_BOARD_PROMPT"
        private const val TIMES_TIMETABLE_SHOWN_TO_SHOW_PROMPT = 5
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.moose.mooseui.prompts_preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * True while the timetable prompt has not been hidden and the timetable
     * has been shown often enough.
     */
    val shouldShowTimetablePrompt: Boolean
        get() = preferences.getBoolean(SHOW_TIMETABLE_PROMPT, true) &&
                preferences.getInt(
                    TIMES_TIMETABLE_SHOWN,
                    0
                ) >= TIMES_TIMETABLE_SHOWN_TO_SHOW_PROMPT

    /**
     * Increments the number of times that we have shown the user the timetable view.
     */
    fun timetableShown() {
        // Read then write is not atomic; two overlapping calls can both read the same count and
        // store it plus one only once.
        preferences.edit().putInt(TIMES_TIMETABLE_SHOWN,
            preferences.getInt(TIMES_TIMETABLE_SHOWN, 0) + 1).apply()
    }

    /**
     * Saves the fact that the user has dismissed the explore GPS tooltip.
     */
    fun dismissExploreGpsTooltip() {
        preferences.edit().putBoolean(DISMISSED_EXPLORE_GPS_TOOLTIP, true).apply()
    }

    /**
     * Inverted on purpose: the stored flag records dismissal, so an unset key means the tooltip
     * still shows.
     */
    val shouldShowExploreGpsTooltip: Boolean
        get() = !preferences.getBoolean(DISMISSED_EXPLORE_GPS_TOOLTIP, false)

    /**
     * Checks if the destination alert details el is seen already
     */
    val wasDestinationAlertInfoDisplayed: Boolean
        get() = preferences.getBoolean(DESTINATION_ALERT_INFO_DISPLAYED, false)

    /**
     * Once the timetable prompt is dismissed, no longer show it.
     */
    fun timetablePromptHidden() {
        // Only the show flag is cleared; the view count keeps growing, but
        // shouldShowTimetablePrompt stays false for good.
        preferences.edit().apply {
            putBoolean(SHOW_TIMETABLE_PROMPT, false)
            apply()
        }
    }

    /**
     * One-way flag; nothing in this class sets it back to false short of the preferences being
     * cleared elsewhere.
     */
    fun setDisplayedDestinationAlertInfo() {
        preferences.edit().putBoolean(DESTINATION_ALERT_INFO_DISPLAYED, true).apply()
    }

    val shouldShowFavouritesWidgetPrompt: Boolean
        get() = preferences.getBoolean(SHOW_FAVOURITES_WIDGET_PROMPT, true)

    /**
     * Once the prompt in favourites is dismissed, no longer show it.
     */
    fun favouritesWidgetPromptHidden() {
        preferences.edit().apply {
            putBoolean(SHOW_FAVOURITES_WIDGET_PROMPT, false)
            apply()
        }
    }

    val shouldShowExploreStopsPrompt: Boolean
        get() = preferences.getBoolean(SHOW_EXPLORE_STOPS_PROMPT, true)

    /**
     * Once the user has tapped on a stop, no longer display the prompt.
     */
    fun stopTapped() {
        // Any stop tap hides the explore prompt permanently, whether or not the prompt was ever
        // displayed.
        preferences.edit().apply {
            putBoolean(SHOW_EXPLORE_STOPS_PROMPT, false)
            apply()
        }
    }

    val shouldShowDepartureBoardPrompt: Boolean
        get() = preferences.getBoolean(SHOW_DEPARTURE_BOARD_PROMPT, true)

    /**
     * Once the departure board prompt is shown,
     * no longer show it.
     */
    fun departureBoardPromptShown() {
        // The departure board prompt shows once: it is hidden as soon as it is shown, not on
        // dismissal.
        preferences.edit().apply {
            putBoolean(SHOW_DEPARTURE_BOARD_PROMPT, false)
            apply()
        }
    }
}
