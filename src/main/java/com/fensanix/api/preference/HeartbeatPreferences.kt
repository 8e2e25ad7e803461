package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Interface to access the app {@link SharedPreferences}
 */
class HeartbeatPreferences @Inject constructor(val context: Context) {

    /**
     * Key names are the stored identifiers; renaming one loses any value already saved under the
     * old name.
     */
    companion object {
        private const val LAST_REFRESH_DATE = "LAST_REFRESH_DATE"
        private const val DATABASE_CLEARED = "DATABASE_CLEARED"
    }

    /**
     * The SharedPreferences used to persist settings.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.puffin.mobileticketingui.heartbeat_preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Records the date of the last refresh
     */
    fun recordRefreshDate(refreshDateTime: DateTime) {
        // The inner apply is Kotlin's scope function; the outer apply() is the editor's
        // asynchronous commit, so the write lands in memory at once and on disk later.
        preferences.edit().apply {
            putLong(LAST_REFRESH_DATE, refreshDateTime.millis)
        }.apply()
    }

    /**
     * The date of the last refresh, or null if none was recorded
     */
    fun getLastRefreshDate(): DateTime? {
        val millis = preferences.getLong(LAST_REFRESH_DATE, 0)
        // Zero doubles as the "never recorded" marker, so a refresh stamped exactly at the epoch
        // reads back as null.
        return if (millis == 0L) {
            null
        } else DateTime(millis)
    }

    /**
     * A flag to say if the database was cleared or not
     */
    fun wasDatabaseCleared(): Boolean {
        return preferences.getBoolean(DATABASE_CLEARED, false)
    }

    /**
     * Set true when database was cleared
     */
    fun setDatabaseCleared(cleared: Boolean) {
        preferences.edit().apply {
            putBoolean(DATABASE_CLEARED, cleared)
        }.apply()
    }

    /**
     * Clear the prefs
     */
    fun clear() {
        // Removes both the refresh date and the cleared flag, so afterwards the last refresh reads
        // null and wasDatabaseCleared reads false.
        preferences.edit().clear().apply()
    }
}
