/*
 * Keeps one timetable widget's settings as a map of values per widget id in BaseWidgetPreferences.
 * The getters read single keys with fixed fallbacks, and setConfiguration rewrites all four keys
 * in one call.
 */
package com.fensanix.moose.ui.widget.timetable

import android.content.Context

import com.fensanix.framework.api.preference.BaseWidgetPreferences

import javax.inject.Inject

/**
 * Per widget id: theme, opacity and the favourite line the timetable widget shows.
 */
class FavouriteTimetableWidgetPreferences @Inject constructor(context: Context)
    : BaseWidgetPreferences(context, "com.wearebase.moose.mooseui.$PREFERENCES_FILE") {

    /**
     * For an id that was never configured, the getters fall back to THEME_DARK, opacity 100 and an
     * empty title and link; a stored value of another type fails the cast.
     */
    fun getTheme(widgetId: Int) = getValues(widgetId)[THEME] as Int? ?: THEME_DARK

    fun getOpacity(widgetId: Int) = getValues(widgetId)[OPACITY] as Int? ?: 100

    fun getLineTitle(widgetId: Int) = getValues(widgetId)[LINE_TITLE] as String? ?: ""

    fun getLineLink(widgetId: Int) = getValues(widgetId)[LINE_HREF] as String? ?: ""

    /**
     * Starts from the map already stored for the id, so keys other than these four carry over;
     * delete and setValues then write the merged map back.
     */
    fun setConfiguration(id: Int, theme: Int, opacity: Int, lineTitle: String, lineLink: String) {
        val values = getValues(id)
        delete(id)
        values[THEME] = theme
        values[OPACITY] = opacity
        values[LINE_TITLE] = lineTitle
        values[LINE_HREF] = lineLink

        setValues(id, values)
    }

    companion object {
        private const val PREFERENCES_FILE = "favourite_timetable_widget_preferences"

        const val THEME_DARK = 0
        const val THEME_LIGHT = 1

        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
        /**
         * The stored key strings differ from the constant names; changing these strings leaves
         * values already saved unreadable under the new keys.
         */
        private const val LINE_TITLE = "NAME"
        private const val LINE_HREF = "HREF"
    }
}
