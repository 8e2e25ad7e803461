/*
 * Base for bottom sheet windows. connect takes a BottomSheetBehavior from the sheet, makes it
 * hideable, listens for it being hidden and opens it to defaultExpand; dismiss undoes this and
 * removes the fragment. Subclasses keep their state through saveState and restoreState, which the
 * lifecycle calls around recreation. They recentre the map through setMapCenter.
 */
package com.fensanix.features.explore.ui.info

import android.os.Bundle
import android.view.View
import com.fensanix.framework.ui.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A window shown in the explore screen's bottom sheet for the item selected on the map. The
 * overlay that opens it sets bottomSheet, map and runOnAttach; runOnAttach runs once the view
 * exists, and usually connects the window to the sheet.
 */
abstract class ModalWindowFragment : BaseFragment() {

    lateinit var bottomSheet: View
    lateinit var map: GoogleMap
    /**
     * Set only by connect, so the other methods check isInitialized before they use it.
     */
    lateinit var behavior: BottomSheetBehavior<View>

    /** Runs once the window's view has been created. */
    var runOnAttach: () -> Unit = {}

    /** Runs when the window is destroyed, so the overlay can clear its marker selection. */
    var destroyCallback: () -> Unit = {}

    /** The state the sheet expands to when the window's content is shown. */
    open val defaultExpand = BottomSheetBehavior.STATE_EXPANDED

    /**
     * While this is null, adjustMapPadding returns without moving the camera.
     */
    private var mapCenter: LatLng? = null

    /**
     * A single instance, so connect and dismiss remove exactly the callback that was added.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Swiping the sheet away closes the window.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isAdded) dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation, so a new window gets no restoreState call.
        if (savedInstanceState != null) restoreState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    /**
     * Points the window at the sheet and map and shows the sheet. Subclasses fill their content
     * after calling through.
     */
    open fun connect(bottomSheet: View, map: GoogleMap) {
        this.bottomSheet = bottomSheet
        this.map = map
        // On a second connect, such as when the overlay points the window at another vehicle, the
        // old callback is dropped first so that one hide is not handled twice.
        if (this::behavior.isInitialized) behavior.removeBottomSheetCallback(sheetCallback)
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isHideable = true
        behavior.addBottomSheetCallback(sheetCallback)
        // The state is set last, so the callback already hears this change.
        behavior.state = defaultExpand
    }

    open fun restoreState(savedInstanceState: Bundle?) {}

    open fun saveState(out: Bundle?) {}

    /** Keeps a point that the map recentres on once the sheet has its size. */
    fun setMapCenter(latLng: LatLng?) {
        mapCenter = latLng
        adjustMapPadding()
    }

    /**
     * Recentres the map on the window's point after the sheet has changed size; the map's padding
     * follows the sheet, so the point stays visible above it.
     */
    fun adjustMapPadding() {
        val center = mapCenter ?: return
        // Until connect has set map, the point is kept and the camera is left alone.
        if (this::map.isInitialized) map.animateCamera(CameraUpdateFactory.newLatLng(center))
    }

    /** Hides the sheet and removes the window. */
    open fun dismiss() {
        // Removing the callback first stops the STATE_HIDDEN change from calling dismiss again.
        if (this::behavior.isInitialized) {
            behavior.removeBottomSheetCallback(sheetCallback)
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // The fragment is removed only while it is added and before its manager has saved state;
        // otherwise only the sheet is hidden.
        parentFragmentManager.takeIf { isAdded && !it.isStateSaved }
            ?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, not only after dismiss, so the overlay clears its selection
        // either way.
        destroyCallback()
    }
}
