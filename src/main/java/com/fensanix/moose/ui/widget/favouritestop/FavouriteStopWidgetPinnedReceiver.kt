/*
 * Turns a pin broadcast into a stored widget configuration. onReceive reads the widget id and the
 * stop extras, writes them through FavouriteStopWidgetPreferences with fixed theme and opacity
 * values, and then calls MooseWidgetUtils.updateFavouriteStopWidgets.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fensanix.moose.ui.widget.MooseWidgetUtils

/**
 * Receives the broadcast sent after a favourite stop widget has been pinned
 * and stores its initial configuration.
 */
class FavouriteStopWidgetPinnedReceiver : BroadcastReceiver() {

    /**
     * Called after pinning a widget.
     * - Reads the widget id, stop link, name and type; the theme and opacity
     *   are set to their defaults.
     */
    override fun onReceive(context: Context, intent: Intent) {

        // A broadcast with no extras ends here before anything is written.
        val extras = intent.extras ?: return

        // A missing or invalid widget id, link or name stops here, so no partial configuration is
        // ever saved.
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        val href = intent.getStringExtra(STOP_HREF) ?: return
        val name = intent.getStringExtra(STOP_NAME) ?: return
        // Only the type is optional: if it is missing, an empty string is stored rather than the
        // call being dropped.
        val type = intent.getStringExtra(STOP_TYPE) ?: ""

        // A new preferences object is built from the receiver's context instead of being injected.
        FavouriteStopWidgetPreferences(context).setConfiguration(
            widgetId = appWidgetId,
            theme = FavouriteStopWidgetPreferences.THEME_DARK,
            opacity = 100,
            title = name,
            href = href,
            type = type
        )

        // Runs only after setConfiguration has returned, so the refresh sees the new entry.
        MooseWidgetUtils.updateFavouriteStopWidgets(context)
    }

    companion object {
        const val FAVOURITE_STOP_WIDGET_BROADCAST_ID = 1147852369
        /**
         * The extra names the sender must use; onReceive reads the stop fields only under these
         * keys.
         */
        const val STOP_HREF = "STOP_HREF"
        const val STOP_NAME = "STOP_NAME"
        const val STOP_TYPE = "STOP_TYPE"
    }

}
