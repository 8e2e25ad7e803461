/*
 * Shows a zoom hint in the shared middle container while the map is zoomed out below the stop zoom
 * level. Below the vehicle zoom level with live buses on, it stays hidden and the vehicle banner
 * covers that case. connect sets the lateinit preferences that shouldDisplay reads, so it must run
 * first, and it displays the banner at once when needed. The hint's collapsed state is kept in a
 * preference.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.parentView
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.GoogleMap

open class StopsMapBanner : MapBanner() {

    private var _isDisplayed: Boolean = false
    override fun isDisplayed(): Boolean = _isDisplayed

    /**
     * A missing map counts as zoom 0. Example: with live buses on at zoom 8, the result is false
     * because 8 < 10; with live buses off at zoom 8, the result is true whenever 8 is below
     * STOP_MIN_ZOOM.
     */
    override fun shouldDisplay(): Boolean {
        val zoom = map?.cameraPosition?.zoom ?: 0f
        if (zoom < STOP_MIN_ZOOM && !preferences.isLiveBusesEnabled) return true
        // Stays hidden while live buses are on below the vehicle zoom level
        if (zoom < VEHICLE_MIN_ZOOM && preferences.isLiveBusesEnabled) return false
        return zoom < STOP_MIN_ZOOM
    }

    private lateinit var preferences: MapPreferences
    private lateinit var promptPreferences: PromptPreferences

    override fun connect(map: GoogleMap, activity: Activity) {
        super.connect(map, activity)
        bannerContainer = activity.findViewById(R.id.middle_container)
        preferences = activity.mooseComponent().mapPreferences()
        promptPreferences = activity.mooseComponent().promptPreferences()
        if (!shouldDisplay()) {
            return
        } else {
            display()
        }
    }

    override fun display() {
        val container = bannerContainer ?: return
        if (!isDisplayed()) {
            val banner = container.inflate<View>(R.layout.banner_stop_zoom, false)
            // The banner is added at index 0, so it sits above any views already in the container.
            container.addView(banner, 0)
            container.parentView.isVisible = true
            val uxTextView = container.findViewById<TextView>(R.id.ux_prompt_text)

            banner.findViewById<View>(R.id.tooltip_icon).setOnClickListener {
                // The visibility is stored before it is flipped, so visible text is saved as
                // collapsed and then hidden.
                preferences.isBannerZoomCollapsed = uxTextView.isVisible
                uxTextView.isVisible = !uxTextView.isVisible
            }
            uxTextView.isVisible = !preferences.isBannerZoomCollapsed
            _isDisplayed = true
        }
    }

    override fun clear() {
        val container = bannerContainer ?: return
        if (!shouldDisplay() && isDisplayed()) {
            container.removeView(container.findViewById(R.id.banner_zoom))
            // The parent stays visible while another view still occupies the container.
            container.parentView.isVisible = container.childCount > 0
            _isDisplayed = false
        }
    }

    companion object {
        val STOP_MIN_ZOOM = StopsMapOverlay.MIN_ZOOM
        val VEHICLE_MIN_ZOOM = 10
    }
}
