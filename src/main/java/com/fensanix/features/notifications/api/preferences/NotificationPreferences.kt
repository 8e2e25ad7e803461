/*
 * Stores two on/off notification settings in one private shared-preferences file, with a single
 * instance for the whole app. Each property reads the file on every get, defaulting to false, and
 * writes to it on every set, so values survive restarts.
 */
package com.fensanix.features.notifications.api.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPreferences @Inject constructor(
    val context: Context
) {
    companion object {
        /**
         * file with user notification preferences
         */
        const val PREFERENCES_FILE = "notification_settings"

        const val HEARTBEAT_NOTIFICATIONS = "HEARTBEAT_NOTIFICATIONS"
        const val TICKET_EXPIRY_NOTIFICATIONS = "TICKET_EXPIRY_NOTIFICATIONS"
    }

    private val prefs: SharedPreferences by lazy {
        // The file name joins a fixed prefix with PREFERENCES_FILE; changing either one points at
        // a new, empty file and loses saved settings.
        context.getSharedPreferences(
            "com.wearebase.puffin.mobileticketingui.$PREFERENCES_FILE",
            Context.MODE_PRIVATE
        )
    }

    var heartbeatNotificationsEnabled: Boolean = false
        get() {
            return prefs.getBoolean(HEARTBEAT_NOTIFICATIONS, false)
        }
        set(checked) {
            field = checked
            // The edit is applied asynchronously by default, but a get right after the set still
            // returns the new value from the in-memory preferences.
            prefs.edit {
                putBoolean(HEARTBEAT_NOTIFICATIONS, checked)
            }
        }

    var ticketExpiryNotificationsEnabled: Boolean = false
        get() {
            return prefs.getBoolean(TICKET_EXPIRY_NOTIFICATIONS, false)
        }
        set(checked) {
            field = checked
            prefs.edit {
                putBoolean(TICKET_EXPIRY_NOTIFICATIONS, checked)
            }
        }
}
