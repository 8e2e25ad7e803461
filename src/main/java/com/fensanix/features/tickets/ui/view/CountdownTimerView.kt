/*
 * Shows the time left until expiryDate as day, hour, minute and second fields. Assigning
 * expiryDate is the only trigger: the setter calls bindViews, which measures from the current
 * clock once, fills the four numbers and recolours the labels together.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.util.AttributeSet
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.IncludeCountdownContainerBinding
import com.google.android.flexbox.FlexboxLayout
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period
import org.joda.time.PeriodType

class CountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : FlexboxLayout(context, attrs, 0) {
    init {
        // Runs before the binding below is inflated, because init blocks and property initializers
        // execute in source order.
        removeAllViews()
    }

    private val binding = IncludeCountdownContainerBinding.inflate(layoutInflater, this)

    private fun bindViews() {
        // PeriodType.dayTime drops years, months and weeks, so a long wait shows as a count of
        // days, such as 40 days.
        val period = Period(DateTime.now(), expiryDate.withZone(DateTimeZone.getDefault()),
            PeriodType.dayTime())

        val days = period.days
        val hours = period.hours
        val minutes = period.minutes
        val seconds = period.seconds

        binding.days.text = str(R.string.countdown_format, days)
        binding.hours.text = str(R.string.countdown_format, hours)
        binding.minutes.text = str(R.string.countdown_format, minutes)
        binding.seconds.text = str(R.string.countdown_format, seconds)

        // Example: 0 d 0 h 59 m picks the error colour, while 0 d 1 h 0 m keeps the base colour.
        val labelColor = if (days == 0 && hours == 0) {
            R.attr.error_primary.resolveColor(context)
        } else {
            R.attr.text_base1_primary.resolveColor(context)
        }

        // Eleven views share one colour: the four numbers, their four titles and three separators.
        arrayOf(binding.days, binding.daysTitle, binding.daysSeparator, binding.hours, binding.hoursTitle, binding.hoursSeparator, binding.minutes, binding.minutesTitle, binding.minutesSeparator, binding.seconds, binding.secondsTitle).forEach {
            it.setTextColor(labelColor)
        }
    }

    /**
     * The initializer does not run the setter, so the fields are only filled after the first
     * assignment.
     */
    var expiryDate: DateTime = org.joda.time.DateTime.now()
        set(value) {
            field = value
            bindViews()
        }
}
