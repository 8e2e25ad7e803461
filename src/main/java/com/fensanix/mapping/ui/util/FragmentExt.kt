package com.fensanix.mapping.ui.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

fun Fragment.getOrInitMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): PassengerMapFragment {
    // Uses the child manager, so the map lives inside this fragment and is restored with it rather
    // than with the activity.
    return childFragmentManager
        .findFragmentById(id) as? PassengerMapFragment
        ?: initMapFragment(id, initialPos, initialZoom)
}

/**
 * Initialize a [PassengerMapFragment] at the specified view [id].
 *
 * @param id where the fragment will be injected into
 * @param initialPos to begin with
 * @param initialZoom camera
 */

fun Fragment.initMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): PassengerMapFragment {
    val fragment = PassengerMapFragment.newInstance(initialPos, initialZoom)

    // commit is asynchronous; callers must wait for the fragment to attach before using its map.
    return childFragmentManager
        .beginTransaction()
        .replace(id, fragment)
        .commit()
        .run { fragment }
}

/**
 * Make sure [SupportMapFragment] exists at the specified view [id].
 *
 * @param id where the fragment will be injected into
 * @param initialPos to begin with
 * @param initialZoom for the camera
 */
@Deprecated("Migrate to [getOrInitMapFragment]")
fun Fragment.getOrInitSupportMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): SupportMapFragment {
    // Any fragment at this id that is not a SupportMapFragment is replaced.
    return childFragmentManager
        .findFragmentById(id) as? SupportMapFragment
        ?: initSupportMapFragment(id, initialPos, initialZoom)
}

/**
 * Initialize a [SupportMapFragment] at the specified view [id].
 *
 * @param id where the fragment will be injected into
 */
@Deprecated("Migrate to [initMapFragment]")
fun Fragment.initSupportMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): SupportMapFragment {
    val options = GoogleMapOptions()
    // Same options as the activity variant: no toolbar, rotation on, tilt off, camera at the given
    // position and zoom.
    options.mapToolbarEnabled(false)
    options.rotateGesturesEnabled(true)
    options.tiltGesturesEnabled(false)
    options.camera(CameraPosition.builder().target(initialPos).zoom(initialZoom).build())
    val fragment = SupportMapFragment.newInstance(options)

    return childFragmentManager
        .beginTransaction()
        .replace(id, fragment)
        .commit()
        .run { fragment }
}
