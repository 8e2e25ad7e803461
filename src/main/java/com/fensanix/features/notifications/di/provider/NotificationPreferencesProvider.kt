/*
 * Builds the notification section of the preferences screen and applies changes to its switches.
 * The items getter lists a permission notice and two switches, keyed "expiry" and "heartbeat",
 * each set from NotificationPreferences. onPreferenceChanged receives those same keys, saves the
 * new value, reschedules the matching worker and records the change with PuffinTracker.
 */
package com.fensanix.features.notifications.di.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.fensanix.features.notifications.api.preferences.NotificationPreferences
import com.fensanix.features.notifications.api.service.ExpiredTicketWorker
import com.fensanix.features.notifications.api.service.HeartbeatWorker
import com.fensanix.features.preferences.api.provider.PreferenceProvider
import com.fensanix.framework.util.inflate
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPreferencesProvider @Inject constructor(
        val prefs: NotificationPreferences
) : PreferenceProvider() {

    override val title: String
        get() = str(R.string.notifications_notifications)

    /**
     * Rebuilt on every read, so each switch starts from the value currently stored in prefs.
     */
    override val items: List<PreferenceItem>
        get() = listOf(
                NoticeItem(),
                PreferenceItem("expiry", str(R.string.notification_expire_title),
                        str(R.string.notification_expire_body), prefs.ticketExpiryNotificationsEnabled),
                PreferenceItem("heartbeat", str(R.string.notification_heartbeat_title),
                              str(R.string.notification_heartbeat_body),
                              prefs.heartbeatNotificationsEnabled)
        )

    override fun onPreferenceChanged(context: Context, id: String, value: Boolean) {
        // Ids must match the keys given in items. Any other id, including the notice's empty
        // title, matches no branch and changes nothing.
        when (id) {
            "expiry" -> {
                prefs.ticketExpiryNotificationsEnabled = value
                // Runs after the new value is stored, so scheduling happens with the setting
                // already updated.
                ExpiredTicketWorker.scheduleExpiredTicketNotification(context)
                PuffinTracker.ticketExpiryNotificationSetting(value)
            }
            "heartbeat" -> {
                prefs.heartbeatNotificationsEnabled = value
                HeartbeatWorker.scheduleHeartbeatNotification(context)
                PuffinTracker.heartbeatNotificationSetting(value)
            }
        }
    }

    // Shows a permission notice only while notifications are disabled for the app
    class NoticeItem : PreferenceItem(title = "") {
        override fun inflate(parent: ViewGroup, onChange: (Boolean) -> Unit): View? {
            // Checked each time the item is inflated, so once notifications are allowed, the
            // notice is gone on the next inflation.
            return if (NotificationManagerCompat.from(parent.context).areNotificationsEnabled()) {
                null
            } else {
                parent.inflate(R.layout.stub_prefs_permission, false)
            }
        }
    }

}
