/*
 * Stores one boolean in a private SharedPreferences file. isFirstLaunch reads it with a default of
 * true, and firstLaunch sets it to false.
 */
package com.fensanix.framework.api.preference

import android.content.Context

/**
 * Remembers whether the navigation drawer has been shown once, so it opens by itself only on the
 * first launch.
 */
class NavigationDrawerPreferences(context: Context) {

    companion object {
        private const val PREFERENCES_FILE = "navigation_drawer_preferences"
        private const val FIRST_LAUNCH = "first_launch"
    }

    /**
     * The file name carries a fixed prefix. Changing either part points at a new, empty file, and
     * every user would see the first launch again.
     */
    private val preferences =
        context.getSharedPreferences("com.wearebase.framework.$PREFERENCES_FILE", Context.MODE_PRIVATE)

    val isFirstLaunch: Boolean
        get() = preferences.getBoolean(FIRST_LAUNCH, true)

    /** Records that the first launch has happened. */
    fun firstLaunch() {
        // apply writes to disk in the background but updates the in-memory value at once, so
        // isFirstLaunch reads false straight after this call.
        preferences.edit().putBoolean(FIRST_LAUNCH, false).apply()
    }
}
