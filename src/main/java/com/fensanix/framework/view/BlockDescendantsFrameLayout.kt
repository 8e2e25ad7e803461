/*
 * Keeps child views visible but inert: keyboard focus cannot land on any descendant, and no touch
 * gesture reaches them.
 */
package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that takes every touch for itself, so its children show but never react.
 */
class BlockDescendantsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Intercepting already at ACTION_DOWN means children never see any part of a gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
