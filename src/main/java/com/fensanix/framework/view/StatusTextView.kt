/*
 * Badge-style text view whose whole appearance follows status. Each assignment re-renders the
 * text, caps, font, background bubble and text colour. Status is a sealed hierarchy: five
 * subclasses default their label to a string from str, while Accent and Other default to empty.
 * Info and Accent share one bubble drawable tinted with different theme colours, and Other takes
 * the else branch.
 */
package com.fensanix.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.fensanix.framework.R
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.tintDrawable
import com.fensanix.locales.str

class StatusTextView : AppCompatTextView {

    /**
     * Only assigning a status triggers rerender. Changing label on the current status object does
     * not update the view, so assign a new instance instead.
     */
    var status: Status = Status.Other()
        set(value) {
            field = value
            rerender()
        }

    /**
     * Every constructor ends in the three-argument one, passing -1 as defStyleAttr when none is
     * given.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Renders at construction so that a view never given a status shows the Other style.
        rerender()
    }

    private fun rerender() {
        text = status.label
        // Size, caps, gravity, line spacing and font are reset on every render, replacing whatever
        // the layout XML set for them.
        setTextSize(14f)
        isAllCaps = status.allCaps
        gravity = Gravity.CENTER
        setLineSpacing(0f, 1.2f)
        typeface = ResourcesCompat.getFont(context, R.font.medium_font)
        when (status) {
            is Status.Success -> {
                background = resolveDrawable(R.drawable.bubble_success, context)
                setTextColor(resolveColor(R.attr.text_success_primary, context))
            }
            is Status.Error -> {
                background = resolveDrawable(R.drawable.bubble_error, context)
                setTextColor(resolveColor(R.attr.text_error_primary, context))
            }
            is Status.Warning -> {
                background = resolveDrawable(R.drawable.bubble_warning, context)
                setTextColor(resolveColor(R.attr.text_warning_primary, context))
            }
            is Status.Caution -> {
                background = resolveDrawable(R.drawable.bubble_caution, context)
                setTextColor(resolveColor(R.attr.text_caution_primary, context))
            }
            is Status.Info -> {
                // The !! throws if bubble_tooltip does not resolve. Info and Accent differ only in
                // the colour passed to tintDrawable and in the text colour.
                background = resolveDrawable(R.drawable.bubble_tooltip, context)!!.tintDrawable(resolveColor(R.attr.info_primary, context))
                setTextColor(resolveColor(R.attr.text_info_primary, context))
            }
            is Status.Accent -> {
                background = resolveDrawable(R.drawable.bubble_tooltip, context)!!.tintDrawable(resolveColor(R.attr.accent_primary, context))
                setTextColor(resolveColor(R.attr.text_accent_primary, context))
            }
            else -> {
                background = resolveDrawable(R.drawable.bubble_base2, context)
                setTextColor(resolveColor(R.attr.text_base2_primary, context))
            }
        }
    }

    /**
     * allCaps is fixed by subclass: true for all except Accent.
     */
    sealed class Status(open var label: String, var allCaps: Boolean) {
        /**
         * The default label is computed by str each time an instance is created without one.
         */
        class Success(override var label: String = str(R.string.status_success)) : Status(label, true)
        class Error(override var label: String = str(R.string.status_error)) : Status(label, true)
        class Warning(override var label: String = str(R.string.status_warning)) : Status(label, true)
        class Caution(override var label: String = str(R.string.status_caution)) : Status(label, true)
        class Info(override var label: String = str(R.string.status_info)) : Status(label, true)
        class Accent(override var label: String = "") : Status(label, false)
        class Other(override var label: String = "") : Status(label, true)
    }
}
