package com.fensanix.features.journeyplanner.api

import android.text.Spannable
import com.fensanix.api.Stop
import com.fensanix.features.lines.api.Line
import com.fensanix.mapping.ui.util.asLatLng
import com.google.android.gms.maps.model.LatLng
import net.callumtaylor.geojson.LngLatAlt
import org.joda.time.DateTime

/**
 * Sealed, so a when over the step kinds is exhaustive and a new kind must be handled by every such
 * when.
 */
sealed class PlanStep(
    open val instruction: Spannable
) {

    /**
     * Null means the step has no single map position; Walk keeps this default because its geometry
     * is a whole path.
     */
    open val point: LatLng? get() = null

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
         * Throws NoSuchElementException when path is empty, so a StopBoard must always be built
         * with at least one path point; the first point is taken as where boarding happens.
         */
        override val point: LatLng get() = path.first().asLatLng()
    }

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
