/*
 * Configures a saved-journey widget without the configure screen. From a broadcast carrying a
 * widget id and a journey href, it stores default settings for that widget and then refreshes the
 * saved-journey widgets.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.moose.ui.widget.MooseWidgetUtils

open class SavedJourneyWidgetPinnedReceiver : BroadcastReceiver() {
    companion object {
        const val SAVED_JOURNEY_WIDGET_BROADCAST_ID = 1147852370
        const val SAVED_JOURNEY = "SAVED_JOURNEY"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns silently when extras are missing, the widget id is absent or invalid, or no
        // SAVED_JOURNEY string is supplied; nothing is stored in those cases.
        val extras = intent.extras ?: return

        val widgetId = extras.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return

        val savedJourney = intent
            .getStringExtra(
                SAVED_JOURNEY
            )?.run {
                SavedJourney(this)
            } ?: return

        // Theme 0 equals THEME_DARK and opacity 100 matches the preferences' own default, so the
        // widget looks the same as an unconfigured one apart from its journey.
        SavedJourneyWidgetPreferences(
            context
        ).setConfiguration(
            widgetId,
            theme = 0, // Default to dark
            opacity = 100, // Default to full opacity
            savedJourney.href
        )

        MooseWidgetUtils.updateSavedJourneyWidgets(context)
    }
}
