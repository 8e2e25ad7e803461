/*
 * Stores per-widget settings (wide layout, theme and opacity) in a preference file named after the
 * app package, through the map-based getValues, setValues and delete of BaseWidgetPreferences.
 * When a key is absent the getters fall back to defaults: wide layout true, the dark theme and
 * opacity 100.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.content.Context

import com.fensanix.framework.api.preference.BaseWidgetPreferences

import javax.inject.Inject

class TicketWidgetPreferences @Inject constructor(context: Context)
    : BaseWidgetPreferences(context, "${context.packageName}.$PREFERENCES_FILE") {

    /**
     * Wide layout is stored as a String, not a Boolean, and any stored value other than "true", in
     * any letter case, reads as false.
     */
    fun isWideLayout(widgetId: Int) = (getValues(widgetId)[WIDE_LAYOUT] as String? ?: "true").toBoolean()

    fun getTheme(widgetId: Int) = getValues(widgetId)[THEME] as Int? ?: THEME_DARK

    fun getOpacity(widgetId: Int) = getValues(widgetId)[OPACITY] as Int? ?: 100

    fun setWideLayout(widgetId: Int, wideLayout: Boolean) {
        // The whole map is read and written back, so keys set earlier survive and only this one
        // changes.
        val values = getValues(widgetId)
        delete(widgetId)
        values[WIDE_LAYOUT] = wideLayout.toString()
        setValues(widgetId, values)
    }

    /**
     * Theme and opacity are written together, and a WIDE_LAYOUT set earlier survives, as in
     * setWideLayout.
     */
    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int) {
        val values = getValues(widgetId)
        delete(widgetId)
        values[THEME] = theme
        values[OPACITY] = opacity
        setValues(widgetId, values)
    }

    companion object {
        private const val PREFERENCES_FILE = "ticket_widget_preferences"

        const val THEME_DARK = 0
        const val THEME_LIGHT = 1

        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
    }
}
