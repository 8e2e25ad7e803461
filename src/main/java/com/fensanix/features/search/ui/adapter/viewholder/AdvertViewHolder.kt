/*
 * Binds an advert row by passing its view, the search term and an optional position to a shared
 * helper in MooseConstants.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.location.Location
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.moose.di.MooseConstants
import com.google.android.gms.maps.model.LatLng

class AdvertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(searchTerm: String, location: LatLng? = null) {
        // A null LatLng stays null; otherwise a Location is built that carries only its latitude
        // and longitude.
        val loc = location?.let { loc ->
            Location("Moose").apply {
                longitude = loc.longitude
                latitude = loc.latitude
            }
        }
        MooseConstants.setUpSearchAdvertHelper(itemView, searchTerm, loc)
    }

}
