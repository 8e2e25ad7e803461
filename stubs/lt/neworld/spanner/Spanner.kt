// Stand-in for lt.neworld.spanner's Spanner (no registry here serves the library): a SpannableStringBuilder that
// appends text with spans, or puts spans on every occurrence of a text already in it, each with its own span objects.
package lt.neworld.spanner

import android.text.SpannableStringBuilder
import android.text.Spanned

class Spanner(text: CharSequence = "") : SpannableStringBuilder(text) {

    override fun append(text: CharSequence?): Spanner {
        super.append(text)
        return this
    }

    /** Appends text, with the spans over it. */
    fun append(text: CharSequence?, vararg spans: Span): Spanner {
        val start = length
        super.append(text ?: "")
        spans.forEach { setSpan(it.build(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /** Puts the spans on every occurrence of search; a null or empty search changes nothing. */
    fun span(search: String?, vararg spans: Span): Spanner {
        if (search.isNullOrEmpty()) return this
        val text = toString()
        var at = text.indexOf(search)
        while (at >= 0) {
            spans.forEach { setSpan(it.build(), at, at + search.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            at = text.indexOf(search, at + search.length)
        }
        return this
    }
}
