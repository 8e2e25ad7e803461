/*
 * Keeps a terms-accepted flag and the accepted terms version in the injected SharedPreferences.
 * Both values are written in one edit. clear empties the whole preferences file, not only these
 * two keys.
 */
package com.fensanix.features.terms.api.preference

import android.content.SharedPreferences

import androidx.core.content.edit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TermsPreference @Inject constructor(private val prefs: SharedPreferences) {

    val accepted get() = prefs.getBoolean(TERMS_ACCEPTED, false)
    /**
     * Returns an empty string when no version has been stored.
     */
    val version get() = prefs.getString(TERMS_VERSION, "") ?: ""

    fun accept(termsVersion: String = "") {
        prefs.edit {
            putBoolean(TERMS_ACCEPTED, true)
            putString(TERMS_VERSION, termsVersion)
        }
    }

    fun clear() = prefs.edit { clear() }

    companion object {
        private const val TERMS_ACCEPTED = "TERMS_ACCEPTED"
        private const val TERMS_VERSION = "TERMS_VERSION"
    }
}
