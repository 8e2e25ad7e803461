/*
 * Shows one coverage passed in as a Parcelable extra. onCreate injects dependencies, reads the
 * coverage lazily from the intent, and finishes at once when it is absent. Otherwise it fills in
 * the title and text and opens the map at the operator's centre. When the coverage has an area
 * link, it loads the shapes through ShapeHelper in lifecycleScope and draws each one as a polygon.
 */
package com.fensanix.features.coverage.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.util.asPolygonOptions
import com.fensanix.puffin.databinding.ActivityCoverageMapBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

/**
 * Shows where a coverage is valid: its name and description over a map with its area drawn on it.
 */
class CoverageMapActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityCoverageMapBinding::inflate)

    @Inject lateinit var operatorPreferences: OperatorPreferences

    @Inject lateinit var shapeHelper: ShapeHelper

    @Inject lateinit var locationRepository: LocationRepository

    private val coverage: Coverage? by lazy { intent.getParcelableExtra<Coverage>(EXTRA_COVERAGE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        puffinComponent().coverageComponent().inject(this)
        displayUp = true

        // finish() does not end onCreate, so the return is needed to stop the setup; from here on
        // the local val is non-null.
        val coverage = coverage ?: run {
            finish()
            return
        }

        title = coverage.name
        binding.name.text = coverage.name
        binding.description.text = coverage.description
        binding.description.setVisible(!coverage.description.isNullOrBlank())

        // The map opens on the operator's centre until the area has loaded.
        val centre = if (operatorPreferences.hasCenter) operatorPreferences.center else LatLng(0.0, 0.0)
        // initMap may return null, and then the polygon drawing below is skipped. With no operator
        // centre, the map starts at latitude and longitude 0.0 at zoom 10.
        val mapFragment = binding.map.initMap(this, centre, INITIAL_ZOOM)

        // A blank or missing area href skips the request, leaving the map with no polygon.
        coverage.links.area?.href?.takeIf { it.isNotBlank() }?.let { href ->
            shapeHelper.getShapes(href, lifecycleScope, { area ->
                mapFragment?.map {
                    // A null area draws nothing; otherwise every polygon option from
                    // asPolygonOptions is added to the map.
                    area?.asPolygonOptions()?.forEach { addPolygon(it) }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        PuffinTracker.currentPage(this)
    }

    companion object {
        const val EXTRA_COVERAGE = "coverage"
        private const val INITIAL_ZOOM = 10F
    }
}
