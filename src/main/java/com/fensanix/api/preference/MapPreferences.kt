/*
 * Persists three map-screen toggles in a private SharedPreferences file opened when the singleton
 * is built. Each property reads its key on every get and writes with apply() on every set, so
 * nothing is cached here and the next read sees a new value at once.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Interface to access the app map page {@link SharedPreferences}
 */
@Singleton
class MapPreferences @Inject constructor(val context: Context) {

    companion object {
        private const val BANNER_ZOOM_COLLAPSED = "BANNER_ZOOM_COLLAPSED"
        private const val LIVE_BUSES = "LIVE_BUSES"
        /**
         * The stored key is BIKE_SHARING, not the constant's name; changing the string would lose
         * values already saved.
         */
        private const val BIKE_SHARE = "BIKE_SHARING"
    }

    /**
     * The SharedPreferences used to persist settings.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "com.wearebase.moose.mooseui.map_preferences",
        Context.MODE_PRIVATE
    )

    var isBannerZoomCollapsed: Boolean
        get() {
            return preferences.getBoolean(BANNER_ZOOM_COLLAPSED, false)
        }
        set(value) {
            preferences.edit().putBoolean(BANNER_ZOOM_COLLAPSED, value).apply()
        }

    var isLiveBusesEnabled: Boolean
        get() {
            return preferences.getBoolean(LIVE_BUSES, false)
        }
        set(value) {
            preferences.edit().putBoolean(LIVE_BUSES, value).apply()
        }

    var isBikeShareEnabled: Boolean
        get() {
            // Defaults to true, unlike the other two flags, so bike share counts as enabled until
            // it is turned off.
            return preferences.getBoolean(BIKE_SHARE, true)
        }
        set(value) {
            preferences.edit().putBoolean(BIKE_SHARE, value).apply()
        }
}
