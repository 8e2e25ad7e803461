/*
 * Renders home-screen widgets for a favourite timetable line and opens that line's screen when
 * tapped. The update, options-change and deletion callbacks all work against
 * FavouriteTimetableWidgetPreferences, keyed by widget id. setupWidget reads the stored line link
 * and title, and createTimetableRemoteViews reads theme and opacity from the same store, builds
 * the RemoteViews and returns them for AppWidgetManager to apply. onDeleted removes a widget's
 * stored values.
 */
package com.fensanix.moose.ui.widget.timetable

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RemoteViews

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.framework.util.alpha
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent

class FavouriteTimetableWidgetProvider : AppWidgetProvider() {

    /**
     * Clears the stored values for each deleted widget id; a null array changes nothing.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val preferences = FavouriteTimetableWidgetPreferences(context)
        appWidgetIds?.forEach {
            preferences.delete(it)
        }
    }

    /**
     * Rebuilds each listed widget except id 0; a null array does nothing.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach {
            if (it != 0) {
                setupWidget(context, appWidgetManager, it)
            }
        }
    }

    /**
     * Rebuilds before delegating to the base class, so a resized widget is redrawn from its
     * current stored settings.
     */
    override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    /**
     * Both the line link and the title come from the stored configuration for this id.
     */
    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val preferences = FavouriteTimetableWidgetPreferences(context)
        val views = createTimetableRemoteViews(
            context, widgetId,
            preferences.getLineLink(widgetId),
            preferences.getLineTitle(widgetId)
        )
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    companion object {
        /**
         * Opacity is a stored percentage: 100 gives 1f and an alpha of 255, and 50 gives 0.5f and
         * an alpha of 127 after truncation.
         */
        @JvmStatic
        fun createTimetableRemoteViews(
            context: Context,
            widgetId: Int,
            lineHref: String,
            lineTitle: String
        ): RemoteViews {
            val preferences = FavouriteTimetableWidgetPreferences(context)
            val theme = preferences.getTheme(widgetId)
            val opacity = (preferences.getOpacity(widgetId) / 100f)
            val normal = RemoteViews(context.packageName, R.layout.widget_favorite_timetable_normal)

            val config = mooseComponent().config()
            // No tap action is attached for id -1 or when the decommissioned flag is true; a
            // missing flag is treated as false.
            if (widgetId != -1 &&
                config.features()[ConfigFeatureKey.decommissioned] != true
            ) {
                val intent = LineActivity.getIntentWithLineLinkFromWidget(context, lineHref, lineTitle)
                // If the target activity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Unique action keeps each widget's pending intent distinct
                intent.action = "${System.currentTimeMillis()}"

                // The widget id is the request code. FLAG_CANCEL_CURRENT cancels any matching
                // previous pending intent first, and API 23 and up also adds FLAG_IMMUTABLE.
                val pendingMainIntent = PendingIntent.getActivity(
                    context,
                    widgetId,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
                )

                normal.setOnClickPendingIntent(R.id.widget_background, pendingMainIntent)
            }

            // The bold span covers the whole title; an empty title yields a zero-length span.
            val boldTitle = SpannableString(lineTitle)
            boldTitle.setSpan(StyleSpan(Typeface.BOLD), 0, lineTitle.length, 0)
            normal.setTextViewText(R.id.line_title, boldTitle)

            val textViewIds = arrayListOf(
                R.id.title,
                R.id.line_title
            )

            // Only the dark and light themes are handled; any other stored value keeps the
            // layout's default backgrounds, icon tint and text colours.
            when (theme) {
                FavouriteTimetableWidgetPreferences.THEME_DARK -> {
                    normal.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    normal.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    // Tints the icon with the same colour as the text, through the ImageView's
                    // setColorFilter(int).
                    normal.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    textViewIds.forEach {
                        normal.setTextColor(it, context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    }
                }
                FavouriteTimetableWidgetPreferences.THEME_LIGHT -> {
                    normal.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    normal.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    normal.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    textViewIds.forEach {
                        normal.setTextColor(it, context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    }
                }
            }
            // Unlike the saved-journey widget, both the title and the content backgrounds take the
            // opacity here.
            normal.setInt(R.id.title_background, "setImageAlpha", (opacity * 255).toInt())
            normal.setInt(R.id.content_background, "setImageAlpha", (opacity * 255).toInt())
            return normal
        }
    }

}
