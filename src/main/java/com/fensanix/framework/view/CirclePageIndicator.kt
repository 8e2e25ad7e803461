package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The row of dots under a pager, one per page.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
