/*
 * Event data telling listeners which search result or location entry was selected.
 */
package com.fensanix.features.search.api

import com.google.android.gms.maps.model.LatLng

data class SearchResultSelectedEvent(
    val myLocation: Boolean,
    val position: Int,
    val userLocation: LatLng? = null,
    val searchResult: SearchResult? = null
)
