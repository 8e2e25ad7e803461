/*
 * Runs the explore map screen. It hosts a PassengerMapFragment whose overlays show stops, search
 * results and active travel, plus a stop overview, bike-share and live-vehicle overlays when
 * config features turn them on. It also follows the user's location while the map has not been
 * moved by hand, and wires the search bar, the GPS button and tooltip, the bottom sheet padding
 * and the ordered map banners. A coroutine started from init collects locations, then calls
 * loadMap, setupSearchbar and setupPaddingListeners in that order; it reads fields injected in
 * onCreate. Search picks come back through onActivityResult under REQUEST_CODE_SEARCH and are
 * routed to the matching overlay.
 */
package com.fensanix.features.explore.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.explore.di.ExploreBanners
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.banners.MapBanner
import com.fensanix.features.explore.ui.info.ModalWindowFragment
import com.fensanix.features.explore.ui.overlays.ActiveTravelMapOverlay
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay
import com.fensanix.features.search.api.SearchResult
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.NavigationDrawerUtils
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.addSystemWindowInsetToMargin
import com.fensanix.framework.util.animate
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getVectorDrawable
import com.fensanix.framework.util.launchWithResult
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityExplore2Binding
import com.fensanix.moose.databinding.IncludeBikeshareLayoutBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.GpsDialog
import com.fensanix.moose.ui.dialog.GpsDisabledDialog
import com.fensanix.moose.util.MooseTracker
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class ExploreActivity : NavigationDrawerBaseActivity() {

    /**
     * Container view from the inflated bike-share layout; stays null unless the exploreBikeShare
     * feature is on, and liveOverlayToggle restyles it when the bike-share overlay reports its
     * state.
     */
    private var bikeShareToggle: View? = null

    /**
     * Found inside toggleContainer after the live-vehicle lines provider has built its UI; stays
     * null when the exploreLiveBuses feature is off or the view is not found.
     */
    private var liveBusesToggle: View? = null
    private var liveBusesSettings: View? = null

    override val binding: ActivityExplore2Binding by ViewBindingPropertyDelegate(this, ActivityExplore2Binding::inflate)

    /**
     * Set by loadMap from initMap; null before that, so most callers go through ?. while the
     * search-result path uses !!.
     */
    private var mapFragment: PassengerMapFragment? = null

    /**
     * Set true by the map-move callback and checked by the location collector, so any camera move
     * stops auto-following; reset to false when a permission result reports success.
     */
    private var mapInteracted: Boolean = false
    private var mapBearing: Float = 0f
    /**
     * True once the camera has been centred on the user; saved under "map_center_user", and when
     * true the restore path does not re-centre on the saved camera point.
     */
    private var zoomedToUser: Boolean = false
    /**
     * When true, location updates no longer move the camera; the location button sets it back to
     * false.
     */
    private var disabledTracking: Boolean = false

    private var startTime: Long = System.currentTimeMillis()

    /**
     * Last known location captured by loadMap; onSaveInstanceState saves it in place of the camera
     * target whenever it is set.
     */
    private var initialLocation: LatLng? = null

    /**
     * Each new inset rect is pushed to the map's top and bottom, with the bottom kept at no less
     * than 6 dp: top 63 and bottom 0 give a top of 63 and a bottom of 6 dp.
     */
    private var windowPadding = Rect()
        set(value) {
            field = value
            binding.map.setTop(max(windowPadding.top, value.top))
            binding.map.setBottom(
                max(
                    6.dip(this),
                    max(windowPadding.bottom, value.bottom)
                )
            )
        }

    private var locationFlow: Flow<LocationRepository.Result>? = null

    /**
     * Everything here runs from the constructor, before injection, so the coroutine body and the
     * callback must only touch injected fields once they actually run.
     */
    init {
        // launchWhenCreated resumes the block once the lifecycle reaches CREATED, which comes
        // after onCreate has called inject.
        lifecycleScope.launchWhenCreated {
            // flowWithLifecycle collects only while the activity is at least STARTED, so updates
            // stop arriving in the background and collection restarts on return.
            locationRepository.locationFlow(true)
                .flowWithLifecycle(this@ExploreActivity.lifecycle)
                .onEach { result ->
                    // follow the user while the map has not been moved by hand
                    if (result is LocationRepository.Result.LocationUpdate &&
                        mapFragment?.loaded == true &&
                        !disabledTracking && !mapInteracted
                    ) {
                        // Recentres on each qualifying update, which keeps the map following the
                        // user until mapInteracted or disabledTracking turns it off.
                        mapFragment?.map {
                            zoomTo(result.location.asLatLng())
                        }
                        // Marks the camera as user-centred, so a later restore keeps it there and
                        // does not jump to the saved point.
                        zoomedToUser = true
                    }
                }
                .launchIn(this)

            // loadMap must come first: setupSearchbar reads mapFragment?.loaded to enable the
            // search frame, and the map callbacks set up here feed bannersDisplay.
            loadMap()
            setupSearchbar()
            setupPaddingListeners()
        }

        // Invoked with the outcome of a location permission request. The tooltip always fades out.
        // A refusal shows GpsDialog and dismisses the tooltip for good. A grant clears
        // mapInteracted, so the next update recentres, and rebinds the location button.
        permissionCallback = {
            binding.includeTooltipGps.root.post {
                binding.includeTooltipGps.root.animate(
                    R.anim.anim_fade_out
                ) { }
            }
            if (!locationRepository.permissionResult()) {
                GpsDialog(this@ExploreActivity).show()
                promptsPreferences.dismissExploreGpsTooltip()
            } else {
                mapInteracted = false
                startTime = System.currentTimeMillis()
                refreshGpsListener()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields below; init's coroutine and every lifecycle method after this
        // depend on it.
        exploreComponent().inject(this)

        // Insets reach the root drawer layout. It first applies them normally, then stores the top
        // and bottom system insets in windowPadding, whose setter also updates the map. The top
        // inset is copied into topContainer's top padding and the bottom inset into
        // bottomContainer's bottom padding, so both clear the system bars.
        findViewById<View>(R.id.drawer_linear_layout).setOnApplyWindowInsetsListener { v, insets ->
            val retval = v.onApplyWindowInsets(insets)
            windowPadding = Rect(
                0,
                insets.systemWindowInsetTop,
                0,
                insets.systemWindowInsetBottom
            )

            binding.topContainer.setPadding(
                binding.topContainer.paddingLeft,
                windowPadding.top,
                binding.topContainer.paddingRight,
                binding.topContainer.paddingBottom
            )

            binding.bottomContainer.setPadding(
                binding.bottomContainer.paddingLeft,
                binding.bottomContainer.paddingTop,
                binding.bottomContainer.paddingRight,
                windowPadding.bottom
            )
            return@setOnApplyWindowInsetsListener retval
        }

        // The location button is lifted by the bottom system inset through its margin rather than
        // its padding.
        binding.currentLocation.addSystemWindowInsetToMargin(
            bottom = true
        )

        supportActionBar?.hide()

        binding.menuIconContainer.setOnClickListener {
            openDrawer()
        }

        // Only on a fresh start: a restored activity keeps the sheet state saved with it, but a
        // new one starts hideable and collapsed.
        if (savedInstanceState == null)
            BottomSheetBehavior.from(bottomSheet).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
    }

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)

        // Restores the flag written by onSaveInstanceState; a missing key counts as not centred on
        // the user.
        zoomedToUser = outState.getBoolean("map_center_user", false)

        mapFragment?.map {
            val map = this
            // drop any bottom sheet fragment that was restored with the activity
            supportFragmentManager.findFragmentById(R.id.bottom_sheet)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }

            // The saved point is used only when the camera was not following the user, and it is
            // applied without animation so the restored view appears in place.
            if (outState.containsKey("map_center") && !zoomedToUser) {
                val position: LatLng = outState.getParcelable("map_center")!!
                map.zoomTo(position, runAnimation = false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both keys written here are read back in onRestoreInstanceState.
        outState.putBoolean("map_center_user", zoomedToUser)

        // Nothing is saved for the camera when map() returns null; otherwise initialLocation wins
        // over the current camera target.
        mapFragment?.map()?.let { map ->
            outState.putParcelable(
                "map_center", initialLocation ?: map.cameraPosition.target
                    .clamp()
            )
        }
        super.onSaveInstanceState(outState)
    }

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var liveVehiclesMapOverlay: LiveVehiclesMapOverlay

    @Inject
    internal lateinit var operatorPreferences: OperatorPreferences

    @Inject
    internal lateinit var promptsPreferences: PromptPreferences

    @Inject
    @ExploreBanners
    lateinit var banners: ArrayList<MapBanner>

    override fun onBackPressed() {
        // The map fragment gets first claim on back; only when it returns false does the activity
        // handle it.
        if (mapFragment?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the location button and re-evaluates the tooltip on each resume, since
        // permission or GPS state may have changed while paused.
        refreshGpsListener()
        refreshTooltips()

        Tracker.currentPage(this)

        binding.menuIcon.setImageDrawable(NavigationDrawerUtils.getMenuIcon(this, highlight = false))

        mapFragment?.map {
            val googleMap = this
            // Banners are connected to the map in ascending order, and then bannersDisplay picks
            // which ones to show.
            banners.sortedBy { it.order }.forEach { banner ->
                banner.connect(googleMap, this@ExploreActivity)
            }

            bannersDisplay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates and disconnects every banner in order, mirroring the connects
        // made in loadMap and onResume.
        locationRepository.close()
        banners.sortedBy { it.order }.forEach { banner ->
            banner.disconnect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            // The search screen returns one of two shapes: a "use my location" flag, or a
            // SearchResult under "search.result".
            val userLocation = data?.getBooleanExtra("result.user_location", false) ?: false

            if (userLocation) {
                // Choosing the user's location clears the typed query, turns on the blue dot and
                // recentres when the map already has a fix.
                binding.searchEditText.text = null
                binding.clearTextButton.visibility = View.GONE

                mapFragment?.map {
                    val map = this
                    map.isMyLocationEnabled = true
                    map.myLocation?.let { map.zoomTo(it.asLatLng()) }
                }

                // close bottom sheets
                supportFragmentManager.findFragmentById(R.id.bottom_sheet)?.let {
                    (it as? ModalWindowFragment)
                        ?.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            } else {

                // A result replaces the query text and shows the clear button; a null result
                // leaves the map unchanged.
                val result = data?.getParcelableExtra<SearchResult>("search.result")
                if (result != null) {
                    binding.searchEditText.setText(result.commonName)
                    binding.clearTextButton.visibility = View.VISIBLE
                    // The result's location must be non-null here; the !! throws otherwise.
                    val location = result.location!!.latLng

                    // A stop result is handed to the stops overlay to be selected after its
                    // location is copied onto the stop; any other result goes to the search
                    // overlay. Either way the first matching overlay is used, and nothing happens
                    // if none is registered.
                    if (result.stop != null) {
                        result.stop?.location = result.location
                        mapFragment!!.overlays.filterIsInstance<StopsMapOverlay>().firstOrNull()
                            ?.let {
                                it.selectStop(result.stop!!)
                            }
                    } else {
                        mapFragment!!.overlays.filterIsInstance<SearchMapOverlay>().firstOrNull()
                            ?.let {
                                it.handleSearch(result)
                            }
                    }

                    // The active travel overlay is given the picked point for both stop and
                    // non-stop results.
                    mapFragment!!.overlays.filterIsInstance<ActiveTravelMapOverlay>().firstOrNull()
                        ?.let {
                            it.selectedLocation = location
                        }
                }
            }
        }
    }

    /**
     * Rebinds both handlers on the location button. A long press turns tracking off, but only when
     * the repository is listening-disabled or has a fix. It hides the blue dot, closes the
     * repository, shows a toast and consumes the press; in any other state the press is not
     * consumed.
     */
    private fun refreshGpsListener() {
        binding.currentLocation.setOnLongClickListener {
            val status = locationRepository.getStatus()
            if (status is LocationRepository.Result.DisabledListening || status is LocationRepository.Result.LocationUpdate) {
                mapFragment?.map { isMyLocationEnabled = false }
                locationRepository.close()
                Toast.makeText(this, R.string.gps_disabled, Toast.LENGTH_SHORT).show()
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        binding.currentLocation.setOnClickListener {
            MooseTracker.tappedCurrentLocation(this)

            // A tap acts on the repository status. DisabledListening restarts listening.
            // LocationUpdate restarts listening and zooms to the fix at level 17. DisabledAdapter
            // and Ignored open the matching GPS dialog. Missing or denied permission requests it
            // again. Listening does nothing, and any other status queues an error snackbar.
            when (val status = locationRepository.getStatus()) {
                is LocationRepository.Result.DisabledListening -> {
                    disabledTracking = false
                    locationRepository.listen()
                }
                is LocationRepository.Result.LocationUpdate -> {
                    disabledTracking = false
                    locationRepository.listen()
                    val location = status.location.asLatLng()
                    mapFragment?.map {
                        isMyLocationEnabled = true
                        zoomTo(location, 17f)
                    }
                }
                is LocationRepository.Result.DisabledAdapter -> {
                    GpsDisabledDialog(this).show()
                }
                is LocationRepository.Result.Ignored -> {
                    GpsDialog(this).show()
                }
                is LocationRepository.Result.PermissionRequired,
                is LocationRepository.Result.DeniedPermission -> {
                    locationRepository.requestPermission(this)
                }
                is LocationRepository.Result.Listening -> Unit
                else -> {
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        R.string.gps_unknown_error,
                        style = SnackbarUtils.Style.Error,
                        length = Snackbar.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * The GPS tooltip shows only while permission is missing or denied and the preference still
     * allows it; every other status hides it.
     */
    fun refreshTooltips() {
        with(binding.includeTooltipGps) {
            val status = locationRepository.getStatus()
            if (status is LocationRepository.Result.DeniedPermission || status is LocationRepository.Result.PermissionRequired) {
                if (promptsPreferences.shouldShowExploreGpsTooltip) {
                    root.post {
                        root.visibility = View.VISIBLE
                        // Shakes only when no animation is attached, so repeated resumes do not
                        // restart a running shake.
                        if (root.animation == null) {
                            root.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this@ExploreActivity,
                                    R.anim.anim_shake
                                )
                            )
                        }
                    }
                    dismiss.setOnClickListener {
                        // Removing its own listener first ignores repeat taps while the fade-out
                        // runs.
                        it.setOnClickListener(null)
                        MooseTracker.tappedGpsTooltipDismiss(this@ExploreActivity)
                        promptsPreferences.dismissExploreGpsTooltip()
                        // refreshMenu runs after the dismissal is stored, so the menu is rebuilt
                        // with the tooltip preference already cleared.
                        refreshMenu()
                        root.animate(R.anim.anim_fade_out) {
                            root.post {
                                root.visibility = View.GONE
                            }
                        }
                    }
                } else root.visibility = View.GONE
            } else {
                // The hide is posted and clears any animation, which stops a running shake from
                // bringing the view back.
                root.post {
                    root.visibility = View.GONE
                    root.clearAnimation()
                }
            }
        }
    }

    /**
     * Every click path opens the search UI module prefilled with the current query for a result
     * under REQUEST_CODE_SEARCH, and uses a fade transition. Nothing opens if no SearchUiModule is
     * registered.
     */
    open fun setupSearchbar() {
        val am = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val accessibilityEnabled = am?.isEnabled ?: false
        val touchExplorationEnabled = am?.isTouchExplorationEnabled ?: false

        val click: (v: View) -> Unit = {
            MooseTracker.performedSearch(it.context, binding.searchEditText.text.toString(), null, null)

            framework().uiModules().filterIsInstance<SearchUiModule>().firstOrNull()
                ?.createSearchWithPrefill(
                    context = it.context,
                    searchTerm = binding.searchEditText.text.toString(),
                    placeholder = R.string.search_hint_destination
                )?.launchWithResult(this@ExploreActivity, REQUEST_CODE_SEARCH)

            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }

        // With touch exploration on, the listener goes on the text field itself, so the screen
        // reader's focus target is the one that opens search; otherwise the whole container opens
        // it.
        if (accessibilityEnabled && touchExplorationEnabled)
            binding.searchEditText.setOnClickListener(click)
        else
            binding.searchContainer.setOnClickListener(click)

        binding.searchFrame.setOnClickListener(click)

        binding.clearTextButton.setOnClickListener {
            binding.searchEditText.text = null
            binding.clearTextButton.visibility = View.GONE
        }

        binding.clearTextButton.visibility = View.GONE

        // The frame stays disabled until the map is loaded; the ready block in loadMap enables it
        // later.
        binding.searchFrame.isEnabled = mapFragment?.loaded ?: false
    }

    /**
     * Keeps the map's top and bottom padding matched to the views over it, so the camera's visible
     * area and controls avoid them.
     */
    private fun setupPaddingListeners() {
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Once the sheet settles hidden or collapsed, only the bottom container covers the
                // map, so its height becomes the bottom padding.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN || sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.map.mapPaddingBottom = binding.bottomContainer.height
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheet.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || sheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // While the sheet is open, its height becomes the map's bottom padding and the
                // location button sits 12 dp above it: a sheet from top 800 to bottom 1400 gives
                // padding 600 and a margin of 600 plus 12 dp.
                binding.map.mapPaddingBottom = bottom - top
                val layoutParams = binding.currentLocation.layoutParams
                // The sheet is laid out again on each pass of its parent, so the same margin set
                // again would ask for a layout without end.
                if ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin == bottom - top + 12.dip(v.context)) return@addOnLayoutChangeListener
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottom - top + 12.dip(v.context)
                    )
                }
                binding.currentLocation.layoutParams = layoutParams
            }
        }
        // The top padding is always the top container's bottom edge plus the middle container's
        // height, whichever of the two changes.
        binding.topContainer.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            binding.map.mapPaddingTop = bottom + binding.middleContainer.height
        }
        binding.middleContainer.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            binding.map.mapPaddingTop = bottom + binding.topContainer.height
        }
        // With the sheet closed, the bottom container's height is the padding; with it open, the
        // padding never shrinks below what the sheet listener set.
        binding.bottomContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.map.mapPaddingBottom =
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN || sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottom - top
                } else {
                    max(
                        binding.map.mapPaddingBottom,
                        bottom - top
                    )
                }
        }
    }

    private fun loadMap() {
        val liveBusesEnabled =
            mooseComponent().config().features()[ConfigFeatureKey.exploreLiveBuses] as Boolean?

        val defaultCamera = operatorPreferences.center.clamp()

        // A fresh fix from the repository wins, and initialLocation is the fallback.
        val lastLocation = locationRepository.lastLocation?.location?.asLatLng() ?: initialLocation

        initialLocation = lastLocation

        // A known location counts as already centred on the user; without one the camera starts at
        // the operator's clamped centre.
        val animateMap = if (lastLocation != null) {
            zoomedToUser = true
            LatLng(lastLocation.latitude, lastLocation.longitude).clamp() ?: defaultCamera
        } else defaultCamera

        with(binding) {
            // Fixed 6 dp side padding; the top and bottom padding come from the layout listeners.
            map.mapPaddingLeft = 6.dip(this@ExploreActivity)
            map.mapPaddingRight = 6.dip(this@ExploreActivity)
        }

        mapFragment = binding.map.initMap(
            activityHost = this@ExploreActivity,
            initialPos = animateMap,
            initialZoom = INITIAL_ZOOM
        )

        mapFragment?.apply {
            // The stop overview overlay is added first, while mapFragment has just been set, which
            // is the non-null fragment it needs. The order and zIndex values set here are passed
            // to each overlay; the live-vehicle and search overlays share order 3 and zIndex 40.
            overlays = arrayListOf<MapOverlay>().apply {
                addAll(initialiseStopOverviewOverlay())
                add(ActiveTravelMapOverlay().apply {
                    order = 0
                    zIndex = 10f
                })
                add(StopsMapOverlay().apply {
                    order = 1
                    zIndex = 30f
                })

                add(SearchMapOverlay().apply {
                    order = 3
                    zIndex = 40f
                })
                addAll(initialiseBikeShareOverlay())
                addAll(initialiseLiveBusesOverlay())
            }

            // Any camera move sets mapInteracted, which ends auto-follow, and re-evaluates
            // banners. Idle and marker taps also re-evaluate banners, and a marker tap returns
            // false.
            mapMove = {
                mapInteracted = true
                bannersDisplay()
            }

            mapIdle = {
                bannersDisplay()
            }

            markerClick = { _ ->
                bannersDisplay()
                false
            }

            map {
                // The ready callback can arrive after the activity has started finishing, so setup
                // stops there.
                if (isFinishing) return@map
                this@ExploreActivity.binding.searchFrame.isEnabled = true
                this@ExploreActivity.binding.currentLocation.visibility = View.VISIBLE
                this@ExploreActivity.binding.bottomExtras.visibility = View.VISIBLE
                uiSettings.isMyLocationButtonEnabled = false

                banners.sortedBy { it.order }.forEach { banner ->
                    banner.connect(this, this@ExploreActivity)
                }
            }
        } ?: run { binding.currentLocation.visibility = View.GONE }
    }

    fun initialiseLiveBusesOverlay(): ArrayList<MapOverlay> {
        // Anything other than an explicit true for the feature, including a missing key, yields no
        // overlay and no toggle views.
        if (mooseComponent().config().features()[ConfigFeatureKey.exploreLiveBuses] != true) return arrayListOf()

        val mapOverlay = liveVehiclesMapOverlay.apply {
            order = 3
            zIndex = 40f
            toggleCallback = { enabled -> liveOverlayToggle(this, enabled) }
        }
        // The lines provider builds its UI into toggleContainer before the lookups below search
        // that container for the toggle and settings views.
        mapOverlay.linesProvider?.provideUi(binding.toggleContainer)

        liveBusesToggle = binding.toggleContainer.findViewById(R.id.live_buses_container)
        liveBusesSettings = binding.toggleContainer.findViewById(R.id.filter_settings)

        liveBusesToggle?.setOnClickListener(::liveBusesToggleClick)
        liveBusesSettings?.setOnClickListener(::liveBusesSettingsClick)

        return arrayListOf(mapOverlay)
    }

    fun initialiseBikeShareOverlay(): ArrayList<MapOverlay> {
        if (mooseComponent().config().features()[ConfigFeatureKey.exploreBikeShare] != true) return arrayListOf()

        val mapOverlay = BikeShareMapOverlay().apply {
            order = 4
            zIndex = 25f
            toggleCallback = { enabled -> liveOverlayToggle(this, enabled) }
        }

        // The bike-share toggle layout is added to toggleContainer, which is then made visible.
        IncludeBikeshareLayoutBinding.inflate(layoutInflater).apply {
            binding.toggleContainer.addView(root)

            bikeShareToggle = bikeShareContainer
            bikeShareToggle?.setOnClickListener(::bikeShareToggleClick)
            binding.toggleContainer.visibility = View.VISIBLE
        }

        return arrayListOf(mapOverlay)
    }

    fun initialiseStopOverviewOverlay(): ArrayList<MapOverlay> {
        // Needs both the feature flag and a map fragment; otherwise no overlay is returned.
        if (mooseComponent().config().features()[ConfigFeatureKey.exploreStopOverview] == true &&
            mapFragment != null) {
            return arrayListOf<MapOverlay>().apply {
                add(StopsOverviewMapOverlay(mapFragment!!).apply {
                    order = 0
                    zIndex = 30f
                })
            }
        }

        return arrayListOf()
    }

    /**
     * Restyles the toggle that belongs to the reporting overlay; overlays other than live vehicles
     * or bike share are ignored. On, the toggle gets the animated icon, the ON label and the
     * success colour; off, it gets the still icon, the OFF label and the tertiary text colour.
     */
    fun liveOverlayToggle(overlay: MapOverlay, enabled: Boolean) {
        val toggle = when (overlay) {
            is LiveVehiclesMapOverlay -> {
                liveBusesToggle
            }
            is BikeShareMapOverlay -> {
                bikeShareToggle
            }
            else -> return
        }

        val icon = toggle?.findViewById<AppCompatImageView>(R.id.status_icon)
        val text = toggle?.findViewById<TextView>(R.id.status_text)

        if (enabled) {
            icon?.setImageDrawable(getVectorDrawable(R.drawable.ic_live_anim))
            text?.text = str(R.string.live_buses_explore_button_ON)
        } else {
            icon?.setImageDrawable(getVectorDrawable(R.drawable.ic_live_01))
            text?.text = str(R.string.live_buses_explore_button_OFF)
        }

        val textColor = resolveColor(
            if (enabled) R.attr.success_primary
            else R.attr.text_base1_tertiary,
            this
        )

        val strokeColor = resolveColor(
            if (enabled) R.attr.success_primary
            else R.attr.text_base1_tertiary,
            this
        )

        icon?.supportImageTintList = textColor.asColorStateList()
        text?.setTextColor(strokeColor)

        toggle?.apply {
            // restart the toggle animations on the next layout pass
            parentView?.post {
                parentView.findChildrenByClass(
                    AppCompatImageView::class.java
                ).forEach { imageView ->
                    (imageView.drawable as? AnimationDrawable)?.stop()
                    (imageView.drawable as? AnimationDrawable)?.start()
                }
            }
        }
    }

    /**
     * Flips the first bike-share overlay between enabled and disabled; without a map fragment or
     * such an overlay the tap does nothing.
     */
    fun bikeShareToggleClick(view: View) {
        val fragment = mapFragment ?: return
        fragment.overlays.filterIsInstance<BikeShareMapOverlay>().firstOrNull()?.apply {
            if (!isRunning) {
                enable()
            } else {
                disable()
            }
        }
    }

    /**
     * Same flip for the live-vehicle overlay; its toggleCallback then restyles the button through
     * liveOverlayToggle.
     */
    fun liveBusesToggleClick(view: View) {
        val fragment = mapFragment ?: return
        fragment.overlays.filterIsInstance<LiveVehiclesMapOverlay>().firstOrNull()?.apply {
            if (!isRunning) {
                enable()
            } else {
                disable()
            }
        }
    }

    /**
     * Opens the lines provider's dialog for the live-vehicle overlay, if a provider is set.
     */
    fun liveBusesSettingsClick(view: View) {
        val fragment = mapFragment ?: return
        fragment.overlays.filterIsInstance<LiveVehiclesMapOverlay>().firstOrNull()?.apply {
            linesProvider?.displayDialog(this@ExploreActivity)
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to pick up search results.
         */
        const val REQUEST_CODE_SEARCH = 1
        /**
         * Zoom passed to initMap for the first camera position.
         */
        var INITIAL_ZOOM = 17.0f
    }

    /**
     * Shows only the displayable banners sharing the lowest order and clears all others. If
     * displayable banners have orders 1, 1 and 3, both order-1 banners are shown and the order-3
     * one is cleared, along with every banner that should not display. Banners already displayed
     * are not shown again.
     */
    private fun bannersDisplay() {
        val displayBanners = arrayListOf<MapBanner>()
        var displayOrder = -1
        banners.sortedBy { it.order }.filter { it.shouldDisplay() }.forEach { banner ->
            if (displayOrder == -1) displayOrder = banner.order
            if (banner.order == displayOrder) displayBanners.add(banner)
        }
        banners.filter { it !in displayBanners }.forEach {
            it.clear()
        }
        displayBanners.forEach {
            if (!it.isDisplayed()) it.display()
        }
    }
}
