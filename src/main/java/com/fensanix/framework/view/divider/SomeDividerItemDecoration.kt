/*
 * Reserves a gap after each chosen item in getItemOffsets and paints the divider into it in
 * onDraw. Both go through drawsAfter, so the space and the drawing always match. A vertical list
 * gets a gap below the item as tall as the drawable's intrinsic height, and a horizontal one gets
 * a gap to its right as wide as its intrinsic width. With no drawable the decoration reserves
 * nothing and draws nothing.
 */
package com.fensanix.framework.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider drawn after the items for which [showDivider] (position, holder, adapter) returns
 * true. [dividerDrawableId] -1 takes the theme's list divider; with [showLastDivider] false the
 * last item never gets one.
 */
open class SomeDividerItemDecoration(
    context: Context,
    private val orientation: Int = DividerItemDecoration.VERTICAL,
    @DrawableRes dividerDrawableId: Int = -1,
    private val showLastDivider: Boolean = true,
    val showDivider: (Int, RecyclerView.ViewHolder, RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Boolean = { _, _, _ -> true }
) : RecyclerView.ItemDecoration() {

    // Resolved once at construction; the theme lookup can yield null, which switches the
    // decoration off.
    private val divider: Drawable? = if (dividerDrawableId != -1) {
        ContextCompat.getDrawable(context, dividerDrawableId)
    } else {
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
            getDrawable(0).also { recycle() }
        }
    }

    // Reused for every child in onDraw, so drawing allocates no rectangle.
    private val bounds = Rect()

    @Suppress("UNCHECKED_CAST")
    private fun drawsAfter(view: View, parent: RecyclerView): Boolean {
        // With no adapter attached, no item gets a divider; the cast does not check the holder
        // type.
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return false
        val position = parent.getChildAdapterPosition(view)
        // Children without an adapter position get neither a divider nor a gap.
        if (position == RecyclerView.NO_POSITION) return false
        // Example: with 5 items and showLastDivider false, position 4 returns false before
        // showDivider is even asked.
        if (!showLastDivider && position == adapter.itemCount - 1) return false
        val holder = parent.getChildViewHolder(view) ?: return false
        return showDivider(position, holder, adapter)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        if (drawable == null || !drawsAfter(view, parent)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!drawsAfter(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == DividerItemDecoration.VERTICAL) {
                // The divider's bottom edge sits on the bottom of the item's decorated bounds,
                // which already include the gap from getItemOffsets. Adding translationY keeps it
                // moving with the item during animations.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // Spans the list's width inside its left and right padding.
                drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                // The same layout turned sideways: the divider fills the gap at the item's right
                // edge, inside the top and bottom padding.
                drawable.setBounds(right - drawable.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
        canvas.restore()
    }
}
