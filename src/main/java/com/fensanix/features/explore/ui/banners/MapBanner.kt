/*
 * Base for banners drawn over a map. connect stores the map and activity, disconnect drops both,
 * and display and clear do nothing unless a subclass overrides them.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap

abstract class MapBanner {

    var order: Int = 0

    var activity: Activity? = null
    var bannerContainer: ViewGroup? = null
    var map: GoogleMap? = null

    abstract fun shouldDisplay(): Boolean
    abstract fun isDisplayed(): Boolean

    open fun connect(map: GoogleMap, activity: Activity) {
        this.map = map
        this.activity = activity
    }

    open fun disconnect() {
        map = null
        activity = null
    }

    open fun clear() {}
    open fun display() {}
}
