/*
 * Keeps the default contactless card id in a private SharedPreferences file; it is read fresh on
 * each access and written through on each set.
 */
package com.fensanix.features.contactless.api.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class that adds some preferences when working with contactless cards
 */

@Singleton
class ContactlessPreferences @Inject constructor(
        val context: Context
) {
    companion object {
        const val PREFERENCES_FILE = "contactless_preferences"
        const val DEFAULT_CARD = "default"
    }

    /**
     * Opened on first use; mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.puffin.mobileticketingui.$PREFERENCES_FILE", 0)
    }

    private var _defaultId: String? = null
    var defaultId: String?
        get() {
            // Yields null until an id has been saved.
            return prefs.getString(DEFAULT_CARD, null)
        }
        set(value) {
            _defaultId = value
            prefs.edit {
                // A null value removes the key, and the write is applied asynchronously.
                putString(DEFAULT_CARD, value)
            }
        }
}
