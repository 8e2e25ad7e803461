/*
 * Sets up ticket notifications and posts them. Constructing the module starts the periodic ticket
 * refresh and, on Android 8.0 and later, registers the channel that both notifications use. Both
 * send methods follow the same path: they record a tracking event and wrap the ticketing screen's
 * intent in a PendingIntent. They then build an auto-cancelling notification on that channel and
 * post it under a fixed ID. The module also exposes its single preference provider to module
 * preference collection.
 */
package com.fensanix.features.notifications.di

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fensanix.api.preference.ModulePreferenceProvider
import com.fensanix.features.notifications.api.service.TicketRefreshWorker
import com.fensanix.features.notifications.di.provider.NotificationPreferencesProvider
import com.fensanix.features.preferences.api.provider.PreferenceProvider
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker

class NotificationsUiModule(
    context: Context,
    val preferencesProvider: NotificationPreferencesProvider
) : UiModule(context), ModulePreferenceProvider {
    init {
        // The refresh is enqueued with REPLACE, so each construction of this module restarts the
        // 12-hour refresh cycle.
        TicketRefreshWorker.wakeUpAndRefreshTickets(context)

        // Channels exist only from API 26. A notification posted there to a channel that was never
        // created is not shown, so the channel is set up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                context,
                TICKET_NOTIFICATION_CHANNEL_ID,
                str(R.string.ticket_notification_channel_name),
                str(R.string.ticket_notification_channel_description),
                Color.RED,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
    }

    companion object {
        /**
         * Distinct IDs let a heartbeat and an expiry notification show together. Sending the same
         * kind again replaces the one already shown.
         */
        const val TICKET_EXPIRY_NOTIFICATION_ID = 96369
        const val HEARTBEAT_NOTIFICATION_ID = 96370
        const val TICKET_NOTIFICATION_CHANNEL_ID = "ticket_channel"
    }

    override fun preferenceProvider(): List<PreferenceProvider> = listOf(preferencesProvider)

    fun sendHeartbeatNotification() {
        PuffinTracker.showedHeartbeatNotification()
        val intent = context.puffinComponent().ticketsUiModule().createTicketingIntent(context)
        // FLAG_IMMUTABLE exists from API 23, and apps targeting Android 12 must state mutability.
        // Older versions get FLAG_UPDATE_CURRENT alone.
        val flags = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 is shared with the expiry notification. If both ticketing intents compare
        // equal, they map to one PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        val notification: Notification = NotificationUtils
            .getNotificationBuilder(context, TICKET_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_tickets)
            .setAutoCancel(true)
            .setContentTitle(str(R.string.notification_heartbeat_title))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    str(R.string.notification_heartbeat_content)
                )
            )
            .setContentText(str(R.string.notification_heartbeat_content))
            .setContentIntent(pendingIntent)
            .build()

        NotificationUtils.sendNotification(context, HEARTBEAT_NOTIFICATION_ID, notification)
    }

    /**
     * These are the same steps as the heartbeat notification, differing only in tracking event,
     * title, body and notification ID.
     */
    fun sendTicketWillExpireNotification() {
        PuffinTracker.showedTicketExpiryNotification()
        val flags = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = context.puffinComponent().ticketsUiModule().createTicketingIntent(context)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        val notification: Notification = NotificationUtils
            .getNotificationBuilder(context, TICKET_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_tickets)
            .setAutoCancel(true)
            .setContentTitle(str(R.string.local_notification_ticket_expiry_title))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    str(R.string.notification_ticket_will_expire_content)
                )
            )
            .setContentText(str(R.string.notification_ticket_will_expire_content))
            .setContentIntent(pendingIntent)
            .build()

        NotificationUtils.sendNotification(context, TICKET_EXPIRY_NOTIFICATION_ID, notification)
    }
}
