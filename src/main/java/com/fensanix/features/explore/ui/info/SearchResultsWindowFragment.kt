/*
 * Shows one search result in a bottom sheet over a map, with a button that opens the journey
 * planner to that result. newInstance stores the result, sheet, map and an optional marker, and
 * sets a runOnAttach callback that calls connect. connect sets the sheet to fit its content, pads
 * the view by the activity's bottom inset and calls initialise. initialise centres the map on the
 * result and shows the button only when the result has a location.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.search.api.SearchResult
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.InfoSearchModalBinding
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class SearchResultsWindowFragment : ModalWindowFragment() {

    override val binding: InfoSearchModalBinding by FragmentViewBindingPropertyDelegate(this, InfoSearchModalBinding::inflate)

    lateinit var searchResult: SearchResult
    var selectedMarker: Marker? = null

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

        initialise()
    }

    fun initialise() {
        // The location may be null, and it is passed on unchanged in that case.
        setMapCenter(searchResult.location?.getLatLng())
        binding.searchResultName.text = searchResult.commonName
        // The listener is cleared and the button hidden first, so a result without a location
        // never keeps the handler or visibility of an earlier result.
        binding.searchResultGetMeHere.setOnClickListener(null)
        binding.searchResultGetMeHere.setVisible(false)
        // Copied into a local so that the null check lets the click lambda use it as non-null.
        val location = searchResult.location
        if (location != null) {
            binding.searchResultGetMeHere.setVisible(true)
            binding.searchResultGetMeHere.setOnClickListener {
                val journey = SavedJourney(FrameworkConstants.apiUrl)
                journey.fromName = str(R.string.common_my_location)
                journey.toName = searchResult.commonName
                journey.destination = location.getLatLng()

                val intent = mooseComponent(this).journeyPlannerUiModule().createJourneyPlannerIntent(it.context, journey)
                it.context.startActivity(intent)
            }
        }
    }

    companion object {

        /**
         * The marker is optional and defaults to null; it is only stored on the fragment.
         */
        fun newInstance(result: SearchResult, bottomSheet: View, map: GoogleMap, marker: Marker? = null) =
            SearchResultsWindowFragment().also {
                it.searchResult = result
                it.bottomSheet = bottomSheet
                it.map = map
                it.selectedMarker = marker
                it.runOnAttach = {
                    it.connect(it.bottomSheet, it.map)
                }
            }
    }
}
