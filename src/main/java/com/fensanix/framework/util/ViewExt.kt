/*
 * Extension functions and properties that shorten common Android view work: clicks, inflation,
 * keyboard, visibility, window insets, margins, resource lookups, animation and input error
 * styling. The `isVisible` property is the common path for visibility: `showIf`, `hideIf`,
 * `setTextWithVisibility` and `collapseHiddenChildren` all write through it. `childViews` supplies
 * the children that `collapseHiddenChildren` checks. Both inset helpers record the view's starting
 * padding or margins when they are called, so each later inset dispatch adds to that baseline
 * rather than to the previous result.
 */
package com.fensanix.framework.util

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Returns the receiver so calls can be chained; the clicked view passed to the listener is this
 * receiver, which is why it can be cast back to T.
 */
inline fun <reified T: View> T.onClick(crossinline listener: (T) -> Unit) =
    apply {
        setOnClickListener { listener(it as T) }
    }


/**
 * The receiver must be a ViewGroup, or the cast throws. With attach true, LayoutInflater returns
 * the parent rather than the inflated view, so T then has to match the parent.
 */
fun <T : View> View.inflate(@LayoutRes layoutRes: Int, attach: Boolean = false): T =
    LayoutInflater.from(this.context).inflate(layoutRes, this as ViewGroup, attach) as T

fun View.intersects(view2: View): Boolean {
    val thisLocation = IntArray(2)
    val otherLocation = IntArray(2)
    getLocationOnScreen(thisLocation)
    view2.getLocationOnScreen(otherLocation)
    // Uses measured sizes, so both views must have been measured; before that the rectangles have
    // zero size.
    val rectA = Rect(thisLocation[0], thisLocation[1], thisLocation[0] + measuredWidth, thisLocation[1] + measuredHeight)
    val rectB = Rect(otherLocation[0], otherLocation[1], otherLocation[0] + view2.measuredWidth, otherLocation[1] + view2.measuredHeight)
    // Rect.intersect overwrites rectA with the overlap and returns false when the two areas do not
    // touch.
    return rectA.intersect(rectB)
}

fun View.hideKeyboard(){
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
        // Inside apply, windowToken and clearFocus still resolve to the view, because
        // InputMethodManager has neither member.
        hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}

fun View.showKeyboard(){
    // Focus is requested first because the input method shows the keyboard for the focused view.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    requestFocus()
    inputMethodManager?.showSoftInput(this, 0)
}

/**
 * Finds all descendants of this view that are an instance of class [T]
 */
fun <T : View> View.findChildrenByClass(t: Class<T>): ArrayList<T> {
    // A receiver that is not a ViewGroup returns an empty list. A matching group adds itself and
    // is not searched further, so nested matches under it are not collected.
    val result = ArrayList<T>()
    (this as? ViewGroup)?.let { group ->
        if (t.isAssignableFrom(this.javaClass)) {
            result.add(this as T)
        } else {
            for (idx in 0 until group.childCount) {
                val child = group.getChildAt(idx)
                if (child is ViewGroup) {
                    result.addAll(child.findChildrenByClass(t))
                } else if (t.isAssignableFrom(child.javaClass)) {
                    //noinspection unchecked
                    result.add(child as T)
                }
            }
        }
    }
    return result
}

fun ViewGroup.removeViewsFrom(start: Int = 0) {
    // Example: 5 children and start 1 give a count of 3, so indices 1 to 3 are removed and the
    // last child stays. If the count falls outside 1 to childCount-1, nothing is removed.
    if (this.childCount - start - 1 in (1..childCount-1)) {
        this.removeViews(start, childCount - start - 1)
    }
}

/**
 * Each read builds a new sequence with its own index. generateSequence without a seed can be
 * iterated only once, so store it as a list if you need it twice.
 */
val View.childViews: Sequence<View>
    get() = if (this is ViewGroup) {
        var index = 0
        // getChildAt returns null past the last child, which ends the sequence
        generateSequence { getChildAt(index++) }
    } else {
        sequenceOf()
    }

/**
 * Throws if the view has no parent or its parent is not a View.
 */
val <T: View> T.parentView: View
    get() = this.parent as View

/**
 * The count is taken once, and index 0 is always removed because each removal shifts the rest
 * down. With zero decorations the range 0..-1 is empty.
 */
fun RecyclerView.removeAllItemDecorations() {
    (0..(itemDecorationCount - 1))
        .forEach { index ->
            this.removeItemDecorationAt(0)
        }
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Visible is read only as VISIBLE; the setter's mapping for false comes from asVisibility.
        visibility = value.asVisibility()
    }

fun <T: View> T.showIf(predicate: (T) -> Boolean) {
    isVisible = predicate(this)
}

fun <T: View> T.hideIf(predicate: (T) -> Boolean) {
    isVisible = !predicate(this)
}

/**
 * The callback runs once, at the first layout where the receiver has a positive measured width and
 * height. The listener then removes itself, so later layouts do not trigger it again.
 */
fun <T: View> T.afterMeasured(callback: T.() -> Unit){
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (measuredWidth > 0 && measuredHeight > 0) {
                removeOnLayoutChangeListener(this)
                callback()
            }
        }
    })
}

fun View.addSystemWindowInsetToPadding(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
) {
    // Captured once at call time. Example: initial top padding 16 and a top inset of 24 give 40 on
    // every dispatch, never 64.
    val initialPadding = listOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val (initialLeft, initialTop, initialRight, initialBottom) = initialPadding

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(
            initialLeft + (if (left) insets.systemWindowInsetLeft else 0),
            initialTop + (if (top) insets.systemWindowInsetTop else 0),
            initialRight + (if (right) insets.systemWindowInsetRight else 0),
            initialBottom + (if (bottom) insets.systemWindowInsetBottom else 0)
        )
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

fun View.addSystemWindowInsetToMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
) {
    // Layout params that are not MarginLayoutParams count as zero margins.
    val initialMargins = listOf(this.layoutParams.let { it as? MarginLayoutParams }?.leftMargin ?: 0,
            this.layoutParams.let { it as? MarginLayoutParams }?.topMargin ?: 0,
            this.layoutParams.let { it as? MarginLayoutParams }?.rightMargin ?: 0,
            this.layoutParams.let { it as? MarginLayoutParams }?.bottomMargin ?: 0)
    val (initialLeft, initialTop, initialRight, initialBottom) = initialMargins

    // Reassigning layoutParams makes the view lay out again. If the params are not
    // MarginLayoutParams, the margins are left untouched.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            (this as? MarginLayoutParams)?.setMargins(
                initialLeft + (if (left) insets.systemWindowInsetLeft else 0),
                initialTop + (if (top) insets.systemWindowInsetTop else 0),
                initialRight + (if (right) insets.systemWindowInsetRight else 0),
                initialBottom + (if (bottom) insets.systemWindowInsetBottom else 0))
        }
        insets
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun @receiver:DimenRes Int.dimen(context: Context): Float {
    return context.resources.getDimension(this)
}

@Suppress("NOTHING_TO_INLINE")
inline fun @receiver:DimenRes Int.dimension(context: Context): Float {
    return context.resources.getDimension(this)
}

@Suppress("NOTHING_TO_INLINE")
inline fun @receiver:DimenRes Int.dimensionPixels(context: Context): Int {
    return context.resources.getDimensionPixelSize(this)
}

fun View.dimen(@DimenRes resId: Int) = resources.getDimension(resId)
fun View.dimension(@DimenRes resId: Int) = resources.getDimension(resId)
fun View.dimensionPixels(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

/**
 * Uses the resources overload that takes no theme.
 */
fun View.color(@ColorRes resId: Int) = resources.getColor(resId)

fun TextView.setTextWithVisibility(str: String?) {
    setText(str)
    // A null or blank string hides the view; the text is still set.
    isVisible = !str.isNullOrBlank()
}

/**
 * Hides the view if it has no visible children; returns whether the view is visible afterwards.
 */
fun View.collapseHiddenChildren(): Boolean {
    // A view with no children, including any non-ViewGroup, gives all() true and is therefore
    // hidden.
    isVisible = !this.childViews.all { !it.isVisible  }
    return isVisible
}

/** Update the margin of the view passing the desired values in an Rect object
 */
fun View.updateMargin(rect: Rect) =
    updateMargin(rect.left, rect.top, rect.right, rect.bottom)

/**
 * Each omitted side defaults to its current margin; for example, updateMargin(top = 8) changes
 * only the top.
 */
fun View.updateMargin(
        left: Int = (this.layoutParams).let { it as? MarginLayoutParams }?.leftMargin ?: 0,
        top: Int = (this.layoutParams).let { it as? MarginLayoutParams }?.topMargin ?: 0,
        right: Int = (this.layoutParams).let { it as? MarginLayoutParams }?.rightMargin ?: 0,
        bottom: Int = (this.layoutParams).let { it as? MarginLayoutParams }?.bottomMargin ?: 0
) {
    this.layoutParams = (this.layoutParams as ViewGroup.LayoutParams).apply {
        (this as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }
}

/**
 * onComplete receives this view when the animation ends; the start and repeat events are ignored.
 */
fun View.animate(@AnimRes res: Int, onComplete: (View) -> Unit = {}) {
    AnimationUtils.loadAnimation(context, res).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                onComplete(this@animate)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        startAnimation(this)
    }
}

/**
 * Places the cursor after the last character.
 */
fun EditText.selectEnd() = setSelection(length())
fun EditText.selectStart() = setSelection(0)

/**
 * Null restores the normal background and clears the error. A blank string only switches to the
 * error border and sets no message.
 */
fun EditText.showError(errorStr: String? = null) {
    if (errorStr != null) {
        setBackgroundResource(R.drawable.input_background_error_bordered_primary)
        if (errorStr.isNotBlank()) error = errorStr
    } else {
        setBackgroundResource(R.drawable.input_background_bordered_primary)
        error = null
    }
}

/**
 * The background and error are applied to the inner EditText, not to the TextInputLayout's own
 * error field.
 */
fun TextInputLayout.showError(errorStr: String? = null, hideIcon: Boolean = true) {
    if (errorStr != null) {
        editText?.setBackgroundResource(R.drawable.input_background_error_bordered_primary)
        if (errorStr.isNotBlank()) {
            if (hideIcon) {
                // Passing a null drawable shows the message without an error icon.
                editText?.setError(errorStr, null)
            } else {
                editText?.error = errorStr
            }
        }
    } else {
        editText?.setBackgroundResource(R.drawable.input_background_bordered_primary)
        editText?.error = null
    }
}

/**
 * A null argument resets the text to a plain string, which drops any earlier highlight spans.
 * Otherwise the text is rebuilt with the theme colour caution_primary.
 */
fun TextView.highlight(highlight: String? = null) =
        with(this) {
            highlight?.let {
                text = text.toString().highlight(it, R.attr.caution_primary.resolveColor(context))
            } ?: kotlin.run { text = text.toString() }
        }

/**
 * If the receiver is not a ViewGroup, the bindings' root views are not added anywhere.
 */
fun View.addChildren(views: List<ViewBinding>) {
    for (view in views) {
        (this as? ViewGroup)?.addView(view.root)
    }
}


/**
 * Lets `group += listOf(a, b)` append the views in list order.
 */
operator fun ViewGroup.plusAssign(views: List<View>) {
    for (view in views) {
        addView(view)
    }
}
