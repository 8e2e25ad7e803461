package com.fensanix.moose.ui.widget.favouritestop

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteStopWidgetPreferencesTest {

    private val preferences = FavouriteStopWidgetPreferences(ApplicationProvider.getApplicationContext())

    @Test
    fun configurationSurvivesALayoutChangeAndEachWidgetKeepsItsOwn() {
        preferences.setConfiguration(7, FavouriteStopWidgetPreferences.THEME_LIGHT, 40, "High Street", "/stops/1", "bus")
        preferences.setWideLayout(7, false)
        preferences.setConfiguration(9, FavouriteStopWidgetPreferences.THEME_DARK, 100, "Station", "/stops/2", "bus")

        assertEquals(FavouriteStopWidgetPreferences.THEME_LIGHT, preferences.getTheme(7))
        assertEquals(40, preferences.getOpacity(7))
        assertEquals("High Street", preferences.getStopTitle(7))
        assertEquals("/stops/1", preferences.getStopLink(7))
        assertFalse(preferences.isWideLayout(7))
        assertTrue(preferences.isWideLayout(9))
        assertEquals(setOf(7, 9), preferences.getWidgetIds().toSet())
    }

    @Test
    fun aDeletedOrUnknownWidgetFallsBackToTheDefaults() {
        preferences.setConfiguration(3, FavouriteStopWidgetPreferences.THEME_LIGHT, 10, "Bridge", "/stops/3", "tram")
        preferences.delete(3)

        assertFalse(preferences.isValidId(3))
        assertEquals(FavouriteStopWidgetPreferences.THEME_DARK, preferences.getTheme(3))
        assertEquals(100, preferences.getOpacity(3))
        assertEquals("", preferences.getStopLink(3))
    }
}
