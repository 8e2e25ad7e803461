/*
 * Shows one stop, named by an href in the launching intent, on a Google map with a bottom sheet
 * describing it and an overlay for the buses at that stop. onCreate injects dependencies, closes
 * the screen on a blank href, wires the sheet-driven map padding and then loads the map. Once the
 * map connects, overlays are connected in order, the stop is fetched and map listeners are
 * registered. The fetched stop fills the sheet, is handed to the overlay and gets its own marker,
 * whose icon is re-rendered when selection or camera bearing changes. Map taps, marker taps,
 * camera events and back presses are passed to overlays sorted by their order.
 */
package com.fensanix.features.livebuses.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.helper.StopsHelper
import com.fensanix.api.models.MapInfo
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.ui.helper.MapHelper
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.getOrInitSupportMapFragment
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityLiveBusesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Serves as its own info-window adapter, so only the stop marker gets custom contents and other
 * markers fall back to the map's default.
 */
class LiveBusesActivity : BaseActivity(), GoogleMap.InfoWindowAdapter {

  companion object {
    /**
     * Intent key for the stop href; a missing or blank value makes onCreate finish the activity.
     */
    const val EXTRA_STOP_HREF: String = "EXTRA_STOP_HREF"
    /**
     * Boolean intent key read when setting the title; it defaults to false when absent.
     */
    const val EXTRA_IS_LIVE: String = "EXTRA_IS_LIVE"
  }

  override val binding: ActivityLiveBusesBinding by ViewBindingPropertyDelegate(this, ActivityLiveBusesBinding::inflate)

  @Inject
  internal lateinit var operatorPreferences: OperatorPreferences
  @Inject
  lateinit var stopHelper: StopsHelper
  @Inject lateinit var liveBusesMapOverlay: StopBusesMapOverlay
  @Inject lateinit var stopMarkerRenderer: StopMarkerRenderer
  @Inject lateinit var favouritesPreferences: FavouritesPreference

  private var mapFragment: SupportMapFragment? = null
  private val mapHelper = MapHelper()
  /**
   * Every map event is sent to these overlays. The list is re-sorted by order at each dispatch
   * rather than kept sorted, so insertion order does not matter.
   */
  private val overlays = mutableListOf<MapOverlay>()
  private lateinit var stopHref: String

  /**
   * Stays null until a stop has loaded and the map was available to add its marker.
   */
  private var stopMarker: Marker? = null
  /**
   * Passed to the marker renderer as the selected flag. It is set when the stop marker is added or
   * tapped and cleared when another marker is tapped.
   */
  private var stopMarkerSelected = false
  /**
   * Callers change this same Rect and then reassign it, because only assignment runs the setter.
   * Left and right are fixed at 6dp and bottom is at least 6dp, so a bottom of 0 still gives 6dp,
   * while 600px stays 600px.
   */
  private var mapPadding: Rect = Rect()
    set(value) {
      field = value
      mapHelper.map {
        it.setPadding(
            6.dip(this),
            value.top,
            6.dip(this),
            Math.max(6.dip(this), value.bottom)
        )
      }
    }

  /**
   * Latest camera bearing, captured on move and idle, so the stop marker icon is rendered to match
   * the map's rotation.
   */
  private var mapBearing: Float = 0F

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mooseComponent().liveBusesComponent().inject(this)

    displayUp = true
    // A missing extra becomes an empty string, so the single blank check covers both cases.
    val stopHref = intent.getStringExtra(EXTRA_STOP_HREF) ?: ""
    this.stopHref = stopHref
    if (stopHref.isBlank()) {
      finish()
      return
    }

    setTitle(if (intent.getBooleanExtra(EXTRA_IS_LIVE, false)) R.string.live_map_title_destinations else R.string.live_map_title_destinations)

    bottomSheet.requestApplyInsets()
    bottomSheet.fitsSystemWindows = true
    setupPaddingListeners()

    loadMap()
  }

  private fun loadMap() {
    // Without Google services no map is created, and the stop is never fetched, since loadStop is
    // only reached from the map-connected callback.
    if (!binding.map.hasGoogleServices()) return
    // The initial camera centre comes from the operator's centre, passed through clamp.
    val root = clamp(operatorPreferences.center)
    mapFragment = getOrInitSupportMapFragment(R.id.map, root)

    mapFragment?.also {
      mapHelper.connect(it) { map ->
        if (isFinishing) return@connect
        liveBusesMapOverlay.apply {
          // Order 1 sets this overlay's place in every dispatch loop.
          order = 1
          zIndex = 40f
        }
        overlays.add(liveBusesMapOverlay)
        map.uiSettings.isMyLocationButtonEnabled = false
        overlays.sortedBy { it.order }.onEach {
          it.connect(map, this)
        }

        // Runs after the overlay has been added and connected, because the success callback takes
        // first() StopBusesMapOverlay, which would throw on an empty match.
        loadStop()

        // Listeners are registered last, so events only arrive once overlays are connected.
        map.setInfoWindowAdapter(this)
        map.setOnCameraIdleListener(::onCameraIdle)
        map.setOnCameraMoveListener(::onCameraMove)
        map.setOnMapClickListener(::onMapClick)
        map.setOnMarkerClickListener(::onMarkerClick)
      }
    }
  }

  private fun loadStop() {
    if (stopHref.isBlank()) return
    // The retry actions in both error snackbars call loadStop again, so a retry repeats the whole
    // fetch and population.
    stopHelper.getStop(stopHref,
        scope = lifecycleScope,
        callback = {
          populateStop(it)

          overlays.filterIsInstance<StopBusesMapOverlay>()
              .first()
              .stop = it

          if (!it.vehiclesHref.isNullOrBlank()) {
            // The prompt is only ever shown here; nothing in this class hides it again.
            binding.liveBusesPrompt.setVisible(true)
          }
        },
        errorMessageCallback = { message, _ ->
          SnackbarUtils.queueSnackbar(
              snackbar,
              message ?: str(R.string.Error_Generic_Server_Error),
              str(R.string.common_retry),
              { loadStop() },
              SnackbarUtils.Style.Error
          )
        },
        networkErrorCallback = {
          SnackbarUtils.queueSnackbar(
              snackbar,
              str(R.string.generic_network_error),
              str(R.string.common_retry),
              { loadStop() },
              SnackbarUtils.Style.Error
          )
        }
    )
  }

  private fun populateStop(stop: Stop) {
    binding.stopInformation.stopCommonName.text = stop.commonName

    binding.stopInformation.standIndicator.setVisible(!stop.indicator.isNullOrBlank())
    binding.stopInformation.standIndicator.text = stop.indicator

    binding.stopInformation.linesServedContainer.setVisible(stop.lines.isNotEmpty())
    // Clears the views, the arrow and the click handler left by an earlier population, for example
    // after a retry, before new lines are set.
    if (stop.lines.isNotEmpty()) {
      binding.stopInformation.linesContainer.removeAllViews()
      binding.stopInformation.expandCollapseLines.setVisible(false)
      binding.stopInformation.linesServedContainer.setOnClickListener(null)

      binding.stopInformation.linesContainer.lines = stop.lines
      // Deferred with post so rowCount reflects the laid-out lines rather than the state before
      // measurement.
      binding.stopInformation.linesContainer.post {
        if (binding.stopInformation.linesContainer.rowCount > 1) {
          // Starts collapsed to one row. Each tap switches rowsVisible between 1 and -1 and turns
          // the arrow 180° in 250 ms, clockwise to expand and back to collapse.
          binding.stopInformation.linesContainer.rowsVisible = 1
          binding.stopInformation.expandCollapseLines.setVisible(true)
          binding.stopInformation.expandCollapseLines.setImageDrawable(R.drawable.ic_expanded.resolveDrawable(this))
          binding.stopInformation.linesServedContainer.setOnClickListener {
            val shouldExpand = binding.stopInformation.linesContainer.rowsVisible == 1
            binding.stopInformation.expandCollapseLines.animate()
                .rotationBy(if (shouldExpand) 180F else -180F)
                .setDuration(250)
                .setInterpolator(LinearInterpolator())
                .start()
            binding.stopInformation.linesContainer.rowsVisible = if (binding.stopInformation.linesContainer.rowsVisible == 1) -1 else 1
          }
        }
      }
    }

    addStopMarker(stop)
  }

  private fun addStopMarker(stop: Stop) {
    mapHelper.map { gmap ->
      stopMarkerSelected = true
      // The empty icon is a placeholder until the coroutine below renders the real one. location!!
      // throws for a stop without a location.
      stopMarker = gmap.addMarker(MarkerOptions()
          .position(stop.location!!.coordinates.asLatLng())
          .icon(BitmapDescriptorUtils.empty())
          .anchor(0.3F,0.9F)
          .infoWindowAnchor(0.5F , 0F))

      // The Stop stored in the tag is read back by paintStopMarker and getInfoContents.
      stopMarker!!.tag = stop

      stopMarker!!.showInfoWindow()

      lifecycleScope.launch {
        stopMarkerRenderer.renderMarker(
            stopMarker!!,
            MapInfo(
                bearing = mapBearing,
                selected = stopMarkerSelected,
                favourite = favouritesPreferences.isFavourite(stop.href),
                item = stop
            )
        )
      }

      gmap.zoomTo(stopMarker!!.position, 14f)
    }
  }

  /**
   * Re-renders the stop marker with the current bearing, selection and favourite state. It does
   * nothing while there is no marker or the tag holds no Stop.
   */
  private fun paintStopMarker() {
    lifecycleScope.launch {
      stopMarker?.let { marker ->
        (marker.tag as? Stop)?.let { stop ->
          stopMarkerRenderer.renderMarker(
              stopMarker!!,
              MapInfo(
                  bearing = mapBearing,
                  selected = stopMarkerSelected,
                  favourite = favouritesPreferences.isFavourite(stop.href),
                  item = stop
              )
          )
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    mapHelper.disconnect()
    // Overlays are disconnected after the map helper, in the same order used to connect them.
    overlays.sortedBy { it.order }.onEach { it.disconnect() }
  }

  override fun onBackPressed() {
    // The first overlay, by order, that returns true consumes the back press; otherwise the
    // default behaviour runs.
    for (mapOverlay in overlays.sortedBy { it.order }) {
      if(mapOverlay.onBackPressed()) {
        return
      }
    }
    super.onBackPressed()
  }

  /**
   * Returning true tells the map the tap was consumed, so its default camera move and info window
   * are skipped. Tapping the stop marker selects it and closes the overlay's window. Tapping any
   * other marker deselects the stop marker before the overlays are asked.
   */
  fun onMarkerClick(clickedMarker: Marker): Boolean {
    if (clickedMarker == stopMarker && stopMarker != null) {
      stopMarkerSelected = true
      paintStopMarker()
      mapHelper.map()?.zoomTo(stopMarker!!.position, 14f)
      stopMarker!!.showInfoWindow()

      for (mapOverlay in overlays) {
        if (mapOverlay is StopBusesMapOverlay) {
          mapOverlay.dismissWindow()
        }
      }
      return true
    } else if (stopMarker != null) {
      stopMarkerSelected = false
      paintStopMarker()
      stopMarker!!.hideInfoWindow()
    }

    val sorted = overlays.sortedBy { it.order }
    var handled: Marker? = null
    // firstOrNull stops at the first overlay that returns a marker. With overlays A and B, if A
    // returns null and B returns a marker, B handles the tap, and A is then also called with null.
    val overlayHandling = sorted.firstOrNull { mapOverlay ->
      handled = mapOverlay.onMarkerClick(clickedMarker)
      handled != null
    }
    // Every overlay that did not handle the tap receives null, even the ones already asked.
    sorted.filter { it != overlayHandling }
        .forEach { it.onMarkerClick(null) }

    return handled != null
  }

  fun onMapClick(latLng: LatLng) {
    overlays.sortedBy { it.order }.forEach {
      it.onMapClick(latLng)
    }
  }

  /**
   * Passes the bounds, zoom and bearing to the overlays on every camera frame but does not repaint
   * the stop marker.
   */
  fun onCameraMove() {
    mapHelper.map { gmap ->
      mapBearing = gmap.cameraPosition.bearing
      val bounds = gmap.visibleBounds(100f)
      val zoom = gmap.cameraPosition.zoom
      overlays.sortedBy { it.order }
          .onEach { it.onCameraMove(bounds, zoom, mapBearing) }
    }
  }

  fun onCameraIdle() {
    mapHelper.map { gmap ->
      mapBearing = gmap.cameraPosition.bearing
      val bounds = gmap.visibleBounds(100f)
      val zoom = gmap.cameraPosition.zoom
      overlays.sortedBy { it.order }
          .onEach { it.onCameraIdle(bounds, zoom, mapBearing) }
      // The stop marker is repainted only when the camera settles, so its bearing updates once per
      // gesture rather than every frame.
      paintStopMarker()
    }
  }
  private fun setupPaddingListeners() {
    val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
    // Hideable, and it starts collapsed.
    bottomSheetBehaviour.isHideable = true
    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED

    bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(sheet: View, newState: Int) {
        // Drop the bottom padding once the sheet is gone
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
          mapPadding = mapPadding.apply { bottom = 0 }
        }
      }

      override fun onSlide(sheet: View, slideOffset: Float) {
        // A negative offset means the sheet is moving toward hidden, where padding is handled by
        // onStateChanged. Otherwise the padding is the visible sheet height: for a parent 2000px
        // tall with the sheet top at 1400, it is 600.
        if (slideOffset >= 0) {
          mapPadding = mapPadding.apply { bottom = (sheet.parent as View).height - sheet.top }
        }
      }
    })

    // Also covers height changes without a slide, while expanded or half-expanded. Top 1200 and
    // bottom 2000 give a bottom padding of 800.
    bottomSheet.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
      if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehaviour.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
        mapPadding = mapPadding.apply {
          this.bottom = bottom - top
        }
      }
    }
  }

  /**
   * Returning null keeps the map's default frame, so getInfoContents supplies only the inner view.
   */
  override fun getInfoWindow(marker: Marker): View? = null

  override fun getInfoContents(marker: Marker): View? {
    if (marker == stopMarker) {
      // With no Stop in the tag, null falls back to the default info contents.
      val stop = marker.tag as? Stop ?: return null
      val v = View.inflate(this, R.layout.journey_marker_info_stop, null)
      v.findViewById<TextView>(R.id.stop_name).text = stop.commonName
      return v
    }
    return null
  }
}
