/*
 * Keeps two one-shot markers in a private SharedPreferences file: a logout prompt flag, and a
 * launch toast with its text and style. The add methods set them, the shouldShow methods test them
 * and the properties read the toast. clear wipes every key at once.
 */
package com.fensanix.framework.api.preference

import android.content.Context

import com.fensanix.framework.util.SnackbarUtils

import javax.inject.Inject

class BaseFrameworkPreferences @Inject constructor(
    context: Context,
) {

    companion object {
        private const val PREFERENCES_FILE = "framework_preferences"
        private const val LOGOUT_PROMPT = "LOGOUT_PROMPT"
        private const val LAUNCH_TOAST = "launch_prompt"
        private const val LAUNCH_TOAST_STYLE = "launch_prompt_style"
    }

    private val preferences by lazy {
        context.getSharedPreferences("com.wearebase.framework.$PREFERENCES_FILE", Context.MODE_PRIVATE)
    }

    /**
     * This is read once, when the object is built, so a toast added later through this same
     * instance does not show up here.
     */
    val launchToastText: String? = preferences.getString(LAUNCH_TOAST, null)
    val launchToastStyle: SnackbarUtils.Style =
        SnackbarUtils.Style.values()[preferences.getInt(LAUNCH_TOAST_STYLE, SnackbarUtils.Style.Error.ordinal)]

    fun addLogoutPrompt() {
        preferences.edit().putBoolean(LOGOUT_PROMPT, true).apply()
    }

    fun addLaunchToast(text: String, style: SnackbarUtils.Style) {
        preferences.edit()
            .putString(LAUNCH_TOAST, text)
            .putInt(LAUNCH_TOAST_STYLE, style.ordinal)
            .apply()
    }

    /**
     * This tests only that the key exists, not its value, so the flag stays set until clear
     * removes it.
     */
    fun shouldShowLogoutPrompt() = preferences.contains(LOGOUT_PROMPT)
    fun shouldShowLaunchToast() = preferences.contains(LAUNCH_TOAST)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
