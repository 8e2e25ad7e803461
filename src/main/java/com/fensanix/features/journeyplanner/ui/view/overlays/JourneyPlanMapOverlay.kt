/*
 * Draws a journey plan on a Google map: a marker for each step that has a point, and a polyline
 * for each walking or boarding step. The camera then moves to frame whichever step is current.
 * Setting the plan or the current index calls render, which runs on the overlay's coroutine scope
 * and does nothing until connect has supplied a map and activity. Marker clicks go through the
 * marker adapter and line clicks look up the polylines map, and both report the chosen step and
 * its index through onStepSelected. Camera moves, unlike idle events, reach the adapter only after
 * the bearing has turned by ten degrees or more.
 */
package com.fensanix.features.journeyplanner.ui.view.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.moose.R
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

@FeatureScope
class JourneyPlanMapOverlay @Inject constructor() : MapOverlay() {

    /**
     * Item type for the marker adapter; the selectedMarker setter reads it back from a marker's
     * tag.
     */
    data class StepWrapper(
        val step: PlanStep
    )

    val steps = arrayListOf<PlanStep>()

    /**
     * Every assignment re-renders, even when the value is unchanged, and render highlights and
     * frames the step at this index in steps.
     */
    var current: Int = 0
        set(value) {
            field = value
            render()
        }

    /**
     * The adapter places each marker at step.point and uses the point's toString as the item's
     * key.
     */
    private val markerAdapter  : MapMarkerAdapter<StepWrapper> by lazy {
        MapMarkerAdapter<StepWrapper>(
            coroutineScope,
            this::stepMarkerUpdater,
            this::stepMarkerSelected,
            { it.step.point },
            { it.step.point.toString() },
            StepWrapper::class.java
        )
    }

    private var lastBearing: Float = 0f

    /**
     * The setter stores the marker first, so both marker arguments passed to the selection
     * callback are the new marker, and that callback ends in stepMarkerSelected.
     */
    private var selectedMarker: Marker?
        get() = markerAdapter.selectedMarker
        set(value) {
            markerAdapter.selectedMarker  = value
            markerAdapter.markerSelected.invoke(markerAdapter.selectedMarker, value, value?.tag as? StepWrapper)
        }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        markerAdapter.connect(map, activity)
        markerAdapter.renderAll = true
        // Seeds the baseline that onCameraMove measures bearing turns from.
        lastBearing = map.cameraPosition.bearing

        render()
    }

    override fun disconnect() {
        super.disconnect()
        markerAdapter.disconnect()
    }

    fun setPlanSteps(steps: List<PlanStep>) {
        this.steps.clear()
        this.steps.addAll(steps)
        // Resetting to 0 triggers render, so a new plan is drawn and framed on its first step.
        current = 0
    }

    private fun render() = coroutineScope.launch guard@{
        val activity = (activity ?: return@guard)
        val map = (map ?: return@guard)

        val area = arrayListOf<LatLng>()
        markerAdapter.updateItemSet(
            steps
                .filter { it.point != null }
                .map {
                    // indexOf returns the first equal step, so a repeated step takes the index of
                    // its first occurrence.
                    val index = steps.indexOf(it)
                    if (current == index) {
                        // The current step's own point goes into the camera area; a current step
                        // with a point but no line leaves a single entry here.
                        area.add(it.point!!)
                    }
                    StepWrapper(it)
                }
        )

        // Lines are removed from the map before their keys are dropped, otherwise the old lines
        // would stay drawn with nothing referring to them.
        polylines.keys.forEach { it.remove() }
        polylines.clear()

        // Each line is paired with its index in the full steps list; kinds other than Walk and
        // StopBoard give null, and mapNotNull drops them.
        polylines.putAll(
            steps
                .filterNot { it is PlanStep.LeaveAt || it is PlanStep.Destination }
                .mapNotNull {
                    val step = it
                    val options = PolylineOptions()
                    val index = steps.indexOf(step)
                    when (step) {
                        is PlanStep.Walk -> {
                            // Non-current walks use the muted colour; the next check switches the
                            // current walk to the accent colour.
                            options.color(R.attr.text_base1_tertiary.resolveColor(activity))
                            if (current == index) {
                                options.color(R.attr.accent_primary.resolveColor(activity))
                                area.addAll(step.path.map { alt -> alt.asLatLng() })
                            }
                            step.path.forEach { alt -> options.add(alt.asLatLng()) }
                            options.clickable(true)
                            map.addPolyline(options) to index
                        }
                        is PlanStep.StopBoard -> {
                            options.color(step.line.getPolyLineBackgroundColour(activity))
                            if (current == index) {
                                area.addAll(step.path.map { alt -> alt.asLatLng() })
                            }
                            step.path.forEach { alt -> options.add(alt.asLatLng()) }
                            // Boarding lines are not clickable, so onLineClick sees only walk
                            // lines from this overlay.
                            options.clickable(false)
                            map.addPolyline(options) to index
                        }
                        else -> {
                            null
                        }
                    }
                }
        )

        // No area leaves the camera alone, one point zooms to 16, and more points fit a bounds
        // with 100 px padding; for example, a current walk with a point and a 5-point path gives 6
        // entries and so a bounds.
        if (area.isNotEmpty()) {
            if (area.size == 1) {
                val point = area.first()
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16.0f))
            } else {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().also {
                            area.forEach { alt ->
                                it.include(alt)
                            }
                        }.build(),
                        100
                    )
                )
            }
        }
    }

    fun stepMarkerUpdater(marker: Marker, item: StepWrapper, location: LatLng, selected: Boolean, newMarker: Boolean) {
        coroutineScope.launch guard@{
            val activity = activity ?: return@guard
            // Only the marker whose step sits at the current index gets the current-step icon.
            val isCurrent = steps.indexOf(item.step) == current
            val fillColor = when (val step = item.step) {
                is PlanStep.StopBoard -> step.line.getPolyLineBackgroundColour(activity)
                is PlanStep.StopGetOff -> step.line.getPolyLineBackgroundColour(activity)
                else -> R.attr.text_base1_primary.resolveColor(activity)
            }
            marker.setAnchor(0.5f, 0.5f)
            marker.position = location
            marker.setIcon(BitmapDescriptorUtils.createJourneyPlanIcon(activity, isCurrent, fillColor))
        }
    }

    fun stepMarkerSelected(current: Marker?, marker: Marker?, newItem: StepWrapper?) {
        val selectedItem = newItem ?: return // ignore clicks on dead/empty markers...
        onStepSelected.invoke(selectedItem.step, steps.indexOf(selectedItem.step))
    }

    var onStepSelected: (step: PlanStep, index: Int) -> Unit = { _, _ -> }

    /**
     * A null result from the adapter clears the selection; otherwise the selectedMarker setter
     * fires the selection callback.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        val newSelected = markerAdapter.markerClick(marker)
        if (newSelected == null) {
            markerAdapter.deselectMarker(selectedMarker)
        } else {
            selectedMarker = newSelected
        }
        return newSelected
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
    }

    // only forward camera moves once the bearing has turned far enough
    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // For example, with a baseline of 0 a bearing of 7 is ignored, while a bearing of 12 is
        // forwarded and becomes the new baseline.
        if (abs(lastBearing - bearing) >= 10) {
            lastBearing = bearing
            markerAdapter.onCameraMove(viewport, zoom, bearing)
        }
    }

    /**
     * Filled by render and read by onLineClick to map a clicked line back to its step index.
     */
    private val polylines = hashMapOf<Polyline, Int>()

    fun onLineClick(polyline: Polyline) {
        markerAdapter.deselectMarker(selectedMarker)
        // Any marker selection is cleared first, even when the line is not one of this overlay's
        // and the method returns here.
        val index = polylines[polyline] ?: return
        onStepSelected.invoke(steps[index], index)
        val step = steps[index]
        // Only walk steps reframe the camera here, and this happens after onStepSelected has
        // already been told.
        if (step is PlanStep.Walk) {
            val bounds = LatLngBounds.builder()
            step.path.forEach { alt ->
                bounds.include(alt.asLatLng())
            }
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    100
                )
            )
        }
    }
}
