package com.fensanix.mapping.ui.util

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

fun AppCompatActivity.getOrInitMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): PassengerMapFragment {
    // Reuses a fragment already restored at this id, so a configuration change does not stack a
    // second map; any other fragment type there is replaced.
    return supportFragmentManager
        .findFragmentById(id) as? PassengerMapFragment
        ?: initMapFragment(id, initialPos, initialZoom)
}

/**
 * Initialize a [PassengerMapFragment] at the specified view [id].
 *
 * @param id where the fragment will be injected into
 * @param initialPos to begin with
 * @param initialZoom camera
 * @param mapPadding insets
 */

fun AppCompatActivity.initMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f,
    mapPadding: Float = 17f
): PassengerMapFragment {
    // mapPadding is not passed on, so it currently has no effect on the created fragment.
    val fragment = PassengerMapFragment.newInstance(initialPos, initialZoom)

    // commit is asynchronous, so the returned fragment may not be attached or have a map yet when
    // this returns.
    return supportFragmentManager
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
fun AppCompatActivity.getOrInitSupportMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): SupportMapFragment {
    // A PassengerMapFragment at this id fails the cast and gets replaced by a plain
    // SupportMapFragment.
    return supportFragmentManager
        .findFragmentById(id) as? SupportMapFragment
        ?: initSupportMapFragment(id, initialPos, initialZoom)
}

/**
 * Initialize a [SupportMapFragment] at the specified view [id].
 *
 * @param id where the fragment will be injected into
 */
@Deprecated("Migrate to [getOrInitMapFragment]")
fun AppCompatActivity.initSupportMapFragment(
    @IdRes id: Int,
    initialPos: LatLng,
    initialZoom: Float = 17f
): SupportMapFragment {
    val options = GoogleMapOptions()
    // Rotation is allowed but tilt is not, so the camera stays flat while bearing can change.
    options.mapToolbarEnabled(false)
    options.rotateGesturesEnabled(true)
    options.tiltGesturesEnabled(false)
    options.camera(CameraPosition.builder().target(initialPos).zoom(initialZoom).build())
    val fragment = SupportMapFragment.newInstance(options)

    // As with commit above, the fragment is returned before the transaction runs.
    return supportFragmentManager
        .beginTransaction()
        .replace(id, fragment)
        .commit()
        .run { fragment }
}
