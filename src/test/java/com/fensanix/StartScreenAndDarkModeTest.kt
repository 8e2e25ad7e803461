/*
 * Drives the settings list in AboutActivity to pick a start screen and a theme through choice
 * dialogs. It then checks what is stored, what the list shows and which screen the app starts
 * next.
 */
package com.fensanix

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.features.about.row
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A6 and A7: the start screen and the theme, chosen from the settings list. */
@RunWith(RobolectricTestRunner::class)
class StartScreenAndDarkModeTest {

    /** Picks [option] in the open choice dialog and confirms; the options it offered. */
    private fun choose(option: String): List<String> {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Each option's text is the adapter item's toString(), in list order.
        val options = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // An option not offered gives -1, so callers must name one that is in the list.
        val position = options.indexOf(option)
        // The row view is built from the adapter, so the click carries the right view, position
        // and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the confirm click before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
        return options
    }

    @Test
    fun theChosenStartScreenShowsInSettingsAndTheAppOpensOnItNextTime() {
        phone()
        val about = open<AboutActivity>()
        about.binding.aboutList.row("Start screen").performClick()
        val options = choose("Journey planner")
        // The options serve as the failure message. Settings must not be offered as a start
        // screen.
        assertTrue(options.toString(), "Journey planner" in options && "Settings" !in options)
        assertEquals(listOf("Start screen", "Journey planner"), texts(about.binding.aboutList.row("Start screen")))

        val launch = open<LaunchActivity>()
        // The next start of LaunchActivity opens the journey planner, read from the stored choice.
        assertEquals(JourneyPlannerActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)
    }

    @Test
    fun choosingTheDarkThemeStoresItAndRestartsTheScreenToApplyIt() {
        phone()
        val about = open<AboutActivity>()
        val row = about.binding.aboutList.row("Choose a theme")
        assertEquals(listOf("Choose a theme", "System default"), texts(row))
        row.performClick()
        assertEquals(listOf("System default", "On", "Off"), choose("On"))

        // Using -1 as the fallback tells a missing key apart from any stored mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(about).getInt("dark_mode", -1))
        assertTrue(about.isFinishing)
        val restart = shadowOf(about).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, restart.component?.className)
        // Masks the flags so only FLAG_ACTIVITY_NO_ANIMATION is compared, whatever else the
        // restart sets.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, restart.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}
