/*
 * Shows a bike-share vehicle in a bottom sheet laid over a map, with a link to explain active
 * travel and a button that opens the journey planner to the bike. newInstance stores the bike,
 * sheet and map, and sets a runOnAttach callback that calls connect with them. connect sets the
 * sheet to fit its content, pads the view by the activity's bottom inset and then calls
 * initialise. initialise centres the map on the bike, fills the texts, wires both click listeners
 * and finally adjusts the map padding.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import com.fensanix.features.explore.api.BikeShareVehicle
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.fromHtml
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentBikeShareBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.ActiveTravelDialog
import com.google.android.gms.maps.GoogleMap

class BikeModalWindowFragment : ModalWindowFragment() {

    override val binding: FragmentBikeShareBinding by FragmentViewBindingPropertyDelegate(this, FragmentBikeShareBinding::inflate)

    /**
     * Must be set before initialise runs, since it reads it straight away; newInstance sets it.
     */
    lateinit var bike: BikeShareVehicle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        exploreComponent(context).inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        // The modal window size is automatically adjusted to its content view.
        behavior.isFitToContents = true

        // Pad the bottom of the view by the activity's bottom inset.
        if (activity is BaseActivity) {
            val view = requireView()
            // Only the bottom padding changes; it falls back to 0 when the activity has no insets.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (activity as? BaseActivity)?.insets?.bottom ?: 0)
        }

        // Runs last, so the sheet already fits its content when the views are filled.
        initialise()
    }

    fun initialise() {
        setMapCenter(bike.location.getLatLng())
        binding.title.text = bike.links.vehicletype.name
        binding.description.text = str(R.string.bike_share_available)
        // The `!!` throws if the scheme has no name; the vehicle type name is lowercased to fit
        // inside the sentence, and fromHtml turns the string's markup into styled text.
        binding.integration.text = str(R.string.bike_share_to_unlock, bike.links.vehicletype.name.toLowerCase(), bike.links.scheme.name!!).fromHtml()
        binding.linkWhat.setOnClickListener {
            ActiveTravelDialog(requireContext()).show()
        }
        binding.getMeHere.setOnClickListener {
            // The journey runs from the user's location to the bike's coordinates, and its
            // destination label is built from the vehicle type name.
            val journey = SavedJourney(FrameworkConstants.apiUrl)
            journey.fromName = str(R.string.common_my_location)
            journey.toName = str(R.string.bike_info_bike_title, bike.links.vehicletype.name.toLowerCase())
            journey.destination = bike.location.getLatLng()

            val intent = mooseComponent(this).journeyPlannerUiModule().createJourneyPlannerIntent(it.context, journey)
            it.context.startActivity(intent)
        }

        // Posted to the sheet's queue, so the padding is measured after the new text has been laid
        // out.
        bottomSheet.post {
            adjustMapPadding()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(bike: BikeShareVehicle, bottomSheet: View, map: GoogleMap) =
            BikeModalWindowFragment().also {
                it.bike = bike
                it.bottomSheet = bottomSheet
                it.map = map
                // The lambda reads the fields set just above, so it connects this fragment to the
                // same sheet and map.
                it.runOnAttach = {
                    it.connect(it.bottomSheet, it.map)
                }
            }
    }

}
