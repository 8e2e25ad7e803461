package com.fensanix.moose.ui.widget.timetable

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fensanix.moose.ui.widget.MooseWidgetUtils

/**
 * Receives the broadcast sent after a favourite timetable widget has been pinned
 * and stores its initial configuration.
 */
class FavouriteTimetableWidgetPinnedReceiver : BroadcastReceiver() {

    /**
     * Called after pinning a widget.
     * - Reads the widget id, line title and line link; the theme and opacity
     *   are set to their defaults.
     */
    override fun onReceive(context: Context, intent: Intent) {

        // Grab the provided extras
        val extras = intent.extras ?: return

        // A missing or invalid widget id, title or link stops here, so no partial configuration is
        // ever saved.
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        val title = intent.getStringExtra(LINE_TITLE) ?: return
        val link = intent.getStringExtra(LINE_HREF) ?: return

        // Grab preferences and set arguments
        FavouriteTimetableWidgetPreferences(context).setConfiguration(
            id = appWidgetId,
            theme = 0,
            opacity = 100,
            lineTitle = title,
            lineLink = link
        )

        // Refreshes the widgets so the new widget draws with its stored line straight away.
        MooseWidgetUtils.updateFavouriteTimetableWidgets(context)
    }

    companion object {
        const val FAVOURITE_TIMETABLE_WIDGET_BROADCAST_ID = 1147852371
        const val LINE_TITLE = "LINE_TITLE"
        const val LINE_HREF = "LINE_HREF"
    }

}
