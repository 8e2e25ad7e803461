/*
 * Shows the stored dark mode choice as a colored, bold summary on an about-screen row and lets the
 * user change it through a single-choice dialog. invalidate reads the integer stored under
 * "dark_mode" in the default shared preferences and maps it to a label. onClick offers three
 * choices, writes the picked value back and restarts the hosting activity so the theme takes
 * effect. invalidate must run before onClick, since only invalidate assigns preferences.
 */
package com.fensanix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str

class DarkThemeAboutItem : AboutItem(
    itemType = AboutItem.AboutItemType.Item
), View.OnClickListener {

    /**
     * Assigned only in invalidate; reading it before then throws.
     */
    private lateinit var preferences: SharedPreferences

    init {
        // Registers this object as the row's click listener, so taps reach onClick.
        listener = this
    }

    override fun invalidate(context: Context) {
        title = str(R.string.dark_mode_screen_choose)

        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val darkThemePreference = preferences.getInt("dark_mode", -1)
        // -1, which is also the default when nothing is stored, means system default and 2 means
        // on; any other value, such as 1, shows as off.
        val currentScreen: SpannableString = when (darkThemePreference) {
            -1 -> SpannableString(str(R.string.settings_system_default))
            2 -> SpannableString(str(R.string.settings_on))
            else -> SpannableString(str(R.string.settings_off))
        }
        currentScreen.setSpan(
            ForegroundColorSpan(R.attr.alt_accent_primary.resolveColor(context)),
            0,
            currentScreen.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        currentScreen.setSpan(StyleSpan(Typeface.BOLD), 0, currentScreen.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        additionalInfo = currentScreen
    }

    override fun onClick(v: View) {
        val options: Array<CharSequence> =
            arrayOf(str(R.string.settings_system_default), str(R.string.settings_on), str(R.string.settings_off))
        // Parallel to options: index 0 stores -1, index 1 stores 2 and index 2 stores 1.
        val optionValues = intArrayOf(-1, 2, 1)
        var selectedPos = -1

        val currentDarkThemePreference = preferences.getInt("dark_mode", -1)
        // Finds the index of the stored value, so 2 gives index 1; an unknown value leaves -1, and
        // then no option starts checked.
        for (i in 0..2) {
            if (optionValues[i] == currentDarkThemePreference) {
                selectedPos = i
                break
            }
        }

        AlertDialog.Builder(v.context)
            .setTitle(R.string.dark_mode_screen_choose)
            .setSingleChoiceItems(options, selectedPos) { _, which ->
                selectedPos = which
            }
            .setPositiveButton(R.string.start_screen_done) { _, _ ->
                invalidate(v.context)

                preferences.edit().putInt("dark_mode", optionValues[selectedPos]).apply()

                // Restart the current activity without animation so the new theme is applied
                (v.context as Activity).intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                (v.context as Activity).finish()
                // Finishing the activity and starting its own intent again recreates the screen,
                // so the new value takes effect.
                v.context.startActivity((v.context as Activity).intent)

                Tracker.tappedChangeTheme(v.context, options[selectedPos].toString())
            }
            .show()
    }
}
