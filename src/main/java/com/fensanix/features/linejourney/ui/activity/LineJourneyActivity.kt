/*
 * Shows one vehicle journey along a line: it loads the journey and its starting stop, builds a
 * shared pinned journey of stop visits, and keeps at most one destination alert set among those
 * visits. Intent extras read in onCreate feed refreshData, which runs on each resume; its
 * callbacks fill the journey and stop fields and publish JourneyRetrievedEvent and
 * StopRetrievedEvent on FlowBus for other screens such as the map fragment.
 * NotificationSelectedEvent coming back over FlowBus drives notificationSelected, which may show a
 * one-time prompt, checks notification, permission and GPS state, then flips hasAlert flags on the
 * shared visit objects. The custom toolbar takes its colours from the passed Line, else from the
 * loaded journey, else from theme attributes. onCreate must set selectedJourneyLink and
 * journeyToolbar first, since both are lateinit and later steps read them.
 */
package com.fensanix.features.linejourney.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.Stop
import com.fensanix.api.helper.StopsHelper
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.linejourney.api.Journey
import com.fensanix.features.linejourney.api.JourneyRetrievedEvent
import com.fensanix.features.linejourney.api.NotificationSelectedEvent
import com.fensanix.features.linejourney.api.PinnedLineJourney
import com.fensanix.features.linejourney.api.PinnedLineStopVisit
import com.fensanix.features.linejourney.api.RefreshEvent
import com.fensanix.features.linejourney.api.StopRetrievedEvent
import com.fensanix.features.linejourney.api.helper.JourneyHelper
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asColourInt
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setActionStatusColor
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityJourneyBinding
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Journey screen, started with one of the getIntent overloads in the companion object so that the
 * extras read in onCreate are present.
 */
class LineJourneyActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityJourneyBinding::inflate)

    /**
     * Inflated in onCreate; applyColoursToToolbarAndTabs looks up the title, back button and slice
     * views inside it.
     */
    private lateinit var journeyToolbar: View

    /**
     * Raw journey response, kept alongside the pinned journey built from it and published with it
     * in JourneyRetrievedEvent.
     */
    private var selectedJourney: Journey? = null

    /**
     * Set only in the success callback, so after a server or network error it stays false and the
     * next resume asks again.
     */
    private var journeyRetrieved = false

    private var selectedLine: Line? = null

    /**
     * Its stopVisits are the very objects whose hasAlert flags setUpNotification changes, and
     * events are matched against them by identity.
     */
    private var journey: PinnedLineJourney? = null

    /**
     * Set only when getStop delivers a stop, so refreshData keeps requesting it on later resumes
     * until then.
     */
    private var stopRetrieved = false

    private var stop: Stop? = null

    private lateinit var selectedJourneyLink: String

    /**
     * Empty string when the extra is missing; it is still passed to getStop and stored as the
     * pinned journey's href.
     */
    private lateinit var startingStopHref: String

    private var notificationCollectorJob: Job? = null

    @Inject
    lateinit var journeyHelper: JourneyHelper

    @Inject
    lateinit var stopHelper: StopsHelper

    @Inject
    lateinit var promptsPreferences: PromptPreferences

    /**
     * Read only by applyColoursToToolbarAndTabs, so a change made after that has run does not
     * alter the toolbar.
     */
    var timetableJourneyToolbarSliceEnabled = MooseConstants.timetableJourneyToolbarSliceEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before refreshData, which uses journeyHelper and stopHelper.
        mooseComponent().lineJourneyComponent().inject(this)

        val journeyLink: String? = intent.getStringExtra(EXTRA_JOURNEY_LINK)

        // The linked journey was not found or the link was empty.
        if (journeyLink.isNullOrEmpty()) {
            finish()
            return
        }

        selectedJourneyLink = journeyLink
        // A missing starting stop does not finish the screen, unlike a missing journey link.
        startingStopHref = intent.getStringExtra(EXTRA_STARTING_STOP) ?: ""

        // Only the getIntent overload that takes a Line puts this extra, so it is null otherwise.
        selectedLine = intent.getParcelableExtra(EXTRA_LINE)

        // Hide the main toolbar as we will use our own.
        toolbar?.visibility = View.GONE

        // Prepare the screen's custom toolbar.
        val journeyToolbarPlaceholder = appbarLayout
        journeyToolbar = journeyToolbarPlaceholder.inflate(R.layout.include_journey_toolbar)

        val backButton = journeyToolbar.findViewById<View>(R.id.journey_toolbar_back)
        backButton.setOnClickListener { finish() }

        // Index 0 puts the custom toolbar ahead of the app bar's other children.
        journeyToolbarPlaceholder.addView(journeyToolbar, 0)

        val lineTitle = intent.getStringExtra(EXTRA_LINE_TITLE)
        val lineTitleTextView = journeyToolbar.findViewById<TextView>(R.id.journey_line_title)
        lineTitleTextView.text = lineTitle

        // The journey has not been loaded at this point, so the colours come from selectedLine or
        // from the theme.
        applyColoursToToolbarAndTabs()
    }

    override fun onResume() {
        super.onResume()
        // Only requests whose retrieved flag is still false are made again, so returning to the
        // screen does not reload a journey already loaded.
        refreshData()

        Tracker.currentPage(this)

        // A new collector is launched on every resume and replaces the previous one, so only one
        // collector handles each event.
        notificationCollectorJob?.cancel()
        // collectLatest cancels a handler still running when a newer value arrives;
        // notificationSelected is not suspending, so each event is handled in full.
        notificationCollectorJob = lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if (it is NotificationSelectedEvent) {
                    notificationSelected(it)
                }
            }
        }
    }

    /**
     * Does nothing until the journey has loaded, and ignores delete events, which
     * setUpNotification publishes itself when it clears an earlier alert.
     */
    internal fun notificationSelected(event: NotificationSelectedEvent) {
        journey ?: return
        if (event.isDeleteNotification) {
            return
        }

        if (promptsPreferences.wasDestinationAlertInfoDisplayed) {
            setUpNotification(event)
        } else {
            // The flag is set before the dialog is answered, so pressing cancel still counts as
            // shown and the next selection goes straight to setUpNotification.
            promptsPreferences.setDisplayedDestinationAlertInfo()
            AlertDialog.Builder(this)
                .setTitle(R.string.notifications_setup_title)
                .setMessage(R.string.notifications_setup_message)
                .setPositiveButton(R.string.notifications_setup_button) { _, _ -> setUpNotification(event) }
                .setNegativeButton(R.string.generic_cancel, null)
                .show()
        }
    }

    private fun setUpNotification(event: NotificationSelectedEvent) {
        // Only adding an alert needs these checks; turning one off goes straight to updating the
        // flags.
        if (event.isAddNotification) {
            // If notifications are disabled locally we cannot set reminders.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_notification_alert_blocked)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                return
            }

            // After the permission request the method returns without setting the alert, so the
            // user has to select the stop again once access is granted.
            if (!GpsUtils.hasLocationPermission(this)) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_notification_alert_permission)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            REQUEST_CODE_LOCATION
                        )
                    }
                    .show()
                return
            } else if (!GpsUtils.isGpsTurnedOn(this)) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_notification_alert_gps_off)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                return
            }
        }

        var removedVisit: PinnedLineStopVisit? = null

        // Cycle through each visit in the journey and update its hasAlert flag.
        // We know only one visit can have an alert at a time.
        journey?.stopVisits?.forEach { visit ->
            if (visit === event.visit) {
                // Set this notification's alert to the value given by the event.
                visit.hasAlert = event.isAddNotification
            } else {
                if (visit.hasAlert) {
                    // Make a note of the visit that previously had an alert set.
                    // We unset any other visits' hasAlert flag.
                    removedVisit = visit
                }

                visit.hasAlert = false
            }
        }

        // Tells listeners that the earlier visit lost its alert; this activity's own collector
        // drops the event because isDeleteNotification is true.
        removedVisit?.apply {
            // This notification was turned on and there was one previously set to another stop.
            // Reset the previous visit to notification 'off' state.

            FlowBus.publish(
                NotificationSelectedEvent(
                    journey,
                    this,
                    isAddNotification = false,
                    isDeleteNotification = true
                )
            )
        }

        // A success snackbar shows only when an alert is added, not when one is turned off.
        if (event.isAddNotification && !event.isDeleteNotification) {
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.alert_set), SnackbarUtils.Style.Success)
        }

        // The journey has already updated it's notifications but we may want to refresh
        // other screens so send out a RefreshEvent.
        FlowBus.publish(RefreshEvent())
    }

    /**
     * Starts the journey and stop requests independently; each runs only while its retrieved flag
     * is false.
     */
    private fun refreshData() {
        if (!journeyRetrieved) {
            journeyHelper.getJourney(
                selectedJourneyLink,
                lifecycleScope,
                { response ->
                    journeyRetrieved = true

                    // Create list of visits to put on map and notification screens.
                    val stopVisits = ArrayList<PinnedLineStopVisit>()
                    // Visits lacking a time, a stop or a stop location are dropped. The departure
                    // time is preferred, so a visit with only an arrival time, such as at the last
                    // stop, uses that.
                    response.visits.forEach { visit ->
                        val dateTimeToGet = visit.aimedDepartureTime ?: visit.aimedArrivalTime

                        if (dateTimeToGet != null &&
                            visit.stop != null &&
                            visit.stop?.location != null
                        ) {
                            // Stop and location were both checked non-null in the condition above.
                            val stopVisit = visit.stop!!

                            stopVisits += PinnedLineStopVisit(
                                stopName = stopVisit.commonName,
                                stopHref = stopVisit.href,
                                stopType = stopVisit.stopType,
                                location = stopVisit.location!!.coordinates.asLatLng(),
                                bestDateTime = DateTime(dateTimeToGet),
                                // Keep the alert flag of a previously loaded visit to the same stop.
                                hasAlert = journey?.stopVisits?.firstOrNull {
                                    it.stopHref == stopVisit.href && it.hasAlert
                                } != null,
                                street = stopVisit.localityName
                            )
                        }
                    }

                    // Create the journey to share (map and notifications).
                    journey = PinnedLineJourney(
                        journeyLink = selectedJourneyLink,
                        shapesLink = response.shapeLink?.href,
                        vehiclesLink = response.line?.vehiclesLink,
                        lineTitle = response.line?.title ?: "",
                        expiryDateTime = DateTime(response.visits.last().aimedArrivalTime),
                        stopVisits = stopVisits,
                        href = startingStopHref,
                        colours = response.line?.colors
                    )

                    selectedJourney = response
                    // Other screens take the journey from this event rather than loading it
                    // themselves.
                    FlowBus.publish(JourneyRetrievedEvent(journey!!, selectedJourney!!))

                    // journeyRetrieved is now true, so this call only reaches the stop request,
                    // and only while stopRetrieved is still false.
                    refreshData()
                },
                { response, _ ->
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        response ?: str(R.string.Error_Generic_Server_Error),
                        SnackbarUtils.Style.Error
                    )
                },
                {
                    // Network failures get their own message; neither error path sets
                    // journeyRetrieved.
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        str(R.string.generic_network_error),
                        SnackbarUtils.Style.Error
                    )
                }
            )
        }

        if (!stopRetrieved) {
            // Only a success callback is passed; stopRetrieved stays false until it runs.
            stopHelper.getStop(startingStopHref, lifecycleScope, {
                stop = it
                stopRetrieved = true

                FlowBus.publish(StopRetrievedEvent(it))
            })
        }
    }

    /**
     * Colour precedence: the passed Line first, then the loaded journey's background and
     * foreground when present, otherwise the theme's primary colours.
     */
    private fun applyColoursToToolbarAndTabs() {
        var backgroundColour = R.attr.primary_primary.resolveColor(this)
        var foregroundColour = R.attr.text_primary_primary.resolveColor(this)

        if (selectedLine != null) {
            backgroundColour = selectedLine!!.getLineBackgroundColour(this)
            foregroundColour = selectedLine!!.getLineForegroundColour(this)
        } else {
            this.journey?.let { journey ->
                journey.colours?.let {
                    it.background?.let { backgroundColour = it.asColourInt() }
                    it.foreground?.let { foregroundColour = it.asColourInt() }
                }
            }
        }

        // Only the toolbar background uses backgroundColour; the title and back arrow are tinted
        // with foregroundColour.
        setActionStatusColor(journeyToolbar, backgroundColour)

        journeyToolbar.findViewById<TextView>(R.id.journey_line_title).setTextColor(foregroundColour)
        journeyToolbar.findViewById<ImageView>(R.id.journey_toolbar_back)
            .setImageDrawable(getDrawable(R.drawable.ic_arrow_back, foregroundColour))

        val lineSecondary = selectedLine?.colors?.secondaryBackground != null
        // The slice shows when the setting is on and either the line has a secondary background or
        // a journey is loaded; a journey without one falls back to the theme accent.
        if (timetableJourneyToolbarSliceEnabled && (lineSecondary || journey != null)) {
            val secondaryBgColour = if(lineSecondary) {
                selectedLine!!.getLineSecondaryBackgroundColour(this)
            } else {
                journey?.colours?.secondaryBackground?.asColourInt()
                    ?: R.attr.accent_primary.resolveColor(this)
            }

            journeyToolbar.findViewById<ImageView>(R.id.journey_slice)
                .setImageDrawable(getDrawable(R.drawable.slice, secondaryBgColour))
            journeyToolbar.findViewById<View>(R.id.journey_slice).visibility = View.VISIBLE
        } else {
            journeyToolbar.findViewById<View>(R.id.journey_slice).visibility = View.GONE
        }
    }

    /**
     * The map fragment gets the back press first and consumes it by returning true; otherwise
     * normal back handling finishes the screen.
     */
    override fun onBackPressed() {
        val currentFragment: Fragment?
        currentFragment = supportFragmentManager.findFragmentById(R.id.map_fragment)
        // Intercept the back button and pass it to the map fragment.
        if (currentFragment is LineJourneyMapFragment && currentFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                // Checks the permission state now rather than grantResults; when it is still
                // missing, the dialog offers the settings screen.
                if (!GpsUtils.hasLocationPermission(this)) {
                    // If the user has previously denied the location permission once then they
                    // can experience this scenario. Ultimately direct them to the settings screen.
                    AlertDialog.Builder(this@LineJourneyActivity)
                        .setMessage(R.string.dialog_notification_alert_permission)
                        .setPositiveButton(R.string.location_prompt_settings) { _, _ -> GpsUtils.openSettings(this@LineJourneyActivity) }
                        .show()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_LOCATION = 1
        private const val REQUEST_CODE_BACKGROUND = 2

        /**
         * Keys shared by getIntent, which writes the extras, and onCreate, which reads them.
         */
        private const val EXTRA_JOURNEY_LINK = "EXTRA_JOURNEY_LINK"
        private const val EXTRA_LINE_TITLE = "EXTRA_LINE_TITLE"
        private const val EXTRA_STARTING_STOP = "EXTRA_STARTING_STOP"
        private const val EXTRA_LINE = "EXTRA_LINE"

        /**
         * Builds an intent without a Line, so the toolbar takes its colours from the theme.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            journeyLink: String,
            lineTitle: String,
            stopHref: String
        ) = Intent(context, LineJourneyActivity::class.java).putExtras(
            bundleOf(
                EXTRA_JOURNEY_LINK to journeyLink,
                EXTRA_LINE_TITLE to lineTitle,
                EXTRA_STARTING_STOP to stopHref
            )
        )

        /**
         * Adds the Line as a parcelable extra on top of the basic intent, using line.title as the
         * toolbar title; onCreate reads it back with getParcelableExtra for the toolbar colours.
         */
        @JvmStatic
        fun getIntent(context: Context, journeyLink: String, line: Line, stopHref: String) =
            getIntent(context, journeyLink, line.title, stopHref).putExtras(
                bundleOf(
                    EXTRA_LINE to line
                )
            )
    }
}
