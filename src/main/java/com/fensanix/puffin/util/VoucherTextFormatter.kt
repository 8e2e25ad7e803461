package com.fensanix.puffin.util

import android.text.Editable
import android.widget.EditText

import com.fensanix.framework.view.TextWatcherWrapper

import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Formats text Input edit text according to case (always upper) and voucher code format spec (groups of 4 characters separated by a dash).
 */
class VoucherTextFormatter(val codeInput: EditText) : TextWatcherWrapper() {

    private var spaceDeleted = false

    /**
     * Records whether the edit removes exactly one dash separator, so afterTextChanged can step
     * the cursor back over it.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        val deleted = charSequence.subSequence(start, start + count).toString()
        spaceDeleted = "\u2013" == deleted
    }

    override fun afterTextChanged(editable: Editable) {
        // The listener is removed while rewriting the text, otherwise setText would re-enter
        // afterTextChanged.
        codeInput.removeTextChangedListener(this)

        // Deal with cursor position
        val start = codeInput.selectionStart
        val text = formatText(editable)
        codeInput.setText(text)
        // Shifts the cursor by the length change from formatting, capped at the text end; typing
        // the fifth character of "ABCD" adds a dash, moving it one further.
        val pos = min(start + (text.length - editable.length), codeInput.length())
        codeInput.setSelection(max(0, pos))

        // Ensure the cursor moves backwards when a dash is removed
        if (spaceDeleted) {
            // Without this step the reformatted text puts the dash back and the cursor stays after
            // it, so backspace would appear to do nothing.
            codeInput.setSelection(codeInput.selectionStart - 1)
            spaceDeleted = false
        }

        codeInput.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    private fun formatText(text: CharSequence): String {
        val upperCase = text.toString().toUpperCase(Locale.ROOT)
        // Dashes and any other non-alphanumerics are stripped before regrouping, so pasted or
        // partly formatted input is normalised the same way.
        val onlyAlphaNumeric = upperCase.replace(("[^0-9A-Z]").toRegex(), "")
        // Groups of four joined by an en dash (U+2013), e.g. "ABCDEFGHI" becomes "ABCD–EFGH–I".
        return onlyAlphaNumeric.chunked(4).joinToString(separator = "\u2013")
    }
}
