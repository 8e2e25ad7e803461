/*
 * Copies a Location's latitude and longitude into a Google Maps LatLng.
 */
package com.fensanix.mapping.ui.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.asLatLng() = LatLng(latitude, longitude)
