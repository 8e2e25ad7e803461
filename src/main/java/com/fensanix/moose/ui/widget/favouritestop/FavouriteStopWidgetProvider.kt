/*
 * Draws and refreshes the favourite-stop home screen widget from the settings saved in
 * FavouriteStopWidgetPreferences. Update and options-change callbacks both go through setupWidget,
 * which reads the stop link, title and type and passes them to createStopRemoteViews. The views
 * built there are pushed to AppWidgetManager. Deleting a widget clears its stored settings, so a
 * later read for that id gets the getters' defaults.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RemoteViews

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.toValue
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent

open class FavouriteStopWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val prefs = FavouriteStopWidgetPreferences(context)
        // Each removed widget's stored entry is cleared; a null id array is ignored.
        appWidgetIds?.forEach { prefs.delete(it) }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach {
            val widgetId = it
            // Invalid ids are skipped, so no views are pushed for them.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                setupWidget(context, appWidgetManager, widgetId)
            }
        }
    }

    /**
     * Resizing or any other option change rebuilds the views from the stored settings.
     */
    override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // Set the widget layout
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val prefs = FavouriteStopWidgetPreferences(context)
        val link = prefs.getStopLink(widgetId)
        val title = prefs.getStopTitle(widgetId)
        val type = prefs.getStopType(widgetId)
        val remoteViews = createStopRemoteViews(context, widgetId, link, title, type)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    companion object {
        @JvmStatic
        fun createStopRemoteViews(context: Context, widgetId: Int, href: String, title: String, type: String): RemoteViews {
            val prefs = FavouriteStopWidgetPreferences(context)
            val theme = prefs.getTheme(widgetId)
            // Stored opacity is a percentage turned into a 0..1 fraction, for example 80 becomes
            // 0.8.
            val opacity = prefs.getOpacity(widgetId) / 100.0f

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_favorite_stop_normal)
            val componentMoose = mooseComponent()
            val isDecommissioned = componentMoose.config().features()[ConfigFeatureKey.decommissioned]
            // The tap action is attached only for a real widget id when the decommissioned flag is
            // not true. A missing flag counts as not decommissioned, so the widget stays tappable.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && isDecommissioned != true) {
                val intent = StopDepartureBoardActivity.getIntentFromWidget(context, href, title)
                intent.action = System.currentTimeMillis().toString() // needed to ensure pendingintents dont clash
                // The widget id is the request code, and FLAG_CANCEL_CURRENT replaces any earlier
                // matching PendingIntent. FLAG_IMMUTABLE is added only from API 23.
                val pendingIntent = PendingIntent.getActivity(
                    context, widgetId, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)

                remoteViews.setOnClickPendingIntent(R.id.widget_background, pendingIntent)
            }
            remoteViews.setImageViewResource(R.id.icon, (type == "tram").toValue(R.drawable.ic_search_tram_stop, R.drawable.ic_search_bus_stop))

            val boldName = SpannableString(title)
            // The bold span covers the whole title; an empty title gives a zero-length span.
            boldName.setSpan(StyleSpan(Typeface.BOLD), 0, boldName.length, 0)
            remoteViews.setTextViewText(R.id.stop_name, boldName)

            val textViewIds = arrayListOf(R.id.title, R.id.stop_name)
            // A theme value other than THEME_DARK or THEME_LIGHT matches neither branch, so
            // backgrounds and colours stay as the layout defines them.
            when(theme) {
                FavouriteStopWidgetPreferences.THEME_DARK -> {
                    remoteViews.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    remoteViews.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    remoteViews.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    textViewIds.forEach {
                        remoteViews.setTextColor(it, context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255)) }
                }
                FavouriteStopWidgetPreferences.THEME_LIGHT -> {
                    remoteViews.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    remoteViews.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    remoteViews.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    textViewIds.forEach {
                        remoteViews.setTextColor(it, context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255)) }
                }
            }
            // Both backgrounds use the opacity scaled to 0..255, for example 0.8 * 255 = 204. The
            // default of 100 gives 255, fully opaque.
            remoteViews.setInt(R.id.title_background, "setImageAlpha", (opacity * 255).toInt())
            remoteViews.setInt(R.id.content_background, "setImageAlpha", (opacity * 255).toInt())
            return remoteViews
        }
    }
}
