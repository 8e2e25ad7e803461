/*
 * Keeps the date of the last release the user has seen as a yyyy-MM-dd string in a private
 * preferences file. Reading it when nothing is stored seeds today's date, so the first read sets
 * the baseline for which releases count as new. After clear removes it, the next read seeds again.
 */
package com.fensanix.features.whatsnew.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.features.whatsnew.api.PassengerRelease
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDate

@Singleton
class WhatsNewPreferences @Inject constructor(context: Context) {

    companion object {
        private const val PREFERENCES_FILE = "releases"

        private const val LAST_RELEASE_SEEN = "LAST_RELEASE_SEEN"
    }

    private val preferences: SharedPreferences by lazy {
        val name = "com.wearebase.arctic.whatsnew." + PREFERENCES_FILE
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun recordLastReleaseSeen(lastReleaseSeen: PassengerRelease) {
        preferences.edit {
            putString(LAST_RELEASE_SEEN, lastReleaseSeen.date.toString("yyyy-MM-dd"))
        }
    }

    fun lastReleaseSeen(): LocalDate {
        var releaseDate = preferences.getString(LAST_RELEASE_SEEN, "")

        // Default to setting the last release seen as now
        if (releaseDate.isNullOrBlank()) {
            releaseDate = LocalDate.now().toString("yyyy-MM-dd")
            preferences.edit().putString(LAST_RELEASE_SEEN, releaseDate).apply()
        }

        // Both writers use the yyyy-MM-dd form, which this parse reads back.
        return LocalDate.parse(releaseDate)
    }

    fun clear() {
        preferences.edit { clear() }
    }

}
