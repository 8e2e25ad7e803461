/*
 * Opens the licences screen from its settings row and checks that the text names libraries with
 * their licence texts, and that three of the names come in a set order.
 */
package com.fensanix.features.licence

import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.features.about.tapInSettings
import com.fensanix.features.licence.ui.activity.LicencesActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A8: the third-party licences, from the settings list. */
@RunWith(RobolectricTestRunner::class)
class LicencesTest {

    @Test
    fun theLicencesRowListsEachLibraryByNameWithItsLicence() {
        phone()
        val text = texts(open<LicencesActivity>(tapInSettings("Licences"))).joinToString("\n")
        // The whole text is the failure message, so a missing entry shows what was there instead.
        assertTrue(text, listOf("Dagger:", "Stripe Android:", "Apache License, Version 2.0", "Permission is hereby granted").all { it in text })
        // Compares the positions where the three names first appear, in this order.
        assertTrue(text.indexOf("Airbnb Lottie") < text.indexOf("ZXing") && text.indexOf("ZXing") < text.indexOf("jsonapi"))
    }
}
