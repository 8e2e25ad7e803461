/*
 * Shows one search result that is not a stop: a green marker at its location, a camera move to it
 * at SEARCH_ZOOM and a SearchResultsWindowFragment in the bottom sheet, which is given the map,
 * the info window and the marker. searchMarker holds at most one marker, because each search
 * removes the old one first. The marker is removed again in three cases: when the fragment's
 * destroy callback fires for that same marker, when dismissWindow runs on a map tap or back press,
 * and on disconnect. handleSearch returns at once while map or activity is null.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment
import com.fensanix.features.search.api.SearchResult
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Shows a place picked in search that is not a stop: a marker at the place and its window in the
 * bottom sheet. A map tap or back press clears both.
 */
class SearchMapOverlay : MapOverlay() {

    companion object {
        const val SEARCH_ZOOM = 16f
    }

    private var searchMarker: Marker? = null

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        activity.exploreComponent().inject(this)
        super.connect(map, activity)
    }

    override fun disconnect() {
        searchMarker?.remove()
        searchMarker = null
        super.disconnect()
    }

    /**
     * Marks the result on the map, moves the camera to it and opens its window. A result without
     * a location opens the window only.
     */
    fun handleSearch(result: SearchResult) {
        // While map or activity is null the search is ignored entirely, with no marker and no
        // window.
        val currentMap = map ?: return
        val currentActivity = activity ?: return

        // Removed before the new result is placed, so two searches in a row leave one marker.
        searchMarker?.remove()
        searchMarker = null
        // A result with no location, or one getLatLng can't turn into a position, gets no marker
        // and no camera move, and searchMarker stays null.
        result.location?.getLatLng()?.let { position: LatLng ->
            searchMarker = currentMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .zIndex(zIndex)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green))
            )
            currentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, SEARCH_ZOOM))
        }

        // Without an info window the marker is still placed, but no window is opened.
        val window = infoWindow ?: return
        currentActivity.supportFragmentManager.run {
            // Transactions are skipped once the state is saved or the manager destroyed.
            if (isStateSaved || isDestroyed) return
            // The fragment receives the current searchMarker, which is null when the result had no
            // position.
            val fragment = SearchResultsWindowFragment.newInstance(result, window, currentMap, searchMarker)
            // The fragment's destroyCallback lets the overlay drop the marker when the window goes
            // away by some path other than dismissWindow.
            fragment.destroyCallback = { clearMarker(fragment) }
            beginTransaction().replace(R.id.bottom_sheet, fragment).commit()
        }
    }

    private fun clearMarker(fragment: SearchResultsWindowFragment) {
        // Only the marker of the window being closed is removed, not one placed by a later search.
        if (fragment.selectedMarker == searchMarker) {
            searchMarker?.remove()
            searchMarker = null
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        dismissWindow()
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed only when a search window was actually closed; otherwise it
        // passes to the base class.
        return if (dismissWindow()) true else super.onBackPressed()
    }

    /**
     * Closes the search window and removes the marker. Returns true when a window was open.
     */
    private fun dismissWindow(): Boolean {
        searchMarker?.remove()
        searchMarker = null
        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.bottom_sheet)
        if (fragment is SearchResultsWindowFragment) {
            fragment.dismiss()
            return true
        }
        return false
    }
}
