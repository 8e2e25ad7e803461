/*
 * Keeps the signed-in session as four strings in an injected SharedPreferences and derives the
 * logged-in state from them rather than storing it. Every getter returns an empty string for a
 * missing key, and every setter commits with apply().
 */
package com.fensanix.api.preference

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Interface to access the app {@link SharedPreferences}
 */
@Singleton
open class OAuthTokenPreference @Inject constructor(private val prefs: SharedPreferences) {

    fun isLoggedIn(): Boolean {
        // Both the access token and the user id must hold a non-whitespace character; a missing
        // refresh token or email does not change the result.
        return accessToken.isNotBlank() && userId.isNotBlank()
    }

    var accessToken: String
        get() {
            // getString is nullable, so the elvis keeps the property non-null.
            return prefs.getString(SHARED_PREFS_ACCESS_TOKEN, "") ?: ""
        }
        set(value) {
            prefs.edit().run {
                putString(SHARED_PREFS_ACCESS_TOKEN, value)
                apply()
            }
        }

    var refreshToken: String
        get() {
            return prefs.getString(SHARED_PREFS_REFRESH_TOKEN, "") ?: ""
        }
        set(value) {
            prefs.edit().run {
                putString(SHARED_PREFS_REFRESH_TOKEN, value)
                apply()
            }
        }

    var userEmail: String
        get() {
            return prefs.getString(SHARED_PREFS_USER_EMAIL, "") ?: ""
        }
        set(value) {
            prefs.edit().run {
                putString(SHARED_PREFS_USER_EMAIL, value)
                apply()
            }
        }

    var userId: String
        get() {
            return prefs.getString(SHARED_PREFS_USER_ID, "") ?: ""
        }
        set(value) {
            prefs.edit().run {
                putString(SHARED_PREFS_USER_ID, value)
                apply()
            }
        }

    fun clear() {
        prefs.edit().run {
            // Removes every key in the injected preferences, including any not defined here, after
            // which isLoggedIn returns false.
            clear()
            apply()
        }
    }

    companion object {
        private const val SHARED_PREFS_ACCESS_TOKEN = "access_token"
        private const val SHARED_PREFS_REFRESH_TOKEN = "refresh_token"
        private const val SHARED_PREFS_USER_ID = "user_id"
        private const val SHARED_PREFS_USER_EMAIL = "user_email"
    }
}
