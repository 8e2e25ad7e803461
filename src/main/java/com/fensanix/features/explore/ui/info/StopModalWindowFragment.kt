/*
 * Shows one transit stop in a map bottom sheet, first from the Stop handed in and again once the
 * full stop has been fetched by its href. newInstance stores the stop, href, sheet, map and marker
 * and sets runOnAttach so connect runs later; connect sizes the sheet, subscribes to favourite
 * events and calls initialise. initialise centres the map and calls populateUi once before and
 * once after the fetch, and the stopInflated flag separates the passes: the favourite and
 * destinations controls appear only after the fetch. Each pass also rebuilds the served-lines
 * chips, rebinds the buttons, restarts the disruption collector and re-expands the sheet.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.StopFavouriteEvent
import com.fensanix.api.helper.StopsHelper
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FlowBus
import com.fensanix.moose.ui.helper.DisruptionAlertHelper
import kotlinx.coroutines.flow.Flow
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.title
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.IncludeStopModalButtonsBinding
import com.fensanix.moose.databinding.InfoStopModalBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import com.fensanix.moose.util.MooseTracker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.Job

class StopModalWindowFragment : ModalWindowFragment() {
    override val binding: InfoStopModalBinding by FragmentViewBindingPropertyDelegate(this, InfoStopModalBinding::inflate)

    @Inject lateinit var stopsHelper: StopsHelper
    @Inject lateinit var disruptionsRepository: DisruptionsRepository
    @Inject lateinit var favouritesRepository: FavouritesRepository
    @Inject lateinit var promptPreferences: PromptPreferences

    /**
     * Starts as the Stop given to newInstance and is replaced by the fetched one; after the
     * fragment is recreated it is null, and populateUi draws nothing until the fetch returns.
     */
    var stop: Stop? = null
    /**
     * The setter clears stopInflated, so a new href never shows controls built from a previous
     * stop's fetched data.
     */
    var stopHref: String = ""
        set(value) {
            field = value
            stopInflated = false
        }
    /**
     * True only after the getStop callback has delivered the full stop for the current href.
     */
    private var stopInflated = false
    var selectedMarker: Marker? = null

    /**
     * Both start as plain Jobs so cancel can be called before any real work has been launched.
     */
    private var apiTask: Job = Job()
    private var disruptionJob: Job = Job()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before connect, which uses promptPreferences and, through
        // initialise, stopsHelper.
        exploreComponent(context).inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)

        // A restored fragment with no saved "stop_id" gets an empty href, and there is nothing to
        // fetch, so the window closes.
        if (stopHref.isBlank()) {
            dismiss()
            return
        }

        // Fit-to-contents plus WRAP_CONTENT let the sheet height follow the content, which changes
        // between the two populateUi passes.
        behavior.isFitToContents = true
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Bottom padding comes from the activity's insets so the content stays above the system
        // bar; 0 when insets are absent.
        if (activity is BaseActivity) {
            requireView().let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    (activity as? BaseActivity)?.insets?.bottom ?: 0,
                )
            }
        }

        // The subscription lives as long as lifecycleScope and lets favourite changes published by
        // any sender refresh this icon.
        FlowBus.subscribe<StopFavouriteEvent>(lifecycleScope) { onStopFavourite(it) }
        promptPreferences.stopTapped()

        initialise()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The key holds the href, not the Stop, so only the href survives recreation and the stop
        // is fetched again.
        stopHref = savedInstanceState?.getString("stop_id") ?: ""
    }

    override fun saveState(out: Bundle?) {
        out?.putString("stop_id", stopHref)
        super.saveState(out)
    }

    fun onStopFavourite(stopEvent: StopFavouriteEvent) {
        // Matching on atcoCode makes events for other stops leave the icon alone.
        if (stopEvent.stop.atcoCode == stop?.atcoCode) updateFavouriteIcon()
    }

    fun initialise() {
        setMapCenter(selectedMarker?.position)

        // Draws whatever stop is already held, with the fetched-only controls hidden, so the sheet
        // is not empty while waiting.
        stopInflated = false
        populateUi()

        // Cancelling the earlier fetch stops a late response for a previous href from overwriting
        // stop.
        apiTask.cancel()
        apiTask = stopsHelper.getStop(stopHref, lifecycleScope, {
            stop = it
            stopInflated = true
            populateUi()
        })
    }

    private fun populateUi() {
        stop?.let { stop ->
            // Set name and stand
            binding.searchResultName.text = stop.commonName
            // The stand indicator is hidden when null or empty rather than shown blank.
            val standIndicator = stop.indicator
            binding.standIndicator.apply {
                text = standIndicator.orEmpty()
                setVisible(standIndicator.isNullOrEmpty().not())
            }

            // Favourites.
            binding.favoriteIconContainer.setVisible(false)
            // The favourite control is hidden first and shown only on the fetched pass.
            if (stopInflated) {
                binding.favoriteIconContainer.setVisible(true)
                updateFavouriteIcon()

                binding.favoriteIconContainer.setOnClickListener {
                    // Each tap toggles: unfavourite and publish false, or show a success snackbar,
                    // publish true and favourite. Unlike the favourite branch, the unfavourite
                    // branch does not call updateFavouriteIcon; its icon follows only through
                    // onStopFavourite if FlowBus delivers the event.
                    if (favouritesRepository.isFavourite(stop)) {
                        favouritesRepository.unfavourite(stop)
                        FlowBus.publish(StopFavouriteEvent(stop, false))

                        MooseTracker.removedFavouritedStop(requireContext(), stop)
                    } else {
                        (activity as? BaseActivity)?.let {
                            SnackbarUtils.queueSnackbar(
                                it.snackbar,
                                R.string.stop_favourited,
                                style = SnackbarUtils.Style.Success,
                            )
                        }
                        FlowBus.publish(StopFavouriteEvent(stop, true))
                        favouritesRepository.favourite(stop)

                        MooseTracker.favouritedStop(requireContext(), stop)
                        // After favouriting, the user is offered a home-screen widget for this
                        // stop.
                        MooseWidgetUtils.showFavouriteStopWidgetPrompt(
                            context = requireContext(),
                            currentPage = context?.title.toString() ?: "ExploreActivity",
                            selectedStopHref = stop.href,
                            selectedStopName = stop.commonName,
                            selectedStopType = stop.stopType,
                        )
                        updateFavouriteIcon()
                    }
                }
            }
            // Hidden unless the stop serves at least one line.
            binding.linesServedContainer.setVisible(false)

            // Services.
            if (stop.lines.isNotEmpty()) {
                binding.linesServedContainer.setVisible(true)
                val flexbox = binding.linesContainer
                // populateUi runs more than once, so old chips, the arrow and the old click
                // listener are cleared before the new lines go in.
                flexbox.removeAllViews()
                binding.expandCollapseLines.setVisible(false)
                binding.linesServedContainer.setOnClickListener(null)
                flexbox.lines = stop.lines
                // Posted so rowCount is read after the new lines have had a chance to lay out.
                flexbox.post {
                    val rows = flexbox.rowCount
                    if (rows > 1) {
                        // With more than one row, the list starts collapsed to one row and the
                        // arrow toggle is enabled.
                        flexbox.rowsVisible = 1

                        binding.expandCollapseLines.setVisible(true)
                        binding.expandCollapseLines.setImageDrawable(
                            R.drawable.ic_expanded.resolveDrawable(requireContext()),
                        )
                        binding.linesServedContainer.setOnClickListener {
                            // Example: three rows start at rowsVisible 1; a tap rotates the arrow
                            // +180 and sets -1 to show all three, the next tap rotates -180 and
                            // returns to 1.
                            val collapsed = flexbox.rowsVisible == 1
                            binding.expandCollapseLines.animate()
                                .rotationBy(if (collapsed) 180f else -180f)
                                .setDuration(250L)
                                .setInterpolator(LinearInterpolator())
                                .start()
                            // -1 shows all rows
                            flexbox.rowsVisible = if (flexbox.rowsVisible == 1) -1 else 1
                        }
                    }

                    // Collapsing the lines changes the content height, so the sheet is re-expanded
                    // and re-measured afterwards.
                    bottomSheet.post {
                        behavior.state = defaultExpand
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        bottomSheet.requestLayout()

                        adjustMapPadding()
                    }
                }
            }

            // Bind buttons.
            val buttonsBinding = IncludeStopModalButtonsBinding.bind(binding.root.findViewById<View>(R.id.modal_buttons))
            buttonsBinding.apply {
                // Bus times button.
                buttonDepartures.setOnClickListener {
                    it.context.startActivity(
                        StopDepartureBoardActivity.getIntent(
                            it.context,
                            stop.href,
                            stop.commonName,
                        ),
                    )
                    MooseTracker.tappedDepartures(activity, stop)
                }

                // 'Get me here' button.
                buttonGetMeHere.setOnClickListener(null)
                stop.location?.let { location ->
                    buttonGetMeHere.setOnClickListener {
                        MooseTracker.tappedGetMeHere(requireContext(), stop.commonName)

                        // The journey goes from the user's location label to the stop's
                        // coordinates.
                        val savedJourney = SavedJourney(FrameworkConstants.apiUrl).apply {
                            fromName = str(R.string.common_my_location)
                            toName = stop.commonName
                            destination = location.getLatLng()
                        }
                        val intent = mooseComponent(this@StopModalWindowFragment).journeyPlannerUiModule()
                            .createJourneyPlannerIntent(it.context, savedJourney)
                        it.context.startActivity(intent)
                    }
                }

                // Destinations button.
                buttonDestinations.setVisible(stopInflated)
                if (stopInflated) {
                    // A vehiclesHref means live vehicles exist, so the button reads as tracking
                    // and the tracking screen starts live locations at once.
                    buttonDestinations.setText(if (stop.vehiclesHref != null) R.string.modal_track_buses else R.string.modal_show_destinations)

                    buttonDestinations.setOnClickListener {
                        MooseTracker.tappedDestinations(activity, stop)

                        it.context.startActivity(
                            mooseComponent(this@StopModalWindowFragment).liveBusesUiModule()
                                .createTrackingIntent(
                                    context = it.context,
                                    initialStopReference = stop.href,
                                    autoStartLiveLocations = stop.vehiclesHref != null,
                                ),
                        )
                    }
                }
            }

            // Disruptions
            disruptionJob.cancel()
            disruptionJob =
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    disruptionsRepository.getFilteredDisruptionFlow(stop.href)
                        .disruptionCollector()
                }

            // Re-expands the sheet after every pass, whether or not the lines block changed.
            bottomSheet.post {
                behavior.state = defaultExpand
                bottomSheet.requestLayout()

                adjustMapPadding()
            }
        }
    }

    /**
     * Shows the stop's active disruptions in the window's alert; an error or no disruption hides
     * it.
     */
    private suspend fun Flow<DisruptionsRepository.Result>.disruptionCollector() = collect { result ->
        val alerts = (result as? DisruptionsRepository.Result.Success)?.disruptions.orEmpty()
        DisruptionAlertHelper.populateAlert(binding.modalAlert.root, alerts)
    }

    private fun updateFavouriteIcon() {
        // Looks the favourite up by href, while the click handler checks it with the Stop object.
        if (favouritesRepository.isFavourite(stopHref)) {
            binding.favoriteIcon.setImageDrawable(
                R.drawable.ic_favourite_on.resolveDrawable(requireContext()),
            )
            binding.favoriteIcon.contentDescription = str(R.string.access_remove_fav_stop)
        } else {
            binding.favoriteIcon.setImageDrawable(
                R.drawable.ic_favourite_off.resolveDrawable(requireContext()),
            )
            binding.favoriteIcon.contentDescription = str(R.string.access_add_fav_stop)
        }
    }

    /** Connects the window once it is attached, as the other windows do. */
    fun stopModalRunOnAttach() {
        // bottomSheet and map are the ones newInstance assigned before runOnAttach was set.
        connect(bottomSheet, map)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending stop fetch from calling populateUi after the fragment is gone.
        apiTask.cancel()
    }

    companion object {
        fun newInstance(
            stop: Stop,
            bottomSheet: View,
            map: GoogleMap,
            marker: Marker? = null,
        ): StopModalWindowFragment {
            val stopFragment = StopModalWindowFragment()
            // stop is set before stopHref, whose setter leaves stopInflated false, so the window
            // opens on the preliminary pass.
            stopFragment.stop = stop
            stopFragment.stopHref = stop.href
            stopFragment.bottomSheet = bottomSheet
            stopFragment.map = map
            stopFragment.selectedMarker = marker
            stopFragment.runOnAttach = { stopFragment.stopModalRunOnAttach() }
            return stopFragment
        }
    }
}
