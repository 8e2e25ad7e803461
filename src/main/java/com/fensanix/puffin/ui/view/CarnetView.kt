/*
 * Shows a multi-trip ticket as a prompt of trips remaining and a row of small circles, one per
 * trip. setCarnet passes a ticket's original and remaining counts to populate. populate splits
 * them into used, in-progress and remaining trips, sets the prompt and rebuilds the circles. A
 * single-trip ticket hides the whole view instead.
 */
package com.fensanix.puffin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.tintDrawable
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.LayoutCarnetBinding
import com.google.android.flexbox.FlexboxLayout

class CarnetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCarnetBinding.inflate(layoutInflater, this, true)

    fun setCarnet(ticket: UserTicket, active: Boolean = true) {
        populate(ticket.originalQuantity, ticket.remainingQuantity, active)
    }

    fun populate(originalQuantity: Int, remainingQuantity: Int, active: Boolean) {
        if (originalQuantity == 1) {
            setVisible(false)
        } else {
            // The trip in progress on an active ticket is counted apart from used and remaining ones
            val used = (originalQuantity - remainingQuantity) - calcInc(active)
            val remaining = originalQuantity - used - calcInc(active)
            binding.carnetPrompt.text = str(R.string.ticket_trips_remaining, remaining, originalQuantity)
            setVisible(true)
            populateCarnets(used, remaining, active)
        }
    }

    private fun populateCarnets(used: Int, remaining: Int, active: Boolean) {
        binding.carnetLayout.removeAllViews()
        // The count remaining + used + inc always totals originalQuantity, and the old circles are
        // removed first so repeated calls don't stack.
        for (position in 0 until remaining + used + calcInc(active)) {
            // With used 1 and active, position 0 gets the shadow circle, position 1 the success
            // tint for the trip in progress, and positions 2 to 4 the tertiary tint; -1 marks a
            // used trip.
            val color = when {
                position == used && active -> R.attr.success_primary
                position < used -> -1
                else -> R.attr.text_base1_tertiary
            }
            binding.carnetLayout.addView(ImageView(binding.carnetLayout.context).apply {
                layoutParams = FlexboxLayout.LayoutParams(12.dip(this@CarnetView.context), 12.dip(this@CarnetView.context))
                if (color == -1) {
                    setImageDrawable(R.drawable.carnet_circle_shadow.resolveDrawable(this@CarnetView.context))
                } else {
                    val icon = R.drawable.carnet_circle.resolveDrawable(this@CarnetView.context)?.let {
                        if (color != -1) {
                            it.tintDrawable(color.resolveColor(this@CarnetView.context))
                        } else {
                            it
                        }
                    }
                    setImageDrawable(icon)
                }
            })
        }
    }
}

/**
 * Adds one extra trip for the ride in progress on an active ticket, and none otherwise.
 */
private fun calcInc(active: Boolean) : Int = if (active) 1 else 0
