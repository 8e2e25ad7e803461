/*
 * Registers the preferences feature with the app. The opt-in provider is its only preference
 * source. PreferencesActivity can be opened in two ways: through an about-screen entry or through
 * an intent that callers build.
 */
package com.fensanix.features.preferences.di

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.api.model.AboutItem
import com.fensanix.api.preference.ModulePreferenceProvider
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider
import com.fensanix.features.preferences.api.provider.PreferenceProvider
import com.fensanix.features.preferences.ui.activity.PreferencesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.user.R

@Suppress("unused")
open class PreferencesUiModule(
    context: Context,
    val userRepository: UserRepository,
    val userPrefs: OptInPreferenceProvider
) : UiModule(context), ModulePreferenceProvider {

    override val entryClass: Class<out AppCompatActivity> = PreferencesActivity::class.java

    override fun preferenceProvider(): List<PreferenceProvider> {
        return listOf(userPrefs)
    }

    override fun aboutItem(): List<AboutItem> {
        return listOf(
            AboutItem(
                itemType = AboutItem.AboutItemType.Item,
                title = str(R.string.notification_settings_title),
                listener = View.OnClickListener {
                    // The view's context need not be an Activity, so the intent is marked as a new
                    // task; assigning flags replaces any flags set earlier.
                    val intent = Intent(it.context, entryClass)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    it.context.startActivity(intent)
                }
            )
        )
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when newTask is true, so callers that pass a non-Activity
     * context should set it; the login extra is attached in every case.
     */
    fun createPreferencesIntent(
        context: Context,
        newTask: Boolean = false
    ): Intent {
        val intent = Intent(context, entryClass)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        intent.putExtra("extra.intent", "intent.login")
        return intent
    }
}
