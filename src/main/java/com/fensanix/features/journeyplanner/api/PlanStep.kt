/*
 * Turns a journey plan's legs into an ordered list of display steps, and can render that list back
 * as plain feedback text. PlanStep is a closed set of step kinds, each carrying a styled
 * instruction; every kind except Walk also gives a map point. Plan.asSteps reads the legs once and
 * builds the list in order: a departure step (only when the first leg has a path), then a walk
 * step or a board/get-off pair for each leg, then an arrival step that always comes last.
 * debugInfo reads that list back, pairs each instruction with its time, and appends the plan link
 * with two query keys removed.
 */
package com.fensanix.features.journeyplanner.api

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import com.fensanix.api.Stop
import com.fensanix.features.journeyplanner.api.PlanStep.WalkTo
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.as24hrDisplay
import com.fensanix.framework.util.forEachPeek
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.moose.R as MooseR
import com.fensanix.moose.util.toAbsLink
import com.google.android.gms.maps.model.LatLng
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import net.callumtaylor.geojson.LngLatAlt
import org.joda.time.DateTime

sealed class PlanStep(
    open val instruction: Spannable
) {

    /**
     * Every kind except Walk overrides this, so any code that places steps on a map must handle
     * null for walking steps.
     */
    open val point: LatLng? get() = null

    /**
     * asSteps picks this value from the mode of the leg that follows the walk, and it selects
     * which walk instruction string is shown.
     */
    enum class WalkTo { Destination, BusStop, TramStop, Stop }

    data class LeaveAt(
        override val instruction: Spannable,
        val date: DateTime,
        val location: LatLng
    ) : PlanStep(instruction) {
        override val point: LatLng get() = location
    }

    data class Destination(
        override val instruction: Spannable,
        val date: DateTime,
        val location: LatLng
    ) : PlanStep(instruction) {
        override val point: LatLng get() = location
    }

    /**
     * distance comes from the leg's distance truncated by toInt, so 120.9 becomes 120; duration is
     * 0 unless the leg supplies one.
     */
    data class Walk(
        override val instruction: Spannable,
        val date: DateTime,
        val to: WalkTo,
        val path: List<LngLatAlt>,
        val distance: Int,
        val paces: Int,
        val duration: Int = 0
    ) : PlanStep(instruction)

    data class StopBoard(
        override val instruction: Spannable,
        val date: DateTime,
        val path: List<LngLatAlt>,
        val stop: Stop,
        val line: Line,
        val distance: Int,
        val expectedDepartureDateTime: DateTime? = null,
        val expectedState: String? = null,
        val expectedStateAffectsTransfers: Boolean = false
    ) : PlanStep(instruction) {
        /**
         * first() throws on an empty path, but asSteps only builds StopBoard once the path has at
         * least two coordinates.
         */
        override val point: LatLng get() = path.first().asLatLng()
    }

    /**
     * location is the last coordinate of the leg's path, not the stop's own position, and date is
     * the leg's arrival time.
     */
    data class StopGetOff(
        override val instruction: Spannable,
        val date: DateTime,
        val location: LatLng,
        val stop: Stop,
        val line: Line
    ) : PlanStep(instruction) {
        override val point: LatLng get() = location
    }

}

fun List<PlanStep>.debugInfo(context: Context, href: String) = buildString {
    appendln()
    appendln()
    appendln(str(MooseR.string.journey_planner_feedback_do_not_remove))
    appendln()
    for (step in this@debugInfo) {
        // Walk steps fall into else, so their lines show no time even though they carry a date.
        val date = when (step) {
            is PlanStep.StopBoard -> step.date
            is PlanStep.StopGetOff -> step.date
            is PlanStep.Destination -> step.date
            is PlanStep.LeaveAt -> step.date
            else -> null
        }
        val time = date?.as24hrDisplay()
        append(step.instruction)
        append("  ")
        // A missing time leaves an empty string, so the line still ends with the two spaces.
        append(time ?: "")
        appendln()
    }
    if (href.isNotEmpty()) {
        val uri = Uri.parse(href.toAbsLink().href)
        // Rebuild the link without credentials and device identifiers
        var strippedLink = uri.buildUpon().clearQuery().build()
        // Keys are added back in the order queryParameterNames gives them; getQueryParameter
        // returns only the first value, so a key repeated in the original query comes back with a
        // single value.
        for (key in uri.queryParameterNames) {
            if ("access_token" == key) continue
            if ("deviceId" == key) continue
            val value = uri.getQueryParameter(key)
            strippedLink = strippedLink.buildUpon().appendQueryParameter(key, value).build()
        }
        appendln()
        appendln()
        append(strippedLink)
    }
}

fun Plan.asSteps(context: Context): List<PlanStep> {
    val result = ArrayList<PlanStep>()

    val first = legs.firstOrNull()
    // This also fails when there are no legs, and once it passes the compiler treats first as
    // non-null.
    if (first?.departureDateTime == null) error("Plan departure time is null")

    first.path?.let { path ->
        val text = Spanner(str(MooseR.string.jp_step_depart))
        val date = DateTime(first.departureDateTime)
        val at = path.coordinates[0].asLatLng()
        result.add(PlanStep.LeaveAt(text, date, at))
    }

    /* Build walk and transport steps where possible */
    legs.forEachPeek { prior, leg ->
        if (prior.departureDateTime == null) error("Plan departure time is null")
        // The second lambda argument is treated as the following leg, with null after the last
        // leg; a leg whose mode is not walk, bus or tram adds no step.
        when (prior.mode) {
            "walk" -> {
                // For example, a walk followed by a tram leg gives TramStop, which uses the
                // named-stop string filled with the tram name.
                val walkTo = when {
                    leg == null -> WalkTo.Destination
                    leg.mode == "bus" -> WalkTo.BusStop
                    leg.mode == "tram" -> WalkTo.TramStop
                    else -> WalkTo.Stop
                }
                val instruction = when (walkTo) {
                    WalkTo.Stop -> str(MooseR.string.jp_step_walk_stop)
                    WalkTo.BusStop -> str(MooseR.string.jp_step_walk_named_stop, str(MooseR.string.jp_step_bus_name))
                    WalkTo.TramStop -> str(MooseR.string.jp_step_walk_named_stop, str(MooseR.string.jp_step_tram_name))
                    WalkTo.Destination -> str(MooseR.string.jp_step_walk_destination)
                }

                // A leg with no path gets an empty coordinate list rather than failing.
                val step = PlanStep.Walk(
                    Spanner(instruction),
                    DateTime(prior.departureDateTime),
                    walkTo,
                    prior.path?.coordinates ?: ArrayList(),
                    prior.distance.toInt(),
                    prior.paces,
                    prior.duration
                )
                result.add(step)
            }
            "bus",
            "tram" -> {
                // The checks run in this order, so an empty stop list reports no stops and a
                // single stop reports fewer than two.
                if (prior.line == null) throw IllegalArgumentException("Transport leg does not have attached line")
                if (prior.stops.isEmpty()) throw IllegalArgumentException("Transport leg has no stops")
                if (prior.arrivalDateTime == null) throw IllegalArgumentException("Arrival time of last plan leg is null")
                if (prior.stops.size < 2) throw IllegalArgumentException("Less than two stops in transport leg")

                val path = prior.path?.coordinates ?: ArrayList()
                // Only this leg is skipped: it gets neither a board step nor a get-off step, and
                // the loop goes on to the next leg.
                if (path.size < 2) return@forEachPeek

                val busStart = path.first()
                val busEnd = path.last()

                // Bold is applied by finding the line title and the first stop's name inside the
                // formatted text.
                val instruction = Spanner(
                    str(
                        MooseR.string.jp_step_bus_get_on,
                        prior.line!!.title,
                        prior.stops.first().commonName
                    )
                ).span(prior.line!!.title, Spans.bold())
                    .span(prior.stops.first().commonName, Spans.bold())
                result.add(
                    PlanStep.StopBoard(
                        instruction,
                        DateTime(prior.departureDateTime),
                        path,
                        prior.stops.first(),
                        prior.line!!,
                        prior.distance.toInt(),
                        prior.expectedDepartureDateTime,
                        prior.expectedState,
                        prior.expectedStateAffectsTransfers
                    )
                )
                val getOffInstruction = Spanner(
                    str(
                        MooseR.string.jp_step_bus_get_off,
                        prior.stops.last().commonName
                    )
                ).span(prior.stops.last().commonName, Spans.bold())
                result.add(PlanStep.StopGetOff(getOffInstruction, DateTime(prior.arrivalDateTime), busEnd.asLatLng(), prior.stops.last(), prior.line!!))
            }
        }
    }

    val last = legs.lastOrNull()
    // As with departure, this fails on an empty leg list or a null arrival time.
    if (last?.arrivalDateTime == null) error("Plan arrival time is null")

    // A null path or null coordinate list ends in error here, and its last coordinate becomes the
    // arrival point.
    val end = last.path?.coordinates?.last() ?: error("Last path contained no coordinates")
    // Unlike the other instructions, the arrival text is a plain SpannableString with no bold
    // spans.
    val text = SpannableString.valueOf(str(MooseR.string.jp_step_arrival))
    val date = DateTime(last.arrivalDateTime)
    val at = end.asLatLng()
    result.add(PlanStep.Destination(text, date, at))

    return result
}
