/*
 * Fills a bottom sheet window for one VehicleFeature. connect, run by runOnAttach once the view
 * exists, fits the sheet to its content, pads for the activity's bottom inset and calls
 * initialise. initialise fills the header from the feature and centres the map on the vehicle.
 * Details named by the feature are then loaded through VehiclesHelper on the fragment's
 * lifecycleScope, which is cancelled when the fragment is destroyed.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Vehicle
import com.fensanix.api.VehicleFeature
import com.fensanix.api.helper.VehiclesHelper
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.databinding.InfoVehicleModalBinding
import com.google.android.gms.maps.GoogleMap
import javax.inject.Inject

/**
 * Modal window showing one live vehicle: its line, heading and operator at once, then the
 * vehicle's own details once loaded from its link. vehicle must be set before connect runs, as
 * newInstance does.
 */
class VehicleModalWindowFragment : ModalWindowFragment() {

    override val binding: InfoVehicleModalBinding by FragmentViewBindingPropertyDelegate(this, InfoVehicleModalBinding::inflate)

    @Inject
    lateinit var vehiclesHelper: VehiclesHelper

    lateinit var vehicle: VehicleFeature

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected in onAttach, before the view and connect exist, so vehiclesHelper is ready when
        // initialise runs.
        exploreComponent(context).inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        behavior.isFitToContents = true

        // Bottom padding becomes the activity's bottom inset, or 0 when there are no insets, while
        // other activities keep the layout's padding.
        if (activity is BaseActivity) {
            val view = requireView()
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (activity as? BaseActivity)?.insets?.bottom ?: 0)
        }

        initialise()
    }

    fun initialise() {
        setMapCenter(vehicle.location.getLatLng())
        with(binding) {
            // The embedded line's title and operator come first, and the feature's own properties
            // fill in when line is null.
            stickyHeaderLine.text = vehicle.line?.title ?: vehicle.properties.line
            stickyHeaderDestination.text = vehicle.properties.direction
            stickyHeaderLineOperator.text = vehicle.line?.operatorName ?: vehicle.properties.operator
            vehicleName.text = vehicle.properties.vehicle
            // Hidden up front so that a repeat connect for another vehicle drops the previous
            // vehicle's details.
            vehicleDetails.setVisible(false)
            progress.setVisible(false)
        }

        // The vehicle's own details come from its link; without one the feature's are all shown.
        val href = vehicle.properties.vehicle
        if (href.isNotBlank()) {
            binding.progress.setVisible(true)
            // The other two callbacks only hide the spinner, leaving the header as the feature
            // filled it.
            vehiclesHelper.getVehicle(href, lifecycleScope, { populateVehicle(it) },
                { _, _ -> binding.progress.setVisible(false) }, { binding.progress.setVisible(false) })
        }

        // Posted so the recentring runs after the sheet has laid out its new content.
        bottomSheet.post {
            adjustMapPadding()
        }
    }

    private fun populateVehicle(details: Vehicle) {
        with(binding) {
            progress.setVisible(false)
            // A blank destination or missing operator keeps the header's current text. The name
            // prefers the livery's name over the meta entry, and the details row shows only when a
            // name or numberplate exists.
            if (details.destination.isNotBlank()) stickyHeaderDestination.text = details.destination
            details.embeds.operator?.name?.let { stickyHeaderLineOperator.text = it }
            val name = details.embeds.livery?.name ?: details.embeds.meta["name"] as? String
            val numberplate = details.embeds.meta["numberplate"] as? String
            vehicleDetailsName.text = name
            vehicleDetailsNumberplate.text = numberplate
            vehicleDetails.setVisible(name != null || numberplate != null)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(vehicle: VehicleFeature, bottomSheet: View, map: GoogleMap) =
            VehicleModalWindowFragment().also {
                it.vehicle = vehicle
                it.bottomSheet = bottomSheet
                it.map = map
                // connect waits for runOnAttach, because requireView and the binding both need the
                // view.
                it.runOnAttach = {
                    it.connect(it.bottomSheet, it.map)
                }
            }
    }
}
