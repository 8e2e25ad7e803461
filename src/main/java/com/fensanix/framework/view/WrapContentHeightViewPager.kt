/*
 * ViewPager whose height wraps its tallest child instead of taking the height its parent offers.
 */
package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

import com.fensanix.framework.util.childViews

class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // find the tallest view in the pager
        var height = 0
        for (v in childViews) {
            // The parent's width spec is passed through, but height is UNSPECIFIED, so each child
            // reports its natural height.
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = v.measuredHeight
            if (h > height) {
                height = h
            }
        }

        // Height becomes an exact spec of the tallest child. Children of 120 and 180 give 180, and
        // no children give 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
