/*
 * Robolectric tests of the terms gate shown on a first start, and of the terms text it links to.
 * firstStart launches LaunchActivity and opens the screen that it starts, which must be
 * TermsActivity. It returns once the activity's terms property is no longer null. The tests then
 * toggle the checkbox or follow the prompt's clickable link.
 */
package com.fensanix.features.terms

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.fensanix.AppRun.open
import com.fensanix.AppRun.phone
import com.fensanix.AppRun.texts
import com.fensanix.AppRun.waitFor
import com.fensanix.LaunchActivity
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U1, U2: the terms gate at the first start, and the terms text it links to. */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    /**
     * Runs phone() first so that the launch is a first start, which sends it to the terms gate.
     */
    private fun firstStart(): TermsActivity {
        phone()
        val terms = open<TermsActivity>(shadowOf(open<LaunchActivity>()).nextStartedActivity)
        // The terms load asynchronously; the views are read only after they have arrived.
        waitFor { terms.terms != null }
        return terms
    }

    @Test
    fun continueStaysOffUntilTheTermsAreTickedAndOffAgainWhenUnticked() {
        val terms = firstStart()
        val tick = terms.findViewById<TextView>(R.id.terms_checkbox)
        val next = terms.findViewById<TextView>(R.id.terms_continue)
        // Two clicks return the box to unticked, so the button must follow the box both ways.
        assertFalse(next.isEnabled)
        tick.performClick()
        assertTrue(next.isEnabled)
        tick.performClick()
        assertFalse(next.isEnabled)
    }

    @Test
    fun theTermsLinkShowsTheServersTermsText() {
        val terms = firstStart()
        val prompt = terms.findViewById<TextView>(R.id.terms_prompt)
        (prompt.text as Spanned).getSpans(0, prompt.text.length, ClickableSpan::class.java).single().onClick(prompt)

        // The link's single ClickableSpan starts the terms reader; its text must begin with the
        // heading and contain the body line.
        val read = open<ViewTermsActivity>(shadowOf(terms).nextStartedActivity)
        assertTrue(waitFor { texts(read).any { it.startsWith("Terms of travel") && "Keep your phone charged" in it } })
        assertEquals("Terms and conditions", read.title)
    }
}
