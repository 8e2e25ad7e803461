/*
 * Shows one LineTextView per entry of lines in a wrapping FlexboxLayout, and rebuilds every child
 * through populate whenever lines is assigned. Styled attributes read in init set the text size,
 * the spacer divider, the left margin and the background. A global flag can then replace the
 * background and set a negative margin. As the flexbox lays out each row, onNewFlexLineAdded sets
 * the gaps between items. Setting rowsVisible later removes the children of trailing rows, or
 * rebuilds them all with an animation.
 */
package com.fensanix.moose.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.fensanix.features.lines.api.Line
import com.fensanix.moose.R
import com.fensanix.moose.di.MooseConstants
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import kotlin.math.min

class LineListView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    FlexboxLayout(context, attributeSet, defStyleAttr) {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    var leftMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        resources.displayMetrics
    ).toInt()

    // -1 shows every row again; any other value drops the rows from that index on
    var rowsVisible = -1
        set(value) {
            field = value

            // Posting defers the work until after pending layout, so flexLines matches the current
            // children.
            post {
                if (value == -1) {
                    // Restoring animates the bounds of the rebuilt children over 150 ms, and
                    // ordering 0 plays the transitions together.
                    TransitionManager.beginDelayedTransition(this, TransitionSet().apply {
                        addTransition(ChangeBounds())
                        setDuration(150)
                        setOrdering(0)
                    })

                    populate()
                } else {
                    // If the requested row does not exist there is nothing to remove.
                    val firstIndex = flexLines.getOrNull(value)?.firstIndex ?: return@post
                    // Counts the children from the row's first index to the end of the last row,
                    // capped by childCount. Example: rows start at 0, 3 and 6, the last row holds
                    // 2 items, and childCount is 8. For value 1, firstIndex is 3 and the end is
                    // min(8, 8) = 8, so 5 views are removed.
                    val itemCount = min(flexLines.last().firstIndex + flexLines.last().itemCount, childCount) - firstIndex

                    if (firstIndex >= 0 && firstIndex + itemCount <= childCount) {
                        try {
                            removeViews(firstIndex, itemCount)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

    var rowCount = 0
        get() = flexLines.size
        private set

    private var textSize = 0f

    /**
     * Only assigning a new list triggers a rebuild; changing the existing list in place does not.
     */
    var lines: ArrayList<Line> = ArrayList()
        set(value) {
            field = value
            populate()
        }

    var showAlertIcon = true

    var lineBackgroundDrawable = R.drawable.line_bubble

    private var spacer = R.drawable.spacer_4dp

    init {
        val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.LineListView, 0, 0)

        // Falls back to the ltv_textSize dimension when the attribute is absent.
        textSize = attributes.getDimension(R.styleable.LineListView_llv_textSize, resources.getDimension(R.dimen.ltv_textSize))
        spacer = attributes.getResourceId(R.styleable.LineListView_llv_spacer, spacer)

        leftMargin = attributes.getDimensionPixelSize(R.styleable.LineListView_llv_leftMargin, leftMargin)
        lineBackgroundDrawable = attributes.getResourceId(R.styleable.LineListView_llv_lineBackgroundDrawable, R.drawable.line_bubble)

        attributes.recycle()

        // With the flag set, items overlap by 25dp. Because leftMargin is then nonzero, populate
        // adds no vertical dividers.
        if (MooseConstants.rhombusEnabled) {
            lineBackgroundDrawable = R.drawable.rhombus
            leftMargin = -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                25f,
                resources.displayMetrics
            ).toInt()
        }
    }

    /**
     * Clears all children, then adds one LineTextView per line, each given a single-element list
     * plus the current background, alert-icon flag and pixel text size. Spacer dividers always sit
     * between rows, but between items only when leftMargin is 0.
     */
    fun populate() {
        removeAllViews()
        flexWrap = FlexWrap.WRAP
        dividerDrawableHorizontal = resources.getDrawable(spacer)
        showDividerHorizontal = SHOW_DIVIDER_MIDDLE
        if (leftMargin == 0) {
            dividerDrawableVertical = resources.getDrawable(spacer)
            showDividerVertical = SHOW_DIVIDER_MIDDLE
        }
        alignContent = AlignContent.SPACE_BETWEEN
        lines.forEach { line ->
            val lineTextView = LineTextView(context).apply {
                lineBackgroundDrawable = this@LineListView.lineBackgroundDrawable
                showAlertIcon = this@LineListView.showAlertIcon
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LineListView.textSize)
                lines = arrayListOf(line)
            }
            this@LineListView.addView(lineTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onNewFlexLineAdded(flexLine: FlexLine?) {
        super.onNewFlexLineAdded(flexLine)

        // every item in the row gets the left margin except the row's first one
        flexLine?.let {
            // Covers indices firstIndex through firstIndex + itemCount - 1. For example,
            // firstIndex 3 with 4 items covers children 3 to 6.
            for (i in it.firstIndex until it.firstIndex + it.itemCount) {
                val child = getChildAt(i)
                val layoutParams = child?.layoutParams as LayoutParams
                layoutParams.leftMargin = leftMargin
            }
            // Resetting the row's first child afterwards keeps each row flush with the start edge.
            val lastChild = getChildAt(it.firstIndex)
            val lastLayoutParams = lastChild?.layoutParams as LayoutParams
            lastLayoutParams.leftMargin = 0
        }
    }
}
