/*
 * Thin helpers around the Android notification APIs. They create a channel on API 26 and later,
 * start a builder for that channel, and post a notification only when notifications are enabled.
 */
package com.fensanix.framework.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        @ColorInt channelLightColour: Int,
        channelImportance: Int
    ) {
        // The channel's lights are always turned on with the given colour. This channelId must
        // match the one later passed to getNotificationBuilder.
        val channel = NotificationChannel(channelId, channelName, channelImportance).apply {
            description = channelDescription
            enableLights(true)
            lightColor = channelLightColour
        }
        // If the NotificationManager service is unavailable, the call does nothing.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    fun getNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)

    /**
     * Posting needs the notification permission from Android 13; without it nothing is shown.
     */
    @Suppress("MissingPermission")
    fun sendNotification(context: Context, id: Int, notification: Notification) {
        // Posting with an id that is already shown replaces that notification. When notifications
        // are disabled, the notification is dropped without an error.
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            manager.notify(id, notification)
        }
    }
}
