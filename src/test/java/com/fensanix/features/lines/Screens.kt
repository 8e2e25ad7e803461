/*
 * Holds one helper that opens a screen, with an optional intent, and asserts that it comes to show
 * all the given texts within AppRun's wait.
 */
package com.fensanix.features.lines

import android.app.Activity
import android.content.Intent
import com.fensanix.AppRun.open
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.waitFor
import org.junit.Assert.assertTrue

/** What the moose job tests share: opening a screen and waiting until it shows the texts. */
object Screens {

    /** Opens the screen and waits until it shows every one of the texts. */
    inline fun <reified T : Activity> showing(intent: Intent?, vararg wanted: String): T {
        val screen = open<T>(intent)
        // The awaited texts are the failure message; with no texts given, containsAll is true at
        // once.
        assertTrue(wanted.toList().toString(), waitFor { shown(screen).containsAll(wanted.toList()) })
        return screen
    }
}

