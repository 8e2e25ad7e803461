// Stand-in for chuross' ExpandableLayout (com.github.chuross.library; no registry here serves the library): a
// FrameLayout that shows its content expanded or collapses it to no height, animating between the two over duration
// ms; starts collapsed, as the library does by default.
package com.github.chuross.library

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface OnExpandListener {
        fun onExpanded(view: ExpandableLayout)
        fun onCollapsed(view: ExpandableLayout)
    }

    var duration = 300L
    var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    var expandListener: OnExpandListener? = null

    /** 0 collapsed, 1 expanded; in between while animating. */
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    private var expanded = false

    /** Setting it changes the state at once, without animating. */
    var isExpanded: Boolean
        get() = expanded
        set(value) {
            animator?.cancel()
            expanded = value
            fraction = if (value) 1f else 0f
            requestLayout()
        }

    fun expand() = animateTo(true)

    fun collapse() = animateTo(false)

    fun toggle() = if (expanded) collapse() else expand()

    private fun animateTo(expanded: Boolean) {
        if (expanded == this.expanded) return
        this.expanded = expanded
        animator?.cancel()
        animator = ValueAnimator.ofFloat(fraction, if (expanded) 1f else 0f).apply {
            duration = this@ExpandableLayout.duration
            interpolator = this@ExpandableLayout.interpolator
            addUpdateListener {
                fraction = it.animatedValue as Float
                requestLayout()
                if (it.animatedFraction == 1f) {
                    if (expanded) expandListener?.onExpanded(this@ExpandableLayout) else expandListener?.onCollapsed(this@ExpandableLayout)
                }
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * fraction))
    }
}
