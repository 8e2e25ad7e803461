/*
 * Shows a zoom hint in the shared middle container while live buses are enabled and the map is
 * zoomed out below the vehicle zoom level. connect sets the lateinit preferences that
 * shouldDisplay reads, so it must run first, and it displays the banner at once when needed.
 * display inflates the banner once, and clear removes it when the condition no longer holds.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.View
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.parentView
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.GoogleMap

open class VehicleMapBanner : MapBanner() {

    private var _isDisplayed: Boolean = false
    override fun isDisplayed(): Boolean = _isDisplayed

    override fun shouldDisplay(): Boolean {
        // A missing map counts as zoom 0. Example: with live buses on at zoom 9.5 the result is
        // true; at zoom 10 or above, or with live buses off, it is false.
        val zoom = map?.cameraPosition?.zoom ?: 0f
        return zoom < VEHICLE_MIN_ZOOM && preferences.isLiveBusesEnabled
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
        var uxTextView = container.findViewById<View>(R.id.ux_prompt_text)
        if (!isDisplayed()) {
            val banner = container.inflate<View>(R.layout.banner_vehicle_zoom, false)
            container.addView(banner, 0)
            container.parentView.isVisible = true
            uxTextView = container.findViewById<View>(R.id.ux_prompt_text)

            banner.findViewById<View>(R.id.tooltip_icon).setOnClickListener {
                // This writes the same isBannerZoomCollapsed preference that the stops banner
                // reads when it displays.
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
            container.removeView(container.findViewById(R.id.banner_vehicle_zoom))
            // The parent stays visible only while other views remain, such as the stops hint.
            container.parentView.isVisible = container.childCount > 0
            _isDisplayed = false
        }
    }

    companion object {
        val STOP_MIN_ZOOM = StopsOverviewMapOverlay.MIN_ZOOM
        val VEHICLE_MIN_ZOOM = 10
    }
}
