/*
 * Stores per-widget settings for the favourite-stop widget through BaseWidgetPreferences, keyed by
 * widget id and read back as a map of values. Getters fall back to defaults when a key is absent.
 * The setters rewrite the whole map, so keys they do not touch are carried over.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.content.Context

import com.fensanix.framework.api.preference.BaseWidgetPreferences

import javax.inject.Inject

class FavouriteStopWidgetPreferences @Inject constructor(context: Context)
    : BaseWidgetPreferences(context, "com.wearebase.moose.mooseui.$PREFERENCES_FILE") {
    /**
     * A widget id counts as valid once any value has been stored for it.
     */
    fun isValidId(widgetId: Int) = getValues(widgetId).isNotEmpty()

    /**
     * Wide layout is stored as a string. With no entry it reads as "true", and any stored text
     * other than true (ignoring case) gives false.
     */
    fun isWideLayout(widgetId: Int) = (getValues(widgetId)[WIDE_LAYOUT] as String? ?: "true").toBoolean()

    fun getTheme(widgetId: Int) = getValues(widgetId)[THEME] as Int? ?: THEME_DARK

    fun getOpacity(widgetId: Int) = getValues(widgetId)[OPACITY] as Int? ?: 100

    fun getStopTitle(widgetId: Int) = getValues(widgetId)[STOP_TITLE] as String? ?: ""

    fun getStopLink(widgetId: Int) = getValues(widgetId)[STOP_HREF] as String? ?: ""

    fun getStopType(widgetId: Int) = getValues(widgetId)[STOP_TYPE] as String? ?: ""

    fun setWideLayout(widgetId: Int, wideLayout: Boolean) {
        // The map read here is changed and handed back to setValues after delete, so the other
        // stored keys survive the rewrite.
        val values = getValues(widgetId)
        delete(widgetId)
        values[WIDE_LAYOUT] = wideLayout.toString()
        setValues(widgetId, values)
    }

    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int, title: String, href: String, type: String) {
        val values = getValues(widgetId)
        delete(widgetId)
        values[THEME] = theme
        values[OPACITY] = opacity
        values[STOP_TITLE] = title
        values[STOP_HREF] = href
        values[STOP_TYPE] = type

        setValues(widgetId, values)
    }

    companion object {
        private const val PREFERENCES_FILE = "favourite_stop_widget_preferences"

        const val THEME_DARK = 0
        const val THEME_LIGHT = 1

        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
        private const val STOP_TITLE = "NAME"
        private const val STOP_HREF = "HREF"
        private const val STOP_TYPE = "STOP_TYPE"
    }
}
