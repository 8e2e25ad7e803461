/*
 * Fills one journey-plan row from a Plan: departure and arrival times from the first and last
 * legs, a caution when the plan leaves on a later day than the search, the walking time and step
 * count, the number of changes, the total duration, and a row click handler. Because the holder is
 * recycled, bind runs again for each plan, so every view whose visibility or text depends on the
 * plan is reset or rewritten on each call. The walking summary is handed to setWalkingDuration
 * once the legs have been summed.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.journeyplanner.api.Plan
import com.fensanix.framework.util.DateConstants
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyPlannerPlanBinding
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType
import kotlin.math.ceil

class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListJourneyPlannerPlanBinding.bind(itemView)

    private val departureTime = binding.planDepartureTime
    private val arrivalTime = binding.planArrivalTime
    private val changes = binding.planChanges
    private val changesLayout = binding.changesLayout
    private val duration = binding.planDuration
    private val walkingDuration = binding.walkingDuration
    private val walkingLayout = binding.walkingDistanceLayout
    private val cautionFuturePlan = binding.cautionFuturePlan

    fun bind(plan: Plan, searchDate: DateTime, click: () -> Unit) {
        // The plan must have at least one leg, or first() and last() throw.
        val departureDateTime = DateTime(plan.legs.first().departureDateTime)
        val arrivalDateTime = DateTime(plan.legs.last().arrivalDateTime)

        departureTime.text = DateConstants.TIME_FORMAT.print(departureDateTime)
        arrivalTime.text = DateConstants.TIME_FORMAT.print(arrivalDateTime)

        // Hidden first so that a warning shown for a previously bound plan does not stay on this
        // recycled row.
        cautionFuturePlan.setVisible(false)
        val today = DateTime.now().withTimeAtStartOfDay()
        val searchDateTomorrow = searchDate.plusDays(1).withTimeAtStartOfDay()
        val searchDatePlus2 = searchDate.plusDays(2).withTimeAtStartOfDay()

        // The caution shows only when the plan departs after midnight ending the search day.
        // Example: a search on Monday 10:00 gives Tuesday 00:00, so a Tuesday 08:00 departure
        // shows it and a Monday 23:00 departure does not.
        if (departureDateTime.isAfter(searchDateTomorrow)) {
            cautionFuturePlan.setVisible(true)

            // "Tomorrow" wording is used only when the search date is today and the departure is
            // no later than the start of the day after tomorrow. Every other case shows the
            // departure date.
            if (searchDateTomorrow.isEqual(today.plusDays(1)) && !departureDateTime.isAfter(searchDatePlus2)) {
                cautionFuturePlan.text = str(R.string.jp_this_journey_departs, str(R.string.jp_tomorrow))
            } else {
                cautionFuturePlan.text = str(
                    R.string.jp_this_journey_departs,
                    departureDateTime.asDateDisplay()
                )
            }

            cautionFuturePlan.setVisible(true)
        }

        // Walking legs add their length in seconds. Any other leg counts as a ride only when it
        // has stops.
        var totalWalkingDurationInSeconds = 0
        var total = 0
        val list = mutableListOf<String>()
        plan.legs.forEach { leg ->
            if (leg.mode == "walk") {
                totalWalkingDurationInSeconds += Interval(
                    DateTime(leg.departureDateTime),
                    DateTime(leg.arrivalDateTime)
                ).toPeriod(PeriodType.seconds()).seconds
            } else {
                if (leg.stops.isNotEmpty()) {
                    total++
                    list.add(leg.mode)
                }
            }
        }

        // Rounded up, so 61 seconds shows as 2 minutes.
        val totalWalkingDurationInMinutes = ceil(totalWalkingDurationInSeconds / 60.0).toInt()
        setWalkingDuration(totalWalkingDurationInMinutes, plan.paces)

        // Changes are rides minus one, so 3 rides give 2 changes. No rides means the plan is only
        // walking.
        when (total) {
            0 -> changes.text = str(R.string.jp_walking)
            1 -> changes.text = str(R.string.jp_direct)
            else -> changes.text = plu(R.plurals.changes, total - 1, total - 1)
        }

        changesLayout.setVisible(false)
        changes.setVisible(true)

        // PeriodType.time() keeps everything in hours, minutes and seconds, so a trip longer than
        // a day still shows as hours.
        val totalDuration = Interval(departureDateTime, arrivalDateTime)
        val period = totalDuration.toPeriod(PeriodType.time())
        val hours = period.hours
        var minutes = period.minutes
        // Leftover seconds round the minutes up, so 1 h 20 min 30 s shows as 1 h 21 min. A
        // zero-length plan leaves the text empty.
        if (period.seconds > 0) minutes += 1
        duration.text = buildString {
            if (hours > 0) append(plu(R.plurals.duration_hour, hours, hours))
            if (minutes > 0) {
                if (hours > 0) append(" ")
                append(plu(R.plurals.duration_minute, minutes, minutes))
            }
        }

        itemView.setOnClickListener { click() }
    }


    /**
     * Splits the minutes into hours and a remainder, so 75 becomes 1 h 15 min. The layout is
     * hidden when the total is zero, and steps are appended after a slash only when positive.
     */
    private fun setWalkingDuration(totalWalkingDurationInMinutes: Int, steps: Int) {
        val hours = totalWalkingDurationInMinutes / 60
        val minutes = totalWalkingDurationInMinutes % 60

        if (hours == 0 && minutes == 0) {
            walkingLayout.setVisible(false)
        } else {
            walkingLayout.setVisible(true)
            var text = buildString {
                if (hours > 0) append(plu(R.plurals.duration_hour, hours, hours))
                if (minutes > 0) {
                    if (hours > 0) append(" ")
                    append(plu(R.plurals.duration_minute, minutes, minutes))
                }
            }

            if (steps > 0) {
                text += " / ${plu(R.plurals.steps, steps, steps)}"
            }
            walkingDuration.text = text
        }
    }
}
