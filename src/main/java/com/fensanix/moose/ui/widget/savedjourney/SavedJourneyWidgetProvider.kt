/*
 * Renders home-screen widgets that show a saved journey's start and end names and open the journey
 * planner when tapped. Each lifecycle callback leads to setupWidget, which reads the widget's
 * stored journey link and passes it to createJourneyRemoteViews. That method reads theme and
 * opacity from the same SavedJourneyWidgetPreferences store, builds the RemoteViews and returns
 * them for AppWidgetManager to apply. onDeleted clears the stored values, so removed widgets leave
 * none behind.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.bolden
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent

class SavedJourneyWidgetProvider : AppWidgetProvider() {

    /**
     * Drops the stored settings of each removed widget; a null array leaves the store untouched.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val preferences = SavedJourneyWidgetPreferences(context)
        appWidgetIds?.forEach {
            preferences.delete(it)
        }
    }

    /**
     * Rebuilds every listed widget but skips id 0; a null array does nothing.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach {
            if (it != 0) {
                setupWidget(context, appWidgetManager, it)
            }
        }
    }

    /**
     * Rebuilds the views before passing the new options to the base class, so a resize or options
     * change redraws the widget from its current stored settings.
     */
    override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    /**
     * Builds views from the widget's stored journey link and pushes them to the host, replacing
     * what the widget showed.
     */
    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val preferences = SavedJourneyWidgetPreferences(context)
        val views = createJourneyRemoteViews(context, widgetId, preferences.getJourneyLink(widgetId))
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    companion object {
        /**
         * Public and static, so the views can be built outside the provider's callbacks. Opacity
         * is stored as a percentage: 50 becomes 0.5f here and an image alpha of 127 below (127.5
         * truncated).
         */
        @JvmStatic
        fun createJourneyRemoteViews(
            context: Context,
            widgetId: Int,
            href: String
        ): RemoteViews {
            val preferences = SavedJourneyWidgetPreferences(context)
            val theme = preferences.getTheme(widgetId)
            val opacity = (preferences.getOpacity(widgetId) / 100f)

            val savedJourney = SavedJourney(href)
            val normal = RemoteViews(context.packageName, R.layout.widget_saved_journey)

            val config = mooseComponent().config()
            // The tap action is attached only for a widget id other than -1 and while the
            // decommissioned flag is not true. A missing flag counts as not decommissioned;
            // otherwise the widget shows its content with no click handler.
            if (widgetId != -1 &&
                config.features()[ConfigFeatureKey.decommissioned] != true
            ) {
                val intent = context.mooseComponent()
                    .journeyPlannerUiModule()
                    .createJourneyPlannerIntent(context, savedJourney, true)
                // Unique action keeps each widget's pending intent distinct
                intent.action = "${System.currentTimeMillis()}"
                // The widget id is the request code, and FLAG_CANCEL_CURRENT cancels any matching
                // earlier pending intent before this one is made; on API 23 and up it is also
                // immutable.
                val pendingMainIntent = PendingIntent.getActivity(
                    context, widgetId, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
                )
                normal.setOnClickPendingIntent(R.id.widget_background, pendingMainIntent)
            }

            normal.setTextViewText(R.id.from_name, savedJourney.fromName.bolden())
            normal.setTextViewText(R.id.to_name, savedJourney.toName.bolden())

            // The text views that the theme below recolours.
            val textViewIds = arrayListOf(R.id.from_name, R.id.to_name, R.id.to_title)

            // Only the dark and light constants are handled; any other stored theme keeps the
            // layout's own backgrounds and text colours.
            when (theme) {
                SavedJourneyWidgetPreferences.THEME_DARK -> {
                    normal.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    normal.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    textViewIds.forEach {
                        normal.setTextColor(it, context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    }
                }
                SavedJourneyWidgetPreferences.THEME_LIGHT -> {
                    normal.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    normal.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    textViewIds.forEach {
                        normal.setTextColor(it, context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    }
                }
            }
            // Only the content background takes the opacity; the title background keeps its
            // drawable's own alpha.
            normal.setInt(R.id.content_background, "setImageAlpha", (opacity * 255).toInt())
            return normal
        }
    }

}
