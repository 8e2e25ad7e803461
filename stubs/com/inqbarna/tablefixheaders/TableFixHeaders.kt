// Stand-in for TableFixHeaders (com.inqbarna.tablefixheaders; no registry here serves the library): a scrolling table
// whose header row and header column stay in place. It lays out only the cells in view, asking the adapter for each
// with a recycled view of the same type; it scrolls by drag and by scrollTo/scrollBy, kept within the table.
package com.inqbarna.tablefixheaders

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter

class TableFixHeaders @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var scrollXPx = 0
    private var scrollYPx = 0
    /**
     * Cells are pooled by whatever type getItemViewType returns, and getViewTypeCount is never
     * asked; the real TableFixHeaders sizes its recycler from getViewTypeCount when an adapter is
     * set.
     */
    private val recycled = HashMap<Int, ArrayDeque<View>>()
    private val viewTypes = HashMap<View, Int>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    private val observer = object : DataSetObserver() {
        override fun onChanged() = requestLayout()
        override fun onInvalidated() = requestLayout()
    }

    var adapter: BaseTableAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            recycled.clear()
            removeAllViews()
            scrollXPx = 0
            scrollYPx = 0
            requestLayout()
        }

    val actualScrollX get() = scrollXPx
    val actualScrollY get() = scrollYPx

    private fun totalWidth(a: BaseTableAdapter) = (0 until a.getColumnCount()).sumOf { a.getWidth(it) }
    private fun totalHeight(a: BaseTableAdapter) = (0 until a.getRowCount()).sumOf { a.getHeight(it) }

    override fun scrollTo(x: Int, y: Int) {
        // kept as given until the first layout, when the table size is known
        scrollXPx = x
        scrollYPx = y
        if (width > 0) clampScroll()
        requestLayout()
    }

    private fun clampScroll() {
        val a = adapter ?: return
        scrollXPx = scrollXPx.coerceIn(0, maxOf(0, totalWidth(a) - (width - a.getWidth(-1))))
        scrollYPx = scrollYPx.coerceIn(0, maxOf(0, totalHeight(a) - (height - a.getHeight(-1))))
    }

    override fun scrollBy(x: Int, y: Int) = scrollTo(scrollXPx + x, scrollYPx + y)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val a = adapter
        val w = if (a == null) 0 else a.getWidth(-1) + totalWidth(a)
        val h = if (a == null) 0 else a.getHeight(-1) + totalHeight(a)
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every layout hands all cells back to the pool and asks the adapter again for each
        // visible cell, so getView runs for the whole view on every scroll step; the real table
        // keeps on-screen cells and asks only for the rows and columns that scroll in.
        for (i in 0 until childCount) getChildAt(i).let { v -> recycled.getOrPut(viewTypes[v] ?: 0) { ArrayDeque() }.add(v) }
        removeAllViewsInLayout()
        viewTypes.clear()
        val a = adapter ?: return
        clampScroll()
        val headerW = a.getWidth(-1)
        val headerH = a.getHeight(-1)
        val columns = visible(a.getColumnCount(), a::getWidth, scrollXPx, width - headerW)
        val rows = visible(a.getRowCount(), a::getHeight, scrollYPx, height - headerH)
        // content first, then the headers over it, then the corner over both
        for ((row, y) in rows) for ((column, x) in columns) place(a, row, column, headerW + x, headerH + y)
        for ((column, x) in columns) place(a, -1, column, headerW + x, 0)
        for ((row, y) in rows) place(a, row, -1, 0, headerH + y)
        place(a, -1, -1, 0, 0)
        recycled.clear()
    }

    /** The cells (index, offset from the fixed header) that show in a window of the given size at the given scroll. */
    private fun visible(count: Int, size: (Int) -> Int, scroll: Int, window: Int): List<Pair<Int, Int>> {
        val out = ArrayList<Pair<Int, Int>>()
        var start = 0
        for (i in 0 until count) {
            val s = size(i)
            if (start + s > scroll && start - scroll < window) out += i to (start - scroll)
            start += s
        }
        return out
    }

    private fun place(a: BaseTableAdapter, row: Int, column: Int, x: Int, y: Int) {
        val type = a.getItemViewType(row, column)
        val view = a.getView(row, column, recycled[type]?.removeFirstOrNull(), this)
        viewTypes[view] = type
        val w = a.getWidth(column)
        val h = a.getHeight(row)
        addViewInLayout(view, -1, view.layoutParams ?: LayoutParams(w, h), true)
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        view.layout(x, y, x + w, y + h)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = ev.x; lastY = ev.y; dragging = false }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - lastX) > touchSlop || Math.abs(ev.y - lastY) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = ev.x; lastY = ev.y }
            MotionEvent.ACTION_MOVE -> {
                scrollBy((lastX - ev.x).toInt(), (lastY - ev.y).toInt())
                lastX = ev.x; lastY = ev.y
            }
            // Lifting the finger stops the scroll at once; the real TableFixHeaders keeps flinging
            // with the release velocity.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
