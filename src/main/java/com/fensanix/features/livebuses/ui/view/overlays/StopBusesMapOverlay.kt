/*
 * Narrows the live vehicles layer to one stop: the stop's vehicles link and shapes link become the
 * layer's only sources, and setting or clearing the stop turns the layer on or off.
 */
package com.fensanix.features.livebuses.ui.view.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.Stop
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.api.helper.StopsHelper
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.linejourney.api.helper.JourneyHelper
import com.google.android.gms.maps.GoogleMap
import javax.inject.Inject

/**
 * The live vehicles heading for one stop, with the shapes of the lines serving it. The layer runs
 * as soon as the stop is known and the map is connected.
 */
class StopBusesMapOverlay : LiveVehiclesMapOverlay() {

    @Inject lateinit var shapesHelper: ShapeHelper

    @Inject lateinit var journeyHelper: JourneyHelper

    @Inject lateinit var stopHelper: StopsHelper

    var stop: Stop? = null
        set(value) {
            field = value
            // Clearing the stop disables the layer, since both source lists are then empty.
            if (value != null) enable() else disable()
        }

    override val vehiclesHrefs: List<String>
        get() = listOfNotNull(stop?.vehiclesHref)

    override val shapeItems: List<Any>
        get() = listOfNotNull(stop?.links?.shapes?.href)

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        // A stop set before the map connected is enabled here, only after super.connect has
        // attached the map.
        if (stop != null) enable()
    }

    /** The choice is the explore map's; showing one stop's vehicles doesn't change it. */
    override fun saveEnabled(enabled: Boolean) {}
}
