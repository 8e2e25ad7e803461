/*
 * Refreshes the app's three kinds of home-screen widget and asks the launcher to pin new stop,
 * timetable or saved-journey widgets. Refreshes go through one helper that broadcasts an update to
 * a provider with the ids of all its placed widgets. Each pin prompt quietly returns unless the
 * device and launcher support pinning. Otherwise it puts the chosen item into a broadcast for the
 * matching pinned receiver, renders a preview with the provider's own RemoteViews factory, and
 * passes both to requestPinAppWidget. previewStyles links a configure screen's style spinner to
 * recolouring its preview.
 */
package com.fensanix.moose.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.color
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.moose.R
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetPreferences
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetProvider
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetProvider
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetProvider

object MooseWidgetUtils {

    @JvmStatic
    fun updateFavouriteStopWidgets(context: Context) {
        updateWidgets(context, FavouriteStopWidgetProvider::class.java)
    }

    @JvmStatic
    fun updateFavouriteTimetableWidgets(context: Context) {
        updateWidgets(context, FavouriteTimetableWidgetProvider::class.java)
    }

    @JvmStatic
    fun updateSavedJourneyWidgets(context: Context) {
        updateWidgets(context, SavedJourneyWidgetProvider::class.java)
    }

    @JvmStatic
    fun showFavouriteStopWidgetPrompt(
        context: Context,
        currentPage: String,
        selectedStopHref: String,
        selectedStopName: String,
        selectedStopType: String
    ) {
        // Pin requests exist only from API 26. On older devices, without the service, or when the
        // launcher can't pin, the call does nothing and the caller gets no signal.
        if (Build.VERSION.SDK_INT < 26) return
        val mgr = context.getSystemService(AppWidgetManager::class.java) ?: return
        if (!mgr.isRequestPinAppWidgetSupported) return

        val onSuccess = Intent(context, FavouriteStopWidgetPinnedReceiver::class.java)
        // These extras travel on the success intent, so the receiver learns which stop the new
        // widget shows only after it is placed.
        val bundle = Bundle()
        bundle.putString("STOP_HREF", selectedStopHref)
        bundle.putString("STOP_NAME", selectedStopName)
        bundle.putString("STOP_TYPE", selectedStopType)
        bundle.putString("CURRENT_PAGE", currentPage)
        onSuccess.putExtras(bundle)

        // mutable so the system can fill in the pinned widget id
        val pendingSuccess = PendingIntent.getBroadcast(
            context,
            1147852369,
            onSuccess,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // The preview is built by the same factory as live widgets, with widget id -1, so the pin
        // dialog matches what will be placed.
        val widgetPreview = FavouriteStopWidgetProvider.createStopRemoteViews(
            context,
            -1,
            selectedStopHref,
            selectedStopName,
            selectedStopType
        )

        val options = Bundle()
        options.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, widgetPreview)

        // The launcher shows its own confirmation, and pendingSuccess is sent only if the user
        // actually places the widget.
        mgr.requestPinAppWidget(
            ComponentName(context, FavouriteStopWidgetProvider::class.java),
            options,
            pendingSuccess
        )
    }

    @JvmStatic
    fun showFavouriteTimetableWidgetPrompt(
        context: Context,
        lineTitle: String,
        lineHref: String
    ) {
        // Same API level, service and launcher checks as the stop prompt.
        if (Build.VERSION.SDK_INT < 26) return
        val mgr = context.getSystemService(AppWidgetManager::class.java) ?: return
        if (!mgr.isRequestPinAppWidgetSupported) return

        val onSuccess =
            Intent(context, FavouriteTimetableWidgetPinnedReceiver::class.java)
        val bundle = Bundle()
        // Line title and href ride on the success broadcast so the receiver can set up the new
        // widget.
        bundle.putString("LINE_TITLE", lineTitle)
        bundle.putString("LINE_HREF", lineHref)
        onSuccess.putExtras(bundle)

        // Its request code differs from the other two prompts, so it never cancels their pending
        // intents.
        val pendingSuccess = PendingIntent.getBroadcast(
            context,
            1147852371,
            onSuccess,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val previewViews = FavouriteTimetableWidgetProvider.createTimetableRemoteViews(
            context,
            -1,
            lineTitle,
            lineHref
        )

        val options = Bundle()
        options.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, previewViews)

        mgr.requestPinAppWidget(
            ComponentName(context, FavouriteTimetableWidgetProvider::class.java),
            options,
            pendingSuccess
        )
    }

    @JvmStatic
    fun showSavedJourneyWidgetPrompt(
        context: Context,
        savedJourney: SavedJourney
    ) {
        if (Build.VERSION.SDK_INT < 26) return
        val mgr = context.getSystemService(AppWidgetManager::class.java) ?: return
        if (!mgr.isRequestPinAppWidgetSupported) return

        val onSuccess =
            Intent(context, SavedJourneyWidgetPinnedReceiver::class.java)
        val bundle = Bundle()
        // Only the journey's href is passed, both to the receiver and to the preview factory.
        bundle.putString("SAVED_JOURNEY", savedJourney.href)
        onSuccess.putExtras(bundle)

        val pendingSuccess = PendingIntent.getBroadcast(
            context,
            1147852370,
            onSuccess,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val previewViews = SavedJourneyWidgetProvider.createJourneyRemoteViews(
            context,
            -1,
            savedJourney.href
        )

        val options = Bundle()
        options.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, previewViews)

        mgr.requestPinAppWidget(
            ComponentName(context, SavedJourneyWidgetProvider::class.java),
            options,
            pendingSuccess
        )
    }

    /**
     * Previews on a stop or timetable widget's configure screen the theme its style spinner selects: dark or light
     * backgrounds and text colours. Spinner positions are used directly as theme ids.
     */
    @JvmStatic
    fun previewStyles(styleSpinner: Spinner, preview: View, vararg backgrounds: View) {
        // Assigning the listener replaces any earlier one on this spinner.
        styleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Text views are gathered again on each selection, so the recolouring reaches
                // every TextView under the preview at that moment.
                val textViews = preview.findChildrenByClass(TextView::class.java)

                // The theme constants come from the stop widget preferences even on the timetable
                // screen; any other position leaves the views unchanged.
                when (position) {
                    FavouriteStopWidgetPreferences.THEME_DARK -> {
                        backgrounds.forEach { it.setBackgroundResource(R.drawable.widget_bg) }
                        textViews.forEach {
                            it.setTextColor(it.color(R.color.passenger_dark_text_base1_primary).alpha(255))
                        }
                    }

                    FavouriteStopWidgetPreferences.THEME_LIGHT -> {
                        backgrounds.forEach { it.setBackgroundResource(R.drawable.light_widget_bg) }
                        textViews.forEach {
                            it.setTextColor(it.color(R.color.passenger_text_base1_primary).alpha(255))
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to the given provider class, carrying
     * the ids of all its placed instances.
     */
    private fun updateWidgets(context: Context, clazz: Class<*>) {
        val intent = Intent(context, clazz)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val manager = AppWidgetManager.getInstance(context)
        // With no widgets placed the array is empty, but the broadcast is still sent.
        val ids = manager.getAppWidgetIds(ComponentName(context, clazz))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

        context.sendBroadcast(intent)
    }

}
