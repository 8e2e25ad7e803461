/*
 * Drives a horizontal list of attractions inside an advert view. setUp must run first: it injects
 * the helper, wires the RecyclerView and starts loading attractions on a main-thread coroutine
 * scope. search later narrows the shown items by text and user location, and destroy cancels any
 * running load.
 */
package com.fensanix.events.util

import android.app.Application
import android.location.Location
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.events.R
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.features.common.adapter.WhatsOnAdapter

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

class AdvertHelper : CoroutineScope by MainScope() {

    @Inject lateinit var attractionsHelper: AttractionsHelper

    private val adapter = WhatsOnAdapter<Attraction>()
    private lateinit var attractionsList: RecyclerView

    fun setUp(application: Application, itemView: View) {
        // Injection fills attractionsHelper, which the load below needs; using it before this
        // would throw on the uninitialized lateinit.
        application.eventsComponent().inject(this)

        adapter.advertMode = true

        attractionsList = itemView.findViewById(R.id.attractions)
        attractionsList.adapter = adapter
        attractionsList.itemAnimator = DefaultItemAnimator()
        attractionsList.setHasFixedSize(false)
        attractionsList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false).apply {
            isAutoMeasureEnabled = true
            isMeasurementCacheEnabled = false
        }

        // Only the success callback shows the list; both failure callbacks hide it, so a failed
        // load leaves no blank strip.
        attractionsHelper.getAttractions(this, { attractions ->
            attractionsList.visibility = View.VISIBLE
            adapter.items = attractions
        }, { _, _ ->
            attractionsList.visibility = View.GONE
        }, {
            attractionsList.visibility = View.GONE
        })
    }

    fun destroy() {
        // Only the children are cancelled, so the scope's job stays active for a later setUp.
        coroutineContext[Job]?.cancelChildren()
    }

    fun search(searchTerm: String?, location: Location?) {
        // A null term becomes an empty filter, and a null location keeps the previous one.
        adapter.filter = searchTerm ?: ""
        if (location != null) {
            adapter.userLocation = location
        }
    }
}
