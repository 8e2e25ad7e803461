/*
 * Fills one journey-plan row: a pipe above and below a step indicator, a time, an instruction and
 * extras that depend on the kind of step. bind reads the step's subtype to decide which views
 * show. It uses the classes of the neighbouring steps to widen and colour the pipes where two
 * boarding or alighting steps meet. Boarding rows add a departures button that opens the stop's
 * board and a bubble with live schedule state, and walking rows add a duration and step count.
 * Most views are reset on every bind because a holder is reused for different steps.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.framework.util.as24hrDisplay
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepBinding
import com.fensanix.moose.util.MooseTracker

class PlanStepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListJourneyPlannerPlanStepBinding.bind(itemView)
    private val pipeTop: ImageView = binding.pipeTop
    private val pipeBottom: ImageView = binding.pipeBottom
    private val indicator: ImageView = binding.stepIndicator
    private val divider: View = binding.divider
    private val spacing: Space = binding.extraSpace
    private val time: TextView = binding.time
    private val instruction: TextView = binding.instruction
    private val distance: TextView = binding.distance
    private val scheduleContainer: ConstraintLayout = binding.scheduleContainer
    private val scheduleTitle: TextView = binding.scheduleTitle
    private val scheduleAffects: TextView = binding.scheduleAffects
    private val scheduleIcon: AppCompatImageView = binding.scheduleIcon
    private val departuresButton: TextView = binding.departuresButton

    /**
     * prev and next are the classes of the adjacent steps and are null when there is no neighbour.
     * For a StopBoard followed by a StopGetOff, the board row's bottom pipe and the get-off row's
     * top pipe both become 4dp in the line colour, so the ride shows as one unbroken coloured
     * segment.
     */
    fun bind(
        step: PlanStep,
        prev: Class<PlanStep>? = null,
        next: Class<PlanStep>? = null
    ) {

        val isWalk = step is PlanStep.Walk
        val isLeaveAt = step is PlanStep.LeaveAt
        val isLast = step is PlanStep.Destination
        val isStop = step is PlanStep.StopBoard

        // INVISIBLE rather than GONE keeps the indicator's space, so the pipes and text stay
        // aligned on walk rows.
        indicator.visibility = if (!isWalk) View.VISIBLE else View.INVISIBLE

        // LeaveAt rows have no pipe above and Destination rows none below, so the column starts
        // and ends at the plan's ends.
        pipeTop.visibility = if (!isLeaveAt) View.VISIBLE else View.INVISIBLE
        pipeBottom.visibility = if (!isLast) View.VISIBLE else View.INVISIBLE

        // Only the destination row gets extra space, and boarding rows lose the divider along with
        // the last row.
        divider.setVisible(!isLast && !(step is PlanStep.StopBoard))
        spacing.setVisible(isLast)

        // Thin pipes and a plain circle are set first so that a recycled holder drops the bold
        // colour and width from an earlier ride step.
        indicator.setImageResource(R.drawable.jp_step_circle)

        pipeTop.background = itemView.context.getVectorDrawable(R.drawable.jp_step_line_bold)
        pipeBottom.background = itemView.context.getVectorDrawable(R.drawable.jp_step_line_bold)
        pipeTop.updateLayoutParams { width = 2.dip(itemView.context) }
        pipeBottom.updateLayoutParams { width = 2.dip(itemView.context) }

        if (isStop || step is PlanStep.StopGetOff) {
            val line = when {
                isStop -> (step as PlanStep.StopBoard).line
                step is PlanStep.StopGetOff -> step.line
                else -> null
            }

            line?.let {
                // The pipe is widened only when the neighbour is also a ride step, so a walk or
                // end row beside it keeps the thin default. setBackgroundColor replaces the line
                // drawable set above.
                if (prev == PlanStep.StopBoard::class.java || prev == PlanStep.StopGetOff::class.java) {
                    pipeTop.setBackgroundColor(line.getLineBackgroundColour(itemView.context))
                    pipeTop.updateLayoutParams { width = 4.dip(itemView.context) }
                }
                if (next == PlanStep.StopBoard::class.java || next == PlanStep.StopGetOff::class.java) {
                    pipeBottom.setBackgroundColor(line.getLineBackgroundColour(itemView.context))
                    pipeBottom.updateLayoutParams { width = 4.dip(itemView.context) }
                }
                indicator.setImageResource(
                    R.drawable.jp_step_circle_bold,
                    line.getLineBackgroundColour(itemView.context)
                )
            }

        }

        // The time is hidden first so steps with no date show no stale time.
        time.visibility = View.INVISIBLE

        val date = when (step) {
            is PlanStep.LeaveAt -> step.date
            is PlanStep.Destination -> step.date
            is PlanStep.StopGetOff -> step.date
            is PlanStep.StopBoard -> step.date
            is PlanStep.Walk -> step.date
            else -> null
        }

        date?.let {
            time.text = it.as24hrDisplay()
            // Walk rows never show a time, even when they carry a date.
            time.visibility = if (!isWalk) View.VISIBLE else View.INVISIBLE

        }

        departuresButton.setVisible(isStop)
        distance.setVisible(isWalk)
        // The bubble is hidden by default, and only the StopBoard branch below may show it again.
        scheduleContainer.setVisible(false)

        // A listener is attached on every row, but it acts only for StopBoard, which is also the
        // only kind that shows the button.
        departuresButton.setOnClickListener { view ->
            view as TextView
            if (step is PlanStep.StopBoard) {
                val stop = step.stop
                MooseTracker.tappedDepartures(view.context, stop)
                view.context.startActivity(StopDepartureBoardActivity.getIntent(view.context, stop.href, stop.commonName))
            }
        }

        // Set instruction copy
        val instructionCopy = step.instruction

        if (step is PlanStep.Walk) {
            distance.text = buildString {
                // Joins the walk's duration and its pace count with a comma.
                append(plu(R.plurals.duration_minute, step.duration, step.duration))
                append(", ")
                append(plu(R.plurals.steps, step.paces, step.paces))
            }
        } else if (step is PlanStep.StopBoard) {
            val stopBoard = step
            val state = stopBoard.expectedState
            // Any non-blank state shows the bubble here, but the else branch hides it again. As a
            // result, only early, delayed and as-scheduled are displayed.
            scheduleContainer.setVisible(!state.isNullOrBlank())
            scheduleAffects.setVisible(stopBoard.expectedStateAffectsTransfers)
            when (state) {
                "early", "delayed" -> {
                    scheduleContainer.setBackgroundResource(R.drawable.left_bubble_caution)
                    scheduleIcon.setImageDrawable(itemView.context.getVectorDrawable(R.drawable.ic_warning))
                    val tint = R.attr.text_caution_primary.resolveColor(itemView.context)
                    scheduleIcon.setImageTintList(tint.asColorStateList())

                    // The expected departure time is written in the caution tint only when one is
                    // present.
                    stopBoard.expectedDepartureDateTime?.let {
                        scheduleTitle.text = str(R.string.jp_expected, it.as24hrDisplay())
                        scheduleTitle.setTextColor(tint)
                    }
                }
                "as-scheduled" -> {
                    scheduleContainer.setBackgroundResource(R.drawable.left_bubble_base2)

                    scheduleTitle.text = str(R.string.jp_on_schedule)
                    scheduleTitle.setTextColor(R.attr.text_base2_primary.resolveColor(itemView.context))

                    scheduleIcon.setImageTintList(
                        R.attr.success_primary.resolveColor(itemView.context).asColorStateList()
                    )
                    scheduleIcon.setImageDrawable(itemView.context.getVectorDrawable(R.drawable.ic_live_03))
                }
                else -> {
                    scheduleContainer.setVisible(false)
                }
            }
        }

        // Every step kind gets its instruction text, whatever branch ran above.
        instruction.text = instructionCopy

    }

}
