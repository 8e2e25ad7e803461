package com.fensanix.api.models

import com.fensanix.api.Bearing
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Map display data for an item, together with the camera bearing,
 * zoom and bounds and the item's state on the map.
 *
 * @param ObjectType the type of the item shown on the map
 */
data class MapInfo<ObjectType>(
    val bearing: Float = 0f,
    val zoom: Float = 0f,
    val bounds: LatLngBounds? = null,
    val item: ObjectType? = null,
    val selected: Boolean = false,
    val favourite: Boolean = false,
    val itemBearing: Bearing? = null,
    val isNew: Boolean = false
)
