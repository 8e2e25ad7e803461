/*
 * Points the update feature's UI entry at AppUpdateActivity, registers the update notification
 * channel when an instance is built, and builds the intent that opens the update screen with a
 * download URL. The channel setup in init runs before any caller can reach createUpdateIntent.
 */
package com.fensanix.features.update.di

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.features.update.ui.activity.AppUpdateActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.locales.str

open class UpdateUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity>
        get() = AppUpdateActivity::class.java

    init {
        // Notification channels exist only from Android 8.0 (API 26), so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                context,
                channelId = "update_channel",
                channelName = str(R.string.update_notification_channel_name),
                channelDescription = str(R.string.update_notification_channel_description),
                channelLightColour = context.getColor(R.color.app_update_notification_lights_colour_default),
                channelImportance = NotificationManager.IMPORTANCE_LOW
            )
        }
    }

    fun createUpdateIntent(context: Context, updateUrl: String): Intent {
        return Intent(context, entryClass).apply {
            // Read back under the same key by AppUpdateActivity.bindArguments.
            putExtra(AppUpdateActivity.KEY_FORCED_UPDATE_URL, updateUrl)

            // CLEAR_TASK with NEW_TASK leaves the update screen as the only activity in a fresh
            // task, and NEW_TASK also lets a non-activity context start it.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }
}
