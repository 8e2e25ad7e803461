/*
 * Shows a bike-share station in a map bottom sheet. It centres the map on the station, lists one
 * row per vehicle type with an icon and available count, shows whether drop-off space is free, and
 * wires up a help dialog and a journey-planner button. newInstance stores the station, sheet and
 * map, then sets runOnAttach to a callback that calls connect. connect applies the bottom inset
 * padding and then calls initialise, so station must be set before that callback runs.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import androidx.core.view.updatePadding
import com.fensanix.features.explore.api.BikeShareStation
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentBikeStationBinding
import com.fensanix.moose.databinding.StubStationVehicleBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.ActiveTravelDialog
import com.google.android.gms.maps.GoogleMap

class StationModalWindowFragment : ModalWindowFragment() {

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentBikeStationBinding::inflate)

    /**
     * Set only by newInstance; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var station: BikeShareStation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.exploreComponent().inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        behavior.isFitToContents = true
        if (activity is BaseActivity) {
            // Pads the sheet's bottom by the activity's bottom inset, or by 0 when there are no
            // insets.
            requireView().updatePadding(bottom = (activity as? BaseActivity)?.insets?.bottom ?: 0)
        }
        initialise()
    }

    fun initialise() {
        setMapCenter(station.location.getLatLng())
        binding.title.text = station.name
        // Capacity minus available count, e.g. capacity 10 with 4 available gives 6.
        val bikesRemaining = station.capacity - station.available
        // True only for values from 1 to capacity. With 10 of 10 available the value is 0, so no
        // free space; a negative available count makes it exceed capacity, also false.
        val hasFreeSpaces = bikesRemaining <= station.capacity && bikesRemaining > 0
        // Clears earlier rows so that running initialise again does not duplicate them.
        binding.vehiclesContainer.removeAllViews()
        station.links.vehicletype.forEach {
            val row = StubStationVehicleBinding.inflate(layoutInflater, binding.vehiclesContainer, false)
            row.title.text = it.plural
            // Electric bicycles get the e-bike icon and any scooter gets the e-scooter icon;
            // everything else, including non-electric bicycles, gets the plain bike icon.
            row.icon.setImageResource(when {
                it.formFactor == "bicycle" && it.propulsion == "electric" -> R.drawable.ic_info_ebike
                it.formFactor == "scooter" -> R.drawable.ic_info_escooter
                else -> R.drawable.ic_info_bike
            })
            row.availableCount.text = it.available.toString()
            binding.vehiclesContainer.addView(row.root)
        }
        // With fewer than three vehicle types the drop-off space gets its own row, otherwise a single line below
        if (station.links.vehicletype.size < 3) {
            val dropOffSpaceRow = StubStationVehicleBinding.inflate(layoutInflater, binding.vehiclesContainer, false)
            dropOffSpaceRow.icon.setVisible(false)
            dropOffSpaceRow.title.setText(R.string.bike_share_dropoff_space)
            dropOffSpaceRow.availableCount.text = str(if (hasFreeSpaces) R.string.bike_share_available else R.string.bike_share_unavailable)
            binding.vehiclesContainer.addView(dropOffSpaceRow.root)
            binding.dropoffOverflow.setVisible(false)
        } else {
            val avail = str(if (hasFreeSpaces) R.string.bike_share_available else R.string.bike_share_unavailable)
            binding.dropoffOverflow.text = str(R.string.bike_share_dropoff_space_one_line, avail).fromHtml()
            binding.dropoffOverflow.setVisible(true)
        }
        // Throws a NullPointerException if the scheme has no name.
        binding.integration.text = str(R.string.bike_share_to_unlock_a, station.links.scheme.name!!).fromHtml()
        binding.linkWhat.setOnClickListener { ActiveTravelDialog(requireContext()).show() }
        binding.getMeHere.setOnClickListener { v ->
            val journey = SavedJourney(FrameworkConstants.apiUrl)
            journey.fromName = str(R.string.common_my_location)
            journey.toName = station.name
            journey.destination = station.location.getLatLng()
            val journeyPlannerIntent = mooseComponent(this).journeyPlannerUiModule().createJourneyPlannerIntent(v.context, journey)
            v.context.startActivity(journeyPlannerIntent)
        }

        // Posting defers adjustMapPadding until after this call returns, so it runs after the rows
        // added above are in the view.
        bottomSheet.post {
            adjustMapPadding()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(station: BikeShareStation, bottomSheet: View, map: GoogleMap) =
            StationModalWindowFragment().apply {
                this.station = station
                this.bottomSheet = bottomSheet
                this.map = map
                // Reads the fields when the callback runs rather than capturing the arguments.
                runOnAttach = { connect(this.bottomSheet, this.map) }
            }
    }
}
