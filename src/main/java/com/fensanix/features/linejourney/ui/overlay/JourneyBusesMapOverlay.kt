/*
 * Feeds LiveVehiclesMapOverlay one vehicles link and the shape links of the journeys it was given.
 * setJourneys and setVehiclesHref store these inputs, and the overridden properties expose them to
 * the base class. A non-blank link enables the layer, either at once or when the map connects.
 */
package com.fensanix.features.linejourney.ui.overlay

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.linejourney.api.Journey
import com.fensanix.features.linejourney.api.helper.JourneyHelper
import com.google.android.gms.maps.GoogleMap
import javax.inject.Inject

/**
 * The live vehicles on a line journey, with the journey's shape. The layer runs once the
 * journey's vehicles link is known and the map is connected.
 */
class JourneyBusesMapOverlay : LiveVehiclesMapOverlay() {

    @Inject lateinit var shapesHelper: ShapeHelper

    @Inject lateinit var journeyHelper: JourneyHelper

    private val journeys = ArrayList<Journey>()

    private var vehiclesHref: String = ""

    /**
     * Copies the elements, so later changes to the caller's list don't reach shapeItems.
     */
    fun setJourneys(journeys: List<Journey>) {
        this.journeys.clear()
        this.journeys.addAll(journeys)
    }

    /**
     * A blank link stops the layer; any other (re)starts it with the journeys set before.
     */
    fun setVehiclesHref(href: String) {
        vehiclesHref = href
        if (href.isNotBlank()) enable() else disable()
    }

    /**
     * A blank link yields an empty list rather than a blank entry.
     */
    override val vehiclesHrefs: List<String>
        get() = listOf(vehiclesHref).filter { it.isNotBlank() }

    /**
     * Journeys without a shape link are skipped; for example, three journeys with one lacking a
     * link give two hrefs.
     */
    override val shapeItems: List<Any>
        get() = journeys.mapNotNull { it.shapeLink?.href }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        // A link set before the map connected is applied now, after the base class has its map.
        if (vehiclesHref.isNotBlank()) enable()
    }

    /** The choice is the explore map's; showing one journey's vehicles doesn't change it. */
    override fun saveEnabled(enabled: Boolean) {}
}
