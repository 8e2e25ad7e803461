/*
 * Shows a list of locations fetched from a GeoJSON source, one row per feature with its name,
 * description, address and a button that sends the user toward it. onCreate registers the view
 * states, reads the href and calls loadFromApi. On success the result is stored and populateUi
 * rebuilds the rows through populateFeature. On failure an error view appears whose retry button
 * repeats the load. The href is written to the saved state so that a recreated activity loads the
 * same source again.
 */
package com.fensanix.features.verification.ui.activity

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.asVisibility
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityVerificationLocationsBinding
import com.fensanix.puffin.databinding.ListVerificationLocationBinding
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject
import net.callumtaylor.geojson.Point

class VerificationLocationsActivity : BaseActivity() {

    companion object {
        const val EXTRA_HREF = "href"
    }

    override val binding by ViewBindingPropertyDelegate(this, ActivityVerificationLocationsBinding::inflate)

    @Inject lateinit var shapesHelper: ShapeHelper

    private val viewStateDelegate by lazy { ViewStateDelegate(this) }

    private var locationHref = ""
    /**
     * Set true when a load succeeds and reset to false before each retry.
     */
    private var locationLoaded = false
    private var location: GeoJsonObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        puffinComponent().verificationComponent().inject(this)
        displayUp = true

        // View states: 4 = loading, 1 = content, 2 = error
        viewStateDelegate.addViewStateViewsWithQuery(4, arrayListOf<View>(binding.progressBar))
        // The content state carries a query that checks whether any location rows have been added
        // to the container.
        viewStateDelegate.addViewStateViewsWithQuery(
            1,
            arrayListOf<View>(binding.listContainer)
        ) { binding.locationsContainer.childCount > 0 }

        viewStateDelegate.addViewStateViewsWithQuery(2, arrayListOf<View>(binding.errorState.root))

        (savedInstanceState ?: intent.extras)?.let {
            if (!locationLoaded && !it.getString(EXTRA_HREF).isNullOrEmpty()) {
                locationHref = it.getString(EXTRA_HREF, "")
                loadFromApi()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_HREF, locationHref)
    }

    private fun loadFromApi() {
        viewStateDelegate.setState(4)
        // The second callback shows the server's message, or a generic server error if that
        // message is null. The third shows a generic network error.
        shapesHelper.getShapes(
            locationHref,
            lifecycleScope,
            {
                locationLoaded = true
                location = it
                populateUi()
            },
            { text, _ ->
                viewStateDelegate.setState(2)
                binding.errorState.errorTitle.text =
                    text ?: str(R.string.Error_Generic_Server_Error)
                // The retry listener is set again on each failure, so only the latest one is
                // attached.
                binding.errorState.errorRetry.setOnClickListener {
                    locationLoaded = false
                    loadFromApi()
                }
            },
            {
                viewStateDelegate.setState(2)
                binding.errorState.errorTitle.text = str(R.string.generic_network_error)
                binding.errorState.errorRetry.setOnClickListener {
                    locationLoaded = false
                    loadFromApi()
                }
            }
        )
    }

    private fun populateUi() {
        // Clearing the container first keeps a reload from duplicating rows.
        binding.locationsContainer.removeAllViews()
        location?.let {
            // A FeatureCollection gives one row per feature and a single Feature gives one row.
            // Any other GeoJSON type adds nothing.
            when (it) {
                is FeatureCollection -> {
                    it.features.forEach { feature -> populateFeature(this, feature) }
                }
                is Feature -> populateFeature(this, it)
            }
        }
        viewStateDelegate.setState()
    }

    private fun populateFeature(activity: VerificationLocationsActivity, feature: Feature) {
        // The row is inflated with attachToRoot set to false and is added to the container at the
        // end of this method.
        val listBinding = ListVerificationLocationBinding.inflate(
            activity.layoutInflater,
            activity.binding.locationsContainer,
            false
        )

        // Missing properties or keys become empty strings. The name is kept so it can be passed to
        // the directions callback.
        val locationName = feature.properties?.get("name")?.toString() ?: ""
        listBinding.locationName.text = locationName
        listBinding.locationDescription.apply {
            (feature.properties?.get("description")?.toString() ?: "").let {
                text = it
                // The description row is hidden when its text is blank.
                setVisibility(it.isNotBlank().asVisibility())
            }
        }
        listBinding.locationAddress.text = feature.properties?.get("address")?.toString() ?: ""
        listBinding.locationGetMeHere.setOnClickListener {
            activity.run {
                var location: Location? = null
                // Only Point geometry produces a Location. For any other geometry the tap does
                // nothing, and neither tracking nor directions fire.
                when (val geometry = feature.geometry) {
                    is Point -> location = Location("").apply {
                        latitude = geometry.coordinates.latitude
                        longitude = geometry.coordinates.longitude
                    }
                }
                location?.let {
                    PuffinTracker.tappedGetMeHere(this)
                    PuffinConstants.directUserToLocation.invoke(locationName, it)
                }
            }
        }

        activity.binding.locationsContainer.addView(listBinding.root)
    }

    override fun onResume() {
        super.onResume()

        // The page is reported on every resume, not only on the first display.
        PuffinTracker.currentPage(this)
    }
}
