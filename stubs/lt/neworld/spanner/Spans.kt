// Stand-in for lt.neworld.spanner's Span and Spans (no registry here serves the library): recipes for android.text
// spans (bold, underline, foreground colour, absolute size in px, click), each making a new span object where used.
package lt.neworld.spanner

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

class Span(private val factory: () -> Any) {
    fun build(): Any = factory()
}

object Spans {
    @JvmStatic fun bold() = Span { StyleSpan(Typeface.BOLD) }

    @JvmStatic fun italic() = Span { StyleSpan(Typeface.ITALIC) }

    @JvmStatic fun underline() = Span { UnderlineSpan() }

    @JvmStatic fun foreground(color: Int) = Span { ForegroundColorSpan(color) }

    @JvmStatic fun sizePX(px: Int) = Span { AbsoluteSizeSpan(px) }

    /** A clickable span that keeps the text's own look (no link colour or underline), as the library's does. */
    @JvmStatic fun click(listener: View.OnClickListener) = Span {
        object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
            override fun updateDrawState(ds: TextPaint) {}
        }
    }
}
