/*
 * Binds one stop visit row: its time, its stop name and a vertical line indicator made of a drawn
 * circle with line segments above and below. The colour comes from the journey or, failing that, a
 * theme attribute. The segments are hidden at the ends so that the rows join into one continuous
 * line. The text views are exposed so the adapter's payload bind can change their fonts without a
 * full bind, and a row click is published on FlowBus rather than returned to the adapter.
 */
package com.fensanix.features.linejourney.ui.adapter.viewholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.linejourney.api.ListStopVisitSelectedEvent
import com.fensanix.features.linejourney.api.PinnedLineJourney
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.asColourInt
import com.fensanix.framework.util.resolveColor
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyVisitBinding
import java.text.SimpleDateFormat
import java.util.Locale

class LineStopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    enum class Position {
        START, MIDDLE, END
    }

    private val binding: ListJourneyVisitBinding = ListJourneyVisitBinding.bind(itemView)

    val visitTime: TextView = binding.visitTime
    val stopName: TextView = binding.visitStopName
    val circleIndicator: ImageView = binding.visitIndicator
    val topLineIndicator: View = binding.visitIndicatorLineTop
    val bottomLineIndicator: View = binding.visitIndicatorLineBottom
    val visitStopNotification: ImageView = binding.visitStopNotification

    fun bind(journey: PinnedLineJourney?, visit: PinnedLineStopVisit, position: Position, startingStop: Boolean, selected: Boolean, notification: Boolean) {

        // Formats the time as 24-hour hours and minutes in the formatter's default time zone, and
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat("HH:mm", Locale.US).let { formatter ->
            visitTime.text = formatter.format(visit.bestDateTime.toDate())
        }

        // Falls back to the accent_primary theme colour when there is no journey, no colours, no
        // background, or asColourInt yields null.
        val colour = journey?.colours?.background?.asColourInt() ?: R.attr.accent_primary.resolveColor(itemView.context)

        circleIndicator.setImageBitmap(createStopIcon(colour))
        topLineIndicator.setBackgroundColor(colour)
        bottomLineIndicator.setBackgroundColor(colour)
        // INVISIBLE rather than GONE keeps the hidden segment's space in the layout.
        when (position) {
            Position.START -> {
                topLineIndicator.visibility = View.INVISIBLE
                bottomLineIndicator.visibility = View.VISIBLE
            }
            Position.END -> {
                topLineIndicator.visibility = View.VISIBLE
                bottomLineIndicator.visibility = View.INVISIBLE
            }
            else -> {
                topLineIndicator.visibility = View.VISIBLE
                bottomLineIndicator.visibility = View.VISIBLE
            }
        }

        // Regular by default and medium for the starting or selected stop; the !! throws if a font
        // cannot be loaded.
        var font = ResourcesCompat.getFont(itemView.context, R.font.regular)!!
        if (startingStop or selected) {
            font = ResourcesCompat.getFont(itemView.context, R.font.medium)!!
        }

        stopName.text = visit.stopName
        stopName.typeface = font
        visitTime.typeface = font

        visitStopNotification.visibility = View.GONE

        // The listener is replaced on each bind, so a recycled row publishes the visit it
        // currently shows.
        itemView.setOnClickListener { FlowBus.publish(ListStopVisitSelectedEvent(visit)) }
    }

    /**
     * Draws a filled circle in the line colour with a smaller base1_primary circle over it, which
     * leaves a ring. For example, a 24px icon dimension gives radius 12 and a 24x24 bitmap, and an
     * 8px padding gives inner radius 8, so the ring is 4px wide.
     */
    private fun createStopIcon(background: Int): Bitmap {

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = background
        }

        val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.passenger_stop_icon_radius) / 2f

        val innerRadius = radius - itemView.context.resources.getDimensionPixelSize(R.dimen.marker_padding_journey_list) / 2f
        val innerCircleColour = R.attr.base1_primary.resolveColor(itemView.context)
        val whiteCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = innerCircleColour
        }

        val stopIcon = Bitmap.createBitmap((radius * 2).toInt(), (radius * 2).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(stopIcon).apply {
            // Draw the coloured circular stop icon
            // then draw the inner circle on top
            drawCircle(stopIcon.width / 2f, stopIcon.height / 2f, radius, circlePaint)
            drawCircle(stopIcon.width / 2f, stopIcon.height / 2f, innerRadius, whiteCirclePaint)
        }

        return stopIcon
    }


}
