/*
 * Shows which feature screen the app opens first as a colored, bold summary on an about-screen row
 * and lets the user pick another from a dialog. invalidate and onClick each build the same list:
 * only FeatureMenuItem entries, sorted by order, without the feedback and settings entries. The
 * choice is stored under "initial_screen" as the simple class name of the item's activity. When
 * nothing is stored, the first listed item's activity is the default. invalidate must run before
 * onClick because only invalidate assigns preferences.
 */
package com.fensanix

import android.content.Context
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
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str

class InitialScreenAboutItem : AboutItem(
    itemType = AboutItem.AboutItemType.Item
), View.OnClickListener {

    private lateinit var preferences: SharedPreferences

    init {
        listener = this
    }

    override fun invalidate(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)

        title = str(R.string.start_screen_title)

        // Each menu id stays paired with its cast item, so the feedback and settings ids can still
        // be filtered out after sorting.
        val navigationItems = context.frameworkComponent().navigationItems()
            .filterValues { it is FeatureMenuItem }
            .map { Pair(it.key, it.value as FeatureMenuItem) }
            .sortedBy { it.second.order }
            .filterNot { it.first == R.id.menu_feedback }
            .filterNot { it.first == R.id.menu_settings }

        if (navigationItems.isNotEmpty()) {
            // The first item's activity is forced non-null for the default, so that item must have
            // an activity.
            val storedInitialScreenName = preferences.getString(
                "initial_screen",
                navigationItems.first().second.activity!!.simpleName
            )
            val currentPos =
                navigationItems.indexOfFirst { it.second.activity?.simpleName == storedInitialScreenName }
            // A stored name that matches no listed activity leaves the summary unchanged.
            if (currentPos > -1) {
                setCurrentScreen(context, navigationItems[currentPos].second.title.toString())
            }
        }
    }

    /**
     * Replaces the row's summary with name, colored in the alt accent and bold across its whole
     * length.
     */
    private fun setCurrentScreen(context: Context, name: String) {
        val currentScreen = SpannableString(name)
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
        val navigationItems = v.context.frameworkComponent().navigationItems()
            .filterValues { it is FeatureMenuItem }
            .map { Pair(it.key, it.value as FeatureMenuItem) }
            .sortedBy { it.second.order }
            .filterNot { it.first == R.id.menu_feedback }
            .filterNot { it.first == R.id.menu_settings }
        // With no items there is nothing to choose, so no dialog is shown.
        if (navigationItems.isEmpty()) return
        val storedInitialScreenName = preferences.getString(
            "initial_screen",
            navigationItems.first().second.activity!!.simpleName
        )
        var selectedPos =
            navigationItems.indexOfFirst { it.second.activity?.simpleName == storedInitialScreenName }
        if (selectedPos < -1) selectedPos = 0

        // Option i is the title of navigationItems[i], so a dialog index maps straight back to its
        // item.
        val options = Array<CharSequence?>(navigationItems.size) { navigationItems[it].second.title }

        AlertDialog.Builder(v.context)
            .setTitle(R.string.start_screen_choose)
            .setSingleChoiceItems(options, selectedPos) { _, which ->
                selectedPos = which
            }
            .setPositiveButton(R.string.start_screen_done) { _, _ ->
                if (selectedPos > -1) {
                    // Saves the chosen activity's simple name, then updates the summary and
                    // records the choice with its title.
                    preferences
                        .edit()
                        .putString("initial_screen", navigationItems[selectedPos].second.activity?.simpleName)
                        .apply()
                    setCurrentScreen(v.context, options[selectedPos].toString())
                    Tracker.tappedChangeInitialScreen(v.context, options[selectedPos]?.toString() ?: "")

                    // When the row is hosted by AboutActivity, the activity is asked to refresh
                    // its items.
                    if (v.context is AboutActivity) {
                        (v.context as AboutActivity).refreshItems()
                    }
                }
            }
            .show()
    }
}
