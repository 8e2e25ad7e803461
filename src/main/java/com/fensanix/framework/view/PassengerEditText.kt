/*
 * Stacks a full-width EditText above a full-width error TextView, both created in code, so a
 * layout declares only this view and its hint.
 */
package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field with its error message shown underneath; the layout's `android:hint` is the field's hint.
 */
class PassengerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText = AppCompatEditText(context)

    private val errorText = TextView(context).apply {
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only android:hint is read, at index 0, and the styled array is recycled at once, so it
        // must not be touched afterwards. A missing hint attribute leaves the hint null.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            editText.hint = getText(0)
            recycle()
        }
    }

    /**
     * Shows the message under the field, or hides it when null.
     */
    fun showError(error: String?) {
        errorText.text = error
        // An empty string hides the message the same way null does.
        errorText.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
