/*
 * Hosts the passenger map in a frame. When Google Play services are available it places a
 * PassengerMapFragment into this view and returns it. Otherwise it swaps its children for an error
 * layout whose button opens the Play services resolution. Map padding lives in one Rect that the
 * four padding properties edit. Each edit reapplies it if a fragment exists, and initMap reapplies
 * it once the fragment is set.
 */
package com.fensanix.mapping.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.getOrInitMapFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng

class MapHolderView : FrameLayout {

    /**
     * Kept apart from the map so values set before initMap survive; the four padding properties
     * mutate this same instance in place.
     */
    private var mapPadding = Rect()
    private var mapFragment: PassengerMapFragment? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Records the Rect and, only when a fragment is already attached, applies all four sides
     * through the fragment's map call.
     */
    private fun setMapPadding(value: Rect) {
        mapPadding = value
        mapFragment?.map {
            setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom)
        }
    }

    /**
     * Each side setter changes one field and then reapplies the whole Rect, so setting 40 while
     * top is 100 sends left 40 and top 100.
     */
    var mapPaddingLeft: Int
        get() = mapPadding.left
        set(value) {
            mapPadding.left = value
            setMapPadding(mapPadding)
        }

    var mapPaddingRight: Int
        get() = mapPadding.right
        set(value) {
            mapPadding.right = value
            setMapPadding(mapPadding)
        }

    var mapPaddingTop: Int
        get() = mapPadding.top
        set(value) {
            mapPadding.top = value
            setMapPadding(mapPadding)
        }

    var mapPaddingBottom: Int
        get() = mapPadding.bottom
        set(value) {
            mapPadding.bottom = value
            setMapPadding(mapPadding)
        }

    /**
     * Passes this view's id to the fragment lookup, so the view needs an id; returns null after
     * showing the error layout when the services check fails.
     */
    fun initMap(
        fragmentHost: Fragment,
        initialPos: LatLng,
        initialZoom: Float = 17F
    ): PassengerMapFragment? {
        return if (hasGoogleServices()) {
            mapFragment = fragmentHost.getOrInitMapFragment(id, initialPos, initialZoom)

            mapFragment?.map {
                setMapPadding(mapPadding)
            }
            mapFragment
        } else {
            populateGoogleServiceError(checkForServices())
            null
        }
    }

    fun initMap(
        activityHost: AppCompatActivity,
        initialPos: LatLng,
        initialZoom: Float = 17F
    ): PassengerMapFragment? {
        return if (hasGoogleServices()) {
            mapFragment = activityHost.getOrInitMapFragment(id, initialPos, initialZoom)

            mapFragment?.map {
                setMapPadding(mapPadding)
            }
            mapFragment
        } else {
            populateGoogleServiceError(checkForServices())
            null
        }
    }

    /**
     * Returns a ConnectionResult code for the installed Play services, checked against the minimum
     * version in the google_play_services_version integer resource.
     */
    fun checkForServices() : Int =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            context.resources.getInteger(com.fensanix.framework.R.integer.google_play_services_version)
        )

    /**
     * Any status other than SUCCESS counts as unavailable.
     */
    fun hasGoogleServices(): Boolean = checkForServices() == ConnectionResult.SUCCESS

    /**
     * Clears existing children first so the error layout replaces the map container instead of
     * overlaying it.
     */
    private fun populateGoogleServiceError(connectionResult: Int) {
        removeAllViews()

        val binding = IncludeNoPlayServicesErrorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.googlePlayServicesErrorButton.setOnClickListener {
            it as Button

            try {
                // Built from the status code captured when the error was shown, with 9002 as the
                // request code.
                val pendingIntent = GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(
                    context,
                    connectionResult,
                    CONNECTION_FAILURE_RESOLUTION_REQUEST)

                // A null intent becomes an exception so it takes the same log-and-toast path as a
                // failed send.
                pendingIntent?.send() ?: throw Exception()
            } catch (ex: Exception) {
                FrameworkConstants.defaultTracker?.logException(ex)
                Toast.makeText(context, com.fensanix.framework.R.string.generic_google_play_open_error, Toast.LENGTH_LONG).show()
            }
       }
    }

    companion object {
        const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9002
    }
}
