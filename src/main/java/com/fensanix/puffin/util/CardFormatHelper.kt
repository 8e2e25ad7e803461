package com.fensanix.puffin.util

import android.content.Context
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str
import com.fensanix.puffin.R
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * Formats card display text with theme-aware colors.
 * - "ending in" and last4: uses primary text color
 * - "Expiry:" and date: uses primary text color (error color if expired)
 */
object CardFormatHelper {

    /**
     * Formats card display text with theme-aware colors.
     */
    fun formatCardDisplay(
        context: Context,
        expiryMonth: String? = null,
        expiryYear: String? = null,
        last4: String,
        expired: Boolean,
    ): CharSequence {
        // Theme-aware colors
        val primaryTextColor = R.attr.text_base1_primary.resolveColor(context)

        // Date color depends on expired status
        val dateColor = if (expired) R.attr.error_primary.resolveColor(context) else primaryTextColor
        // Built before the null check, but only appended when both parts are present, so "null"
        // never reaches the display.
        val expiryDate = "$expiryMonth/$expiryYear"

        val endingInText = str(R.string.payment_method_ending_in)
        val expiryLabel = str(R.string.payment_method_expiry)

        val display = Spanner(endingInText)
            .append(" ")
            .append(last4, Spans.foreground(primaryTextColor), Spans.bold())

        // Without both expiry parts, only the "ending in" text and last4 are shown.
        if (expiryYear != null && expiryMonth != null) {
            display.append(" ")
                .append(expiryLabel)
                .append(" ")
                .append(expiryDate, Spans.foreground(dateColor), Spans.bold())
        }
        return display
    }
}
