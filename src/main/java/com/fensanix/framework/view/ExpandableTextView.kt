/*
 * Keeps a vertical layout whose text is capped to maxCollapsedLines lines while collapsed. A
 * change of text or a toggle press sets relayout, and the next onMeasure then measures twice: once
 * uncapped to count the lines, then again with the cap and the toggle shown when the text is too
 * long. Every other measure goes straight to LinearLayout.
 */
package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fensanix.framework.R

/**
 * Shows the first lines of its text (child R.id.expandable_text) until its toggle (child
 * R.id.expand_collapse) is pressed; the toggle is hidden when the text is short enough to show
 * whole.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView, isExpanded: Boolean)
    }

    private var textView: TextView? = null
    private var toggle: View? = null
    private var listener: OnExpandStateChangeListener? = null
    /**
     * Cleared at the start of the two-pass measure, so that measure runs once per change.
     */
    private var relayout = false

    var maxCollapsedLines = 8

    var isCollapsed = true
        private set

    var text: CharSequence?
        get() = textView?.text
        set(value) {
            relayout = true
            // New text always starts collapsed; onMeasure flips this back when the text fits.
            isCollapsed = true
            textView?.text = value
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            requestLayout()
        }

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById(R.id.expandable_text)
        toggle = findViewById(R.id.expand_collapse)
        toggle?.setOnClickListener {
            isCollapsed = !isCollapsed
            relayout = true
            requestLayout()
            // The second argument is true when the view has just been expanded.
            textView?.let { listener?.onExpandStateChanged(it, !isCollapsed) }
        }
    }

    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textView = textView
        if (!relayout || textView == null || visibility == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        relayout = false

        // Measure the whole text first to find out whether it needs collapsing at all
        toggle?.visibility = View.GONE
        textView.maxLines = Int.MAX_VALUE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: with the cap at 8, a 5-line text stops here, expanded and without a toggle,
        // while a 12-line text goes on.
        if (textView.lineCount <= maxCollapsedLines) {
            isCollapsed = false
            return
        }

        // When expanded, the uncapped maxLines from the first pass stays, so the whole text shows
        // above the toggle.
        if (isCollapsed) textView.maxLines = maxCollapsedLines
        toggle?.visibility = View.VISIBLE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
