/*
 * Shows the live departure board for one stop, named by a stop href passed in the launching
 * intent. onCreate wires the views and reads the extras, and onResume calls retrieveData.
 * retrieveData first asks the view model for the stop, and once stopResponse has stored it, asks
 * for that stop's visits; each result callback then updates the header, list, error state and
 * snackbar. A successful visits load while resumed schedules another one 20 seconds later, and a
 * progress bar counts down over that interval; onPause removes pending refreshes. The options menu
 * toggles the stop as a favourite and publishes the change on FlowBus, and launches from the
 * widget go to the explore screen on up or back.
 */
package com.fensanix.features.departureboard.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fensanix.api.SingleHal;
import com.fensanix.api.Stop;
import com.fensanix.api.StopFavouriteEvent;
import com.fensanix.api.StopVisit;
import com.fensanix.api.StopVisitsApiEmbeds;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.departureboard.DepartureBoardUtils;
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter;
import com.fensanix.features.departureboard.ui.view.DepartureBoardDialog;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;
import com.fensanix.features.disruptions.api.DisruptionAlert;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.explore.ui.activity.ExploreActivity;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.framework.di.StateViewModelFactory;
import com.fensanix.framework.ui.BaseActivity;
import com.fensanix.framework.util.FlowBus;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.framework.util.SnackbarUtils;
import com.fensanix.framework.util.ViewExtKt;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;
import com.fensanix.framework.view.divider.BottomShadowDivider;
import com.fensanix.framework.view.divider.SomeDividerItemDecoration;
import com.fensanix.locales.LocaleExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.databinding.ActivityStopDepartureBoardBinding;
import com.fensanix.moose.di.MooseModuleProviderKt;
import com.fensanix.moose.ui.helper.DisruptionAlertHelper;
import com.fensanix.moose.ui.widget.MooseWidgetUtils;
import com.fensanix.moose.util.DisruptionAlertExtKt;
import com.fensanix.moose.util.MooseTracker;
import com.fensanix.moose.view.LineListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.joda.time.DateTime;

public class StopDepartureBoardActivity extends BaseActivity {

    /**
     * Passed as the source tag when the favourite-stop widget prompt is shown after favouriting.
     */
    private static final String TAG = StopDepartureBoardActivity.class.getSimpleName();
    /**
     * Intent extra keys, written by getIntent and getIntentFromWidget and read back in onCreate.
     */
    private static final String EXTRA_STOP_HREF = "EXTRA_STOP_HREF";
    private static final String EXTRA_STOP_NAME = "EXTRA_STOP_NAME";
    private static final String EXTRA_WIDGET_LAUNCH = "EXTRA_WIDGET_LAUNCH";
    /**
     * Delay in milliseconds between runs of liveIconsRefreshRunnable.
     */
    private static final int LIVE_ICONS_REFRESH_TIME = 500;

    @Inject
    public DepartureViewModel.Factory viewModelFactory;
    @Inject
    public FavouritesRepository favouritesRepository;
    @Inject
    public DisruptionsRepository disruptionsRepository;
    @Inject
    public FeedbackPromptPreferences feedbackPromptPreferences;
    @Inject
    public PromptPreferences promptsPreferences;

    /**
     * Built in onCreate through StateViewModelFactory, which receives savedInstanceState; it runs
     * both the stop and the visits requests.
     */
    public DepartureViewModel viewModel;
    /**
     * Null until stopResponse runs; retrieveData branches on it, and the favourite menu item stays
     * hidden while it is null.
     */
    private Stop selectedStop;
    /**
     * Taken from the intent in onCreate; onCreate finishes the activity if it is missing, so later
     * code can rely on it.
     */
    private String selectedStopHref;
    /**
     * Starts as the name from the intent and is replaced by the stop's common name once the stop
     * loads.
     */
    private String selectedStopName;

    private TextView stopName;
    private TextView standIndicator;
    private TextView linesServed;
    private View linesServedContainer;
    private ImageView expandCollapseLines;
    private ProgressBar progressBar;
    private ObjectAnimator progressBarAnimation;
    private SwipeRefreshLayout swipeToRefreshLayout;
    private RecyclerView visitsList;
    private MenuItem favoriteMenuIcon;
    private MenuItem infoMenuIcon;
    private View emptyView;
    private FrameLayout advertLayout;
    /**
     * Toggled by the lines-served click listener set in onCreate and reset to collapsed whenever a
     * stop with lines loads.
     */
    private boolean linesCollapsed = true;

    /**
     * Set by onPause and the swipe listener and cleared when the next refresh is scheduled; the
     * runnable checks it so a run already dequeued after cancelling does nothing.
     */
    private volatile boolean departuresRefreshCancelled = false;
    private static final int DEPARTURES_REFRESH_TIME = 20000;
    /**
     * Created while the activity is constructed on the main thread, so its callbacks run on the
     * main looper and may touch views.
     */
    private final Handler departuresRefreshHandler = new Handler();
    /**
     * Only starts a fetch; rescheduling happens in stopVisitResponse after a successful load, so a
     * failed load ends the periodic cycle until a swipe, retry or onResume.
     */
    private final Runnable departuresRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (departuresRefreshCancelled) return;
            retrieveData();
        }
    };

    private volatile boolean liveIconsRefreshCancelled = false;
    private final Handler liveIconsRefreshHandler = new Handler();
    /**
     * Reposts itself every 500 ms until cancelled by onPause; the loop stops for good, until the
     * next onResume, as soon as accessibility options are enabled.
     */
    private final Runnable liveIconsRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveIconsRefreshCancelled) return;
            if (DepartureBoardUtils.accessibilityOptionsEnabled(StopDepartureBoardActivity.this)) return;

            // Removing any pending copy before posting keeps at most one run queued.
            liveIconsRefreshHandler.removeCallbacks(liveIconsRefreshRunnable);
            liveIconsRefreshCancelled = false;
            liveIconsRefreshHandler.postDelayed(liveIconsRefreshRunnable, LIVE_ICONS_REFRESH_TIME);
        }
    };


    /**
     * Replaced by a fresh instance in onCreate before it is attached to the list.
     */
    public DepartureBoardAdapter departureBoardAdapter = new DepartureBoardAdapter();
    private ViewGroup alertContainer;
    
    /**
     * Retry action for the network-error snackbar; retrieveData fetches the stop again or its
     * visits, depending on whether the stop has loaded yet.
     */
    private final Function1<View, Unit> retryOnClickListener = new Function1<View, Unit>() {
        @Override
        public Unit invoke(View view) {
            retrieveData();
            return null;
        }
    };

    /**
     * Success callback of getStop. It stores the stop, fills the header and the lines-served row,
     * then calls retrieveData, which now takes the visits branch because selectedStop is set, and
     * starts observing disruptions for this stop.
     */
    private final Function1<Stop, Unit> stopResponse = new Function1<Stop, Unit>() {
        @Override
        public Unit invoke(final Stop selectedStop) {
            // Runs only on the first stop load of this activity instance, because later fetches go
            // straight to visits.
            if (widgetLaunch) MooseTracker.tappedFavouriteStopWidget(StopDepartureBoardActivity.this, selectedStop);

            StopDepartureBoardActivity.this.selectedStop = selectedStop;
            stopName.setText(selectedStop.getCommonName());
            selectedStopName = selectedStop.getCommonName();
            // Stops without an indicator hide the stand label entirely.
            if (selectedStop.getIndicator() != null) {
                standIndicator.setText(selectedStop.getIndicator());
                standIndicator.setVisibility(View.VISIBLE);
            } else {
                standIndicator.setVisibility(View.GONE);
            }

            // The menu may not exist yet; in that case onCreateOptionsMenu shows the item itself
            // because selectedStop is now non-null.
            if (favoriteMenuIcon != null) {
                favoriteMenuIcon.setVisible(true);
            }

            if (!selectedStop.getLines().isEmpty()) {
                linesCollapsed = true;
                linesServedContainer.setVisibility(View.VISIBLE);
                final LineListView flowLayout = linesServedContainer.findViewById(R.id.lines_container);
                // Hides the arrow and removes the click listener, including the one set in
                // onCreate, so both come back only when the lines wrap onto several rows.
                expandCollapseLines.setVisibility(View.GONE);
                linesServedContainer.setOnClickListener(null);
                flowLayout.setLines(selectedStop.getLines());
                // Posted so the row count is read after the line list has been laid out with the
                // new lines.
                flowLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        // A single row needs no expand control, so the arrow stays hidden and the
                        // row is not clickable.
                        if (flowLayout.getRowCount() > 1) {

                            expandCollapseLines.setVisibility(View.VISIBLE);
                            expandCollapseLines.setImageDrawable(ActivityCompat.getDrawable(expandCollapseLines.getContext(),
                                    R.drawable.ic_expanded));
                            // Starts collapsed to the first row.
                            flowLayout.setRowsVisible(1);

                            linesServedContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {

                                    // One visible row means collapsed. For example, tapping while
                                    // collapsed rotates the arrow by 180 and sets -1 rows, and
                                    // tapping again rotates it by -180 and sets 1.
                                    final boolean isCollapsed = flowLayout.getRowsVisible() == 1;
                                    expandCollapseLines.animate().rotationBy(isCollapsed ? 180 : -180).setDuration(250).setInterpolator(new LinearInterpolator()).start();
                                    flowLayout.setRowsVisible(flowLayout.getRowsVisible() == 1 ? -1 : 1);
                                }
                            });

                        }
                    }
                });
            } else {
                linesServedContainer.setVisibility(View.GONE);
            }

            // selectedStop is set by now, so this requests the visits rather than the stop again.
            retrieveData();

            // get live disruptions data for view
            FlowLiveDataConversions.asLiveData(disruptionsRepository.getDisruptionsFlow()).observe(StopDepartureBoardActivity.this, new Observer<DisruptionsRepository.Result>() {
                @Override
                public void onChanged(DisruptionsRepository.Result result) {
                    // Results other than Success are ignored and leave the alert container as it
                    // was.
                    if (result instanceof DisruptionsRepository.Result.Success) {
                        List<DisruptionAlert> disruptions = ((DisruptionsRepository.Result.Success) result).getDisruptions();

                        // An empty disruption list returns early without touching the alert
                        // container.
                        if (disruptions.size() == 0) {

                            return;
                        }

                        // Keeps disruptions active at the current time, then those matching this
                        // stop's href or lines, and copies the result into a new list.
                        List<DisruptionAlert> alerts = new ArrayList<>(DisruptionAlertExtKt.filterHref(DisruptionAlertExtKt.filterActive(disruptions, DateTime.now()), StopDepartureBoardActivity.this.selectedStop.getHref(), StopDepartureBoardActivity.this.selectedStop.getLines()));
                        // Alerts are populated only when at least one remains after filtering.
                        if (alerts.size() > 0) {
                            DisruptionAlertHelper.populateAlert(alertContainer, alerts);
                        }
                    }
                }
            });

            return null;
        }
    };

    /**
     * Failure callback of getStop. It ends the refresh indicators, hides the advert and shows the
     * message in a snackbar, but unlike stopVisitError it leaves the full-screen error state
     * hidden.
     */
    private final Function2<String, Integer, Unit> stopError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String errorMessage, Integer errorCode) {
            stopDeparturesRefreshAnimation();
            advertLayout.setVisibility(View.GONE);
            String message = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
            // A null message falls back to the generic server error text.
            if (errorMessage != null) message = errorMessage;

            SnackbarUtils.queueSnackbar(getSnackbar(), message, SnackbarUtils.Style.Error);

            return null;
        }
    };

    /**
     * Network failure callback shared by the stop and visits requests. It offers retry both in the
     * snackbar and on the full-screen error state's button.
     */
    private final Function0<Unit> networkResponse = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            stopDeparturesRefreshAnimation();
            advertLayout.setVisibility(View.GONE);
            SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.generic_network_error), LocaleExtKt.str(R.string.common_retry), retryOnClickListener, SnackbarUtils.Style.Error);

            // The error state stays visible until its retry button is tapped or a visits load
            // succeeds.
            findViewById(R.id.error_state).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.error_title)).setText(LocaleExtKt.str(R.string.generic_network_error));
            Button errorRetry = findViewById(R.id.error_retry);

            errorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Hides the error state before retrying, so a second failure shows it again.
                    findViewById(R.id.error_state).setVisibility(View.GONE);
                    retrieveData();
                }
            });


            return null;
        }
    };

    /**
     * Success callback of getStopVisits. It fills the list or shows the empty view, may show the
     * first-use dialog, schedules the next refresh while resumed, restarts the countdown bar and
     * refreshes the advert.
     */
    private final Function1<SingleHal<StopVisitsApiEmbeds>, Unit> stopVisitResponse = new Function1<SingleHal<StopVisitsApiEmbeds>, Unit>() {
        @Override
        public Unit invoke(SingleHal<StopVisitsApiEmbeds> stopVisitsApiSingleHal) {
            // The response can arrive after the activity has started finishing; views are left
            // untouched then.
            if (isFinishing() || isDestroyed()) return null;
            ArrayList<StopVisit> visits = new ArrayList<>();
            // Missing embeds are treated as no visits, which leads to the empty view.
            if (stopVisitsApiSingleHal.getEmbeds() != null) visits.addAll(stopVisitsApiSingleHal.getEmbeds().getVisitsWithDepartures());
            findViewById(R.id.error_state).setVisibility(View.GONE);
            // The adapter is not updated in this branch, so it keeps whatever visits it held
            // before while the list is hidden.
            if (visits.isEmpty()) {
                visitsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // The feedback prompt flag is read on every load and passed along with the visits.
                departureBoardAdapter.setStopVisits(visits, feedbackPromptPreferences.showPrompt());
                visitsList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // The info dialog opens once, on the first non-empty board; marking it shown first
                // keeps later loads from opening it again.
                if (promptsPreferences.getShouldShowDepartureBoardPrompt()) {
                    promptsPreferences.departureBoardPromptShown();
                    new DepartureBoardDialog(StopDepartureBoardActivity.this).show();
                }
            }

            // Each successful visits load while resumed schedules the next one DEPARTURES_REFRESH_TIME (20000
            // ms) later. Removing any pending callback first keeps at most one refresh queued,
            // even when this load came from a swipe or onResume. The flag is cleared here because
            // onPause and the swipe listener set it.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                departuresRefreshHandler.removeCallbacks(departuresRefreshRunnable);
                departuresRefreshCancelled = false;
                departuresRefreshHandler.postDelayed(departuresRefreshRunnable, DEPARTURES_REFRESH_TIME);
            }

            // Stopping then starting clears the spinner and restarts the countdown from full,
            // matching the refresh just scheduled.
            stopDeparturesRefreshAnimation();

            startDeparturesRefreshAnimation();

            // The advert is rebuilt on every load and shown only when the adapter holds items.
            refreshAdvertLayout();
            return null;
        }
    };

    /**
     * Failure callback of getStopVisits. It shows the server message, or the generic one, both in
     * a snackbar and as the title of the full-screen error state, whose button retries.
     */
    private final Function2<String, Integer, Unit> stopVisitError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String errorMessage, Integer errorCode) {
            stopDeparturesRefreshAnimation();
            advertLayout.setVisibility(View.GONE);
            String message = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
            if (errorMessage != null) message = errorMessage;

            SnackbarUtils.queueSnackbar(getSnackbar(), message, SnackbarUtils.Style.Error);

            findViewById(R.id.error_state).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.error_title)).setText(message);
            Button errorRetry = findViewById(R.id.error_retry);

            errorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    findViewById(R.id.error_state).setVisibility(View.GONE);
                    retrieveData();
                }
            });

            return null;
        }
    };

    /**
     * Read from the intent in onCreate; it switches up, back and home to open the explore screen
     * and enables the widget tap tracking.
     */
    private boolean widgetLaunch;

    /**
     * Both extras are required, since onCreate finishes the activity when either is missing;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static Intent getIntent(Context context, String stopHref, String stopName) {
        return new Intent(context, StopDepartureBoardActivity.class)
                .putExtra(EXTRA_STOP_HREF, stopHref)
                .putExtra(EXTRA_STOP_NAME, stopName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * setFlags replaces the flags set by getIntent, so the result carries CLEAR_TOP together with
     * NEW_TASK, plus the widget extra.
     */
    public static Intent getIntentFromWidget(Context context, String stopHref, String stopName) {
        return getIntent(context, stopHref, stopName).
                putExtra(EXTRA_WIDGET_LAUNCH, true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public ViewBinding getBinding() {
        return ActivityStopDepartureBoardBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the ViewModelProvider call because the factory it uses is an
        // injected field.
        MooseModuleProviderKt.mooseComponent(this)
                .departuresComponent()
                .inject(this);

        viewModel = new ViewModelProvider(this, new StateViewModelFactory(viewModelFactory, this, savedInstanceState))
                .get(DepartureViewModel.class);

        setDisplayUp(true);

        stopName = findViewById(R.id.stop_common_name);
        standIndicator = findViewById(R.id.stand_indicator);
        linesServed = findViewById(R.id.lines_served);
        linesServedContainer = findViewById(R.id.lines_served_container);
        expandCollapseLines = findViewById(R.id.expand_collapse_lines);
        progressBar = findViewById(R.id.progress_bar);
        swipeToRefreshLayout = findViewById(R.id.swipe_to_refresh_layout);
        visitsList = findViewById(R.id.visits);
        emptyView = findViewById(R.id.empty_view);
        advertLayout = findViewById(R.id.advert_placeholder);
        alertContainer = findViewById(R.id.alert_container);

        // A fresh adapter replaces the field initializer's instance before the list is set up.
        departureBoardAdapter = new DepartureBoardAdapter();
        visitsList.setAdapter(departureBoardAdapter);
        visitsList.setItemAnimator(new DefaultItemAnimator());
        visitsList.setLayoutManager(new LinearLayoutManager(StopDepartureBoardActivity.this));
        // Clearing decorations first means only the two added below are ever attached.
        ViewExtKt.removeAllItemDecorations(visitsList);


        // The predicate returns true for positions before the last item; with 5 items it is true
        // for 0 through 3, so no divider follows the last row.
        visitsList.addItemDecoration(new SomeDividerItemDecoration(this, LinearLayoutManager.VERTICAL, -1, true, new Function3<Integer, RecyclerView.ViewHolder, RecyclerView.Adapter<RecyclerView.ViewHolder>, Boolean>() {
            @Override
            public Boolean invoke(Integer integer, RecyclerView.ViewHolder viewHolder, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
                return integer < adapter.getItemCount() - 1;
            }
        }));

        visitsList.addItemDecoration(new BottomShadowDivider(this));

        // Each time a row attaches, every visible row's live icon animation restarts from frame 0,
        // so all icons run in step.
        visitsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

                // Walks the layout manager's current children, not only the newly attached view.
                for (int i = 0; i < visitsList.getLayoutManager().getChildCount(); i++) {
                    View v = visitsList.getLayoutManager().getChildAt(i);
                    if (v != null) {
                        ImageView liveIcon = v.findViewById(R.id.live_icon);
                        if (liveIcon != null && liveIcon.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) liveIcon.getDrawable()).stop();
                            ((AnimationDrawable) liveIcon.getDrawable()).selectDrawable(0);
                            ((AnimationDrawable) liveIcon.getDrawable()).start();

                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        final Intent intent = getIntent();
        selectedStopHref = intent.getStringExtra(EXTRA_STOP_HREF);
        selectedStopName = intent.getStringExtra(EXTRA_STOP_NAME);

        // Without either extra there is nothing to load, so the activity finishes and skips the
        // rest of the setup.
        if (selectedStopHref == null || selectedStopName == null) {
            finish();
            return;
        }

        widgetLaunch = intent.getBooleanExtra(EXTRA_WIDGET_LAUNCH, false);

        // A swipe cancels the scheduled refresh and fetches at once; a successful load then
        // schedules the next refresh again.
        swipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                departuresRefreshCancelled = true;
                departuresRefreshHandler.removeCallbacks(departuresRefreshRunnable);
                retrieveData();
            }
        });

        // Toggles the lines-served text between one ellipsized line and unlimited lines, swapping
        // the arrow icon and its content description; stopResponse clears this listener when the
        // stop has lines.
        linesServedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (linesCollapsed) {
                    linesCollapsed = false;
                    linesServed.setMaxLines(Integer.MAX_VALUE);
                    linesServed.setEllipsize(null);
                    expandCollapseLines.setImageDrawable(ActivityCompat.getDrawable(StopDepartureBoardActivity.this,
                            R.drawable.ic_expanded));

                    expandCollapseLines.setContentDescription(LocaleExtKt.str(R.string.content_description_collapse_lines));

                } else {
                    linesCollapsed = true;
                    linesServed.setMaxLines(1);
                    linesServed.setEllipsize(TextUtils.TruncateAt.END);
                    expandCollapseLines.setImageDrawable(ActivityCompat.getDrawable(StopDepartureBoardActivity.this,
                            R.drawable.ic_collapsed));

                    expandCollapseLines.setContentDescription(LocaleExtKt.str(R.string.content_description_expand_lines));

                }
            }
        });

        // The arrow stays hidden until stopResponse finds the lines wrap onto more than one row.
        expandCollapseLines.setVisibility(View.GONE);

        // The adapter is told the href of the stop this board was opened for.
        departureBoardAdapter.setOriginalHref(selectedStopHref);

        // Shows the swipe spinner from creation until the first callback stops it.
        setDeparturesRefreshingState();
    }

    /**
     * The favourite state is checked by href, because the stop itself may not have loaded yet; the
     * item stays hidden until selectedStop is set.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.departure_board, menu);
        favoriteMenuIcon = menu.findItem(R.id.action_favorite);
        if (favouritesRepository.isFavourite(selectedStopHref)) {
            favoriteMenuIcon.setIcon(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_on, ResourceExtKt.resolveColor(R.attr.text_primary_primary, this)));
            favoriteMenuIcon.setTitle(R.string.access_remove_fav_stop);
        } else {
            favoriteMenuIcon.setIcon(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_off, ResourceExtKt.resolveColor(R.attr.text_primary_primary, this)));
            favoriteMenuIcon.setTitle(R.string.access_add_fav_stop);
        }

        if (selectedStop != null) {
            favoriteMenuIcon.setVisible(true);
        } else {
            favoriteMenuIcon.setVisible(false);
        }

        infoMenuIcon = menu.findItem(R.id.action_info);
        infoMenuIcon.setIcon(ResourceExtKt.getDrawable(this, R.drawable.ic_info, ResourceExtKt.resolveColor(R.attr.text_primary_primary, this)));

        return true;
    }

    /**
     * Widget launches open the explore screen and finish instead of the default up navigation.
     */
    @Override
    public boolean onNavigateUp() {
        if (widgetLaunch) {
            startExploreActivity();
            finish();
            return true;
        } else {
            return super.onNavigateUp();
        }
    }

    /**
     * Back follows the same widget rule as up navigation.
     */
    @Override
    public void onBackPressed() {
        if (widgetLaunch) {
            startExploreActivity();
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Home always finishes this activity, first opening the explore screen for widget launches;
     * favourite toggles the stop and info opens the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            if (widgetLaunch) {
                startExploreActivity();
            }
            finish();

        } else if (id == R.id.action_favorite) {
            if (favouritesRepository.isFavourite(selectedStop)) {
                MooseTracker.removedFavouritedStop(this, selectedStop);

                favouritesRepository.unfavourite(selectedStop);
                FlowBus.INSTANCE.publish(new StopFavouriteEvent(selectedStop, false));
                favoriteMenuIcon.setIcon(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_off, ResourceExtKt.resolveColor(R.attr.text_primary_primary, this)));
                favoriteMenuIcon.setTitle(R.string.access_add_fav_stop);
            } else {
                // Favouriting needs the loaded stop, so nothing happens while it is still null.
                if (selectedStop != null) {

                    MooseTracker.favouritedStop(this, selectedStop);
                    SnackbarUtils.queueSnackbar(
                            getSnackbar(),
                            LocaleExtKt.str(R.string.stop_favourited),
                            SnackbarUtils.Style.Success);

                    // The repository is updated before the FlowBus event is published, then the
                    // icon and title flip to the favourited state.
                    favouritesRepository.favourite(selectedStop);
                    FlowBus.INSTANCE.publish(new StopFavouriteEvent(selectedStop, true));
                    favoriteMenuIcon.setIcon(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_on, ResourceExtKt.resolveColor(R.attr.text_primary_primary, this)));
                    favoriteMenuIcon.setTitle(R.string.access_remove_fav_stop);
                    // After favouriting, the user may be offered a home-screen widget for this
                    // stop.
                    MooseWidgetUtils.showFavouriteStopWidgetPrompt(this, TAG, selectedStopHref, selectedStopName, selectedStop.getStopType());
                }


            }

        } else if (id == R.id.action_info) {
            // Opening the dialog by hand marks the prompt as shown, so it will not also open
            // automatically on a later load.
            promptsPreferences.departureBoardPromptShown();
            new DepartureBoardDialog(StopDepartureBoardActivity.this).show();
            MooseTracker.tappedDepartureInfo(this, selectedStop);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * CLEAR_TOP brings an existing explore screen in the task to the front instead of stacking
     * another on top.
     */
    private void startExploreActivity() {
        final Intent intent = new Intent(this, ExploreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Every resume starts the countdown, fetches fresh data, rebuilds the advert and restarts the
     * live-icon loop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startDeparturesRefreshAnimation();
        retrieveData();
        refreshAdvertLayout();

        liveIconsRefreshCancelled = false;
        liveIconsRefreshHandler.postDelayed(liveIconsRefreshRunnable, LIVE_ICONS_REFRESH_TIME);

        MooseTracker.currentPage(this);
    }

    /**
     * Always clears the old advert first, then adds a new one only when there are departures and
     * the provider returns a view.
     */
    private void refreshAdvertLayout() {
        advertLayout.setVisibility(View.GONE);
        advertLayout.removeAllViews();
        if (departureBoardAdapter.getItemCount() > 0) {
            final View adView = (View) MooseModuleProviderKt.mooseComponent(this).ticketAdvertViewProvider().invoke(advertLayout);
            if (adView != null) {
                advertLayout.addView(adView);
                advertLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Removes both pending callbacks and sets both flags so a run already in progress exits early.
     */
    @Override
    protected void onPause() {
        super.onPause();
        departuresRefreshCancelled = true;
        departuresRefreshHandler.removeCallbacks(departuresRefreshRunnable);

        liveIconsRefreshCancelled = true;
        liveIconsRefreshHandler.removeCallbacks(liveIconsRefreshRunnable);
    }

    /**
     * The first call fetches the stop, and later calls fetch its visits. If the visits href is
     * empty no request is made, yet the refreshing state is still set below.
     */
    private void retrieveData() {
        if (selectedStop == null) {
            viewModel.getStop(
                    selectedStopHref,
                    stopResponse,
                    stopError,
                    networkResponse
            );
        } else {
            final String visits = selectedStop.getVisitsHref();
            if (!TextUtils.isEmpty(visits)) {
                viewModel.getStopVisits(
                        visits,
                        stopVisitResponse,
                        stopVisitError,
                        networkResponse
                );
            }
        }
        setDeparturesRefreshingState();
    }


    /**
     * The bar runs from 20000 * 60 = 1,200,000 down to 0 over 20000 ms, which is 60 progress units
     * per millisecond, so it empties in step with the scheduled refresh.
     */
    private void startDeparturesRefreshAnimation() {
        progressBar.setMax(DEPARTURES_REFRESH_TIME * 60);
        progressBar.setProgress(DEPARTURES_REFRESH_TIME * 60);

        progressBarAnimation = ObjectAnimator.ofInt(progressBar, "progress", DEPARTURES_REFRESH_TIME * 60, 0);
        progressBarAnimation.setDuration(DEPARTURES_REFRESH_TIME);

        progressBarAnimation.setInterpolator(new LinearInterpolator());
        progressBarAnimation.start();
    }

    /**
     * Shows the loading state: cancels the countdown, empties the bar and turns on the swipe
     * spinner.
     */
    private void setDeparturesRefreshingState() {
        if (progressBarAnimation != null && progressBarAnimation.isRunning()) {
            progressBarAnimation.cancel();
        }

        progressBar.setProgress(0);
        swipeToRefreshLayout.setRefreshing(true);
    }

    /**
     * Ends the loading state the same way but turns the swipe spinner off; callers start a new
     * countdown separately.
     */
    private void stopDeparturesRefreshAnimation() {
        if (progressBarAnimation != null && progressBarAnimation.isRunning()) {
            progressBarAnimation.cancel();
        }
        progressBar.setProgress(0);
        swipeToRefreshLayout.setRefreshing(false);
    }
}
