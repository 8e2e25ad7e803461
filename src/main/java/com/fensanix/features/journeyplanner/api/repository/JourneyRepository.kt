/*
 * Turns map coordinates into plan requests and street names for the journey planner.
 * searchJourneys formats both points as "lat,lng" strings and one API timestamp before calling the
 * service. loadResults passes an href straight to the URL-based endpoint. lookupLocation
 * reverse-geocodes a point on the IO dispatcher.
 */
package com.fensanix.features.journeyplanner.api.repository

import android.content.Context
import android.location.Geocoder
import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.journeyplanner.api.PlanResponseEmbeds
import com.fensanix.features.journeyplanner.api.PlanResponseLinks
import com.fensanix.features.journeyplanner.api.helper.PlanApiService
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.asApiString
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@FeatureScope
class JourneyRepository @Inject constructor(
    private val applicationContext: Context,
    @HalApi private val apiService: PlanApiService
) {
    /**
     * Runs on the IO dispatcher; any geocoder exception, a null list or an empty list falls back
     * to the localized placeholder string.
     */
    suspend fun lookupLocation(latLng: LatLng): String = withContext(Dispatchers.IO) {
        val geoCoder = Geocoder(applicationContext)
        // Asks for at most one address, and only its thoroughfare is used.
        val list = try {
            geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: Exception) {
            ArrayList()
        }
        // A first address whose thoroughfare is null also yields the placeholder.
        return@withContext list?.firstOrNull()?.thoroughfare ?: str(R.string.modal_middle_of_nowhere)
    }

    suspend fun searchJourneys(
        origin: LatLng,
        destination: LatLng,
        leaveAfter: DateTime? = null,
        arriveBy: DateTime? = null
    ): ApiResponse<Hal<PlanResponseEmbeds, PlanResponseLinks>> {
        // The same timestamp is sent as whichever of leaveAfter / arriveBy was given
        val dt = (leaveAfter ?: arriveBy ?: DateTime.now()).asApiString()

        return apiService.getPlan(
            origin = "${origin.latitude},${origin.longitude}",
            destination = "${destination.latitude},${destination.longitude}",
            leaveAfter = dt.takeIf { leaveAfter != null },
            arriveBy = dt.takeIf { arriveBy != null },
        )
    }

    suspend fun loadResults(href: String) =
        apiService.getPlan(href)
}
