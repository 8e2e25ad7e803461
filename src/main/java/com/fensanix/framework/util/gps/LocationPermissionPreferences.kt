package com.fensanix.framework.util.gps

import android.content.Context
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles storing data in the shared preferences file for querying later
 * @see setUserPrompted for marking the user as prompted.
 * @see wasUserPrompted for checking if the user has been prompted before.
 *
 */
@Singleton
class LocationPermissionPreferences @Inject constructor(context: Context) {
    // The SharedPreferences object
    private val preferences by lazy {
        // The file name is the fixed prefix plus PREFERENCES_FILE; changing either points at a new
        // file and loses the stored flag.
        context.getSharedPreferences("com.wearebase.moose.mooseui." + PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    /**
     * Queries the preference if the user has been shown the location permission dialog.
     */
    fun wasUserPrompted(): Boolean {
        // Defaults to false, so a fresh install or cleared data reads as never prompted.
        return preferences.getBoolean(USER_PROMPTED_KEY, false)
    }

    /**
     * Set that the location permission dialog has been shown to the user at least once.
     */
    fun setUserPrompted() {
        // The edit block applies asynchronously, so a read straight after in this process still
        // sees true.
        preferences.edit {
            putBoolean(USER_PROMPTED_KEY, true)
        }
    }

    companion object {
        private const val PREFERENCES_FILE = "location_permission"
        private const val USER_PROMPTED_KEY = "user_prompted"
    }
}
