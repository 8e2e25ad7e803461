/*
 * Base for map shape layers. By default items is empty, and clear and displayShapes do nothing.
 */
package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap

abstract class ShapesProvider {
    open val items = ArrayList<Any>()

    open fun clear() {}

    open fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {}
}
