/*
 * Lists passenger classes as stacked rows of "quantity x name", separated by a small spacer
 * drawable. Every call to setPassengerClasses clears and rebuilds the rows, even when the view
 * ends up hidden.
 */
package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.fensanix.features.tickets.api.PassengerClass
import com.fensanix.framework.util.addChildren
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.LayoutPassengerClassBinding

class PassengerClassesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private var bigTitle = false

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setPassengerClasses(classes: List<PassengerClass>, showSingle: Boolean = false) {
        // The view shows only for a non-empty list whose quantities add up to more than one, or
        // when showSingle is set. One class with quantity 1 hides it, while one class with
        // quantity 2 shows it.
        this.setVisible(classes.isNotEmpty() && (classes.sumBy { it.quantity } > 1 || showSingle))
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = R.drawable.spacer_2dp.resolveDrawable(context)
        removeAllViews()
        addChildren(classes.map {
            LayoutPassengerClassBinding.inflate(LayoutInflater.from(context), this, false).apply {
                passengerClassName.text = "${it.quantity} x ${it.name}"
                if (bigTitle) {
                    // The resolved dimension is applied as raw pixels through COMPLEX_UNIT_PX, so
                    // no further scaling happens here.
                    passengerClassName.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.passenger_title1_size.dimen(context))
                } else {
                    passengerClassName.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.passenger_body_size.dimen(context))
                }
            }
        })
    }
}
