/*
 * Broadcasts a widget update to TicketWidgetProvider that names every placed ticket widget.
 */
package com.fensanix.puffin.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider

object PuffinWidgetUtils {

    /**
     * Asks every ticket widget to redraw from the stored tickets.
     */
    @JvmStatic
    fun updateWidgets(context: Context) {
        // An explicit intent to the provider class, so only that receiver gets the update.
        val intent = Intent(context, TicketWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val manager = AppWidgetManager.getInstance(context)
        // Covers all placed instances of this provider, and the broadcast is sent even when the
        // array holds no ids.
        val ids = manager.getAppWidgetIds(ComponentName(context, TicketWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

        context.sendBroadcast(intent)
    }
}
