/*
 * Stores settings for each saved-journey widget on top of BaseWidgetPreferences, keyed by widget
 * id. Each getter falls back to a default when a value is absent, and each setter rewrites the
 * widget's whole value map.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.content.Context
import com.fensanix.framework.api.preference.BaseWidgetPreferences
import javax.inject.Inject

class SavedJourneyWidgetPreferences @Inject constructor(
    context: Context
) : BaseWidgetPreferences(
    context,
    "com.wearebase.moose.mooseui.$PREFERENCES_FILE"
) {
    fun isWideLayout(widgetId: Int): Boolean {
        val widgetValues = getValues(widgetId)

        // Stored as a string, so it is parsed back here; a missing value counts as wide.
        return ((widgetValues[WIDE_LAYOUT] as String?)?.toBoolean() ?: true)
    }

    fun getTheme(widgetId: Int): Int {
        val widgetValues = getValues(widgetId)

        // Missing theme falls back to dark and missing opacity to 100.
        return (widgetValues[THEME] as Int?) ?: THEME_DARK
    }

    fun getOpacity(widgetId: Int): Int {
        val widgetValues = getValues(widgetId)

        return (widgetValues[OPACITY] as Int?) ?: 100
    }

    fun getJourneyLink(widgetId: Int): String {
        val widgetValues = getValues(widgetId)

        // An unconfigured widget yields an empty string rather than null.
        return (widgetValues[JOURNEY_HREF] as String?).orEmpty()
    }

    fun setWideLayout(widgetId: Int, wideLayout: Boolean) {
        // Reads the current map and deletes the stored entry before writing the merged map back,
        // so the other keys survive while WIDE_LAYOUT changes.
        val widgetValues = getValues(widgetId)

        delete(
            widgetId
        )

        widgetValues[WIDE_LAYOUT] = wideLayout.toString()

        setValues(
            widgetId,
            widgetValues
        )
    }

    /**
     * Same read, delete and rewrite as setWideLayout, replacing theme, opacity and href while
     * keeping any stored wide-layout flag.
     */
    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int, href: String) {
        val widgetValues = getValues(widgetId)

        delete(
            widgetId
        )

        widgetValues[THEME] = theme

        widgetValues[OPACITY] = opacity

        widgetValues[JOURNEY_HREF] = href

        setValues(
            widgetId,
            widgetValues
        )
    }

    companion object {
        private const val PREFERENCES_FILE = "saved_journeys_preferences"

        private const val WIDE_LAYOUT = "WIDE_LAYOUT"

        private const val THEME = "THEME"

        private const val OPACITY = "OPACITY"

        private const val JOURNEY_HREF = "JOURNEY_HREF"

        /**
         * The configure screen compares style spinner positions against these values and saves the
         * position itself as the theme.
         */
        const val THEME_DARK = 0

        const val THEME_LIGHT = 1
    }
}
