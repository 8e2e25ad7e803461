/*
 * Holds process-wide switches and advert hooks that host apps may overwrite. It also exposes
 * feature flags read live from the config component, and a helper that opens the journey planner
 * towards a given place.
 */
package com.fensanix.moose.di

import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng

object MooseConstants {

    /** Rhombus view settings */
    @JvmStatic
    var rhombusEnabled = false

    /**
     * Should the timetable journey view be displayed using a dynamic slice
     */
    @JvmStatic
    var timetableJourneyToolbarSliceEnabled = false

    /**
     * Should the images for explore modal buttons be enabled
     */
    @JvmStatic
    var exploreModalButtonImagesEnabled = false

    /** Advert setup, this should be overridden by apps who want advert functionality */

    @JvmStatic
    var searchAdvertLayout = 0
    /**
     * Defaults to a no-op, so callers can invoke it whether or not advert support was installed.
     */
    @JvmStatic
    var setUpSearchAdvertHelper: (parent: View, bottomText: String?, location: Location?) -> Unit = { _, _, _ -> }
    @JvmStatic
    var removeSearchAdvertHelper: () -> Unit = {}

    /**
     * Each read goes through the config features map again, so changes show on the next access; a
     * missing or non-true entry yields false.
     */
    @JvmStatic
    val timetableAllSwitch: Boolean
        get() = mooseComponent().config()
            .features()[ConfigFeatureKey.timetableAllSwitch] == true

    @JvmStatic
    val operatorNames: Boolean
        get() = mooseComponent().config()
            .features()[ConfigFeatureKey.operatorNames] == true

    @JvmStatic
    val linesList: Boolean
        get() = mooseComponent().config()
            .features()[ConfigFeatureKey.linesList] == true

    @JvmStatic
    val servicesList: Boolean
        get() = mooseComponent().config()
            .features()[ConfigFeatureKey.servicesList] == true

    /**
     * The destination comes from the given Location and the start label from the my-location
     * string. The new-task flag lets a non-Activity context start the planner.
     */
    @JvmStatic
    fun directUserToLocation(context: Context, locationName: String, location: Location) {
        val savedJourney = SavedJourney(FrameworkConstants.apiUrl)
        savedJourney.fromName = str(R.string.common_my_location)
        savedJourney.toName = locationName
        savedJourney.origin = LatLng(0.0, 0.0)
        savedJourney.destination = LatLng(location.latitude, location.longitude)

        val intent = context.mooseComponent().journeyPlannerUiModule().createJourneyPlannerIntent(context, savedJourney)
        intent.run { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        context.startActivity(intent)
    }
}
