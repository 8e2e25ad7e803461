/*
 * Backs the opt-in preference screen with the user's preferences stored on the server. initialise
 * must run first, because it fetches the stored flags and form entries that title and items are
 * built from. Toggles change only the local map until save sends it back.
 */
package com.fensanix.features.preferences.api.provider

import android.content.Context

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.PreferenceEmbed
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.locales.str
import com.fensanix.user.R

import javax.inject.Inject

class OptInPreferenceProvider @Inject constructor(
    val userRepository: UserRepository,
    @HalApi val apiService: UserPreferenceApiService
) : PreferenceProvider() {

    private var properties = HashMap<String, Boolean>()
    private var form: List<PreferenceEmbed> = arrayListOf()

    /**
     * When logged out, or when the request does not succeed, this returns false and leaves the
     * cached state untouched; on success, properties and form are both replaced in full.
     */
    override suspend fun initialise(): Boolean {
        if (!userRepository.isLoggedIn) {
            return false
        }

        val request = apiService.getUserPreferences()

        return if (request is ApiResponse.Success) {
            properties.clear()
            properties.putAll(request.data.properties)
            this.form = request.data.embeds?.preference ?: arrayListOf()
            true
        } else {
            false
        }
    }

    override val title: String
        // Only return a title if we actually have form items
        get() = if (form.isEmpty()) "" else str(R.string.notifications_emails)

    /**
     * Shows only form entries of type optin, each with its stored flag, or false when the server
     * sent none for that id.
     */
    override val items: List<PreferenceItem>
        get() = form.filter { it.type == "optin" }.map { pref ->
            PreferenceItem(
                id = pref.id,
                title = pref.name,
                summary = pref.description,
                value = properties[pref.id] ?: false
            )
        }

    override fun onPreferenceChanged(context: Context, id: String, value: Boolean) {
        properties[id] = value
    }

    /**
     * Sends the whole property map, including flags that were never shown, so the item argument is
     * not used.
     */
    override suspend fun save(item: PreferenceItem?): Boolean {
        apiService.setUserPreferences(properties)
        return true
    }
}
