/*
 * Shows the timetable of one Line. It fetches the Line first when only its href is known, then
 * fetches the timetable, and lets the user change direction, date and stop filter, favourite the
 * line, and open disruption alerts. onCreate runs getData, which fills the selection fields from
 * the intent or the saved bundle, and then calls retrieveLine or retrieveTimetable. The response,
 * error and network callbacks update those shared fields and the views, and lineResponse chains
 * into retrieveTimetable. A LineActivityHelper is given the selected href and Line, and its
 * disruptions LiveData drives the alert icon and the adapter's alerts. Dialog changes return
 * through onTimetableSettingsChanged, which either refetches or only refilters the adapter.
 */
package com.fensanix.features.lines.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.damnhandy.uri.template.UriTemplate;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.disruptions.api.DisruptionAlert;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity;
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.DirectionObject;
import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.api.Line;
import com.fensanix.features.lines.api.TimetableLink;
import com.fensanix.features.lines.api.helper.LineHelper;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableScrollHelper;
import com.fensanix.features.lines.ui.legacy.LineActivityHelper;
import com.fensanix.features.lines.ui.legacy.LineUtils;
import com.fensanix.features.lines.ui.legacy.TimetableSettingsDialog;
import com.fensanix.framework.ui.BaseActivity;
import com.fensanix.framework.util.ContextExtKt;
import com.fensanix.framework.util.DateTimeExtKt;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.framework.util.SnackbarUtils;
import com.fensanix.framework.util.ViewExtKt;
import com.fensanix.framework.util.tracking.Tracker;
import com.fensanix.locales.LocaleExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.databinding.ActivityLineBinding;
import com.fensanix.moose.di.MooseConstants;
import com.fensanix.moose.di.MooseModuleProviderKt;
import com.fensanix.moose.ui.widget.MooseWidgetUtils;
import com.fensanix.moose.util.DisruptionAlertExtKt;
import com.fensanix.moose.util.MooseTracker;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The Activity for viewing a particular {@link Line}.
 */
public class LineActivity extends BaseActivity implements TimetableSettingsDialog.MooseDateSettingsDialogListener {
    /**
     * These keys serve both as intent extra names and as saved-bundle keys, because getData reads
     * the same names from either source.
     */
    private static final String EXTRA_LINE = "EXTRA_LINE";
    private static final String EXTRA_LINE_HREF = "EXTRA_LINE_HREF";
    private static final String EXTRA_LINE_TITLE = "EXTRA_LINE_TITLE";
    private static final String EXTRA_WIDGET_LAUNCH = "EXTRA_WIDGET_LAUNCH";
    private static final String EXTRA_TIMETABLE_DATE = "EXTRA_TIMETABLE_DATE";
    private static final String EXTRA_TIMETABLE_BOUND = "EXTRA_TIMETABLE_BOUND";
    private static final String EXTRA_TIMETABLE_HREF = "EXTRA_TIMETABLE_HREF";
    private static final String TAG = "LineActivity";

    /**
     * Creates an {@link Intent} to launch this activity with
     *
     * @param context the context to use
     * @param line    the {@link Line} to use for this Activity
     * @return an {@link Intent} to launch this activity with.
     */
    public static Intent getIntentWithLine(Context context, Line line) {
        // Both the Line and its timetable link are dereferenced, so neither may be null. The
        // link's href and date go in as extras so the first load can go straight to the timetable
        // without refetching the Line.
        Intent intent = new Intent(context, LineActivity.class);
        intent.putExtra(EXTRA_LINE, line);
        intent.putExtra(EXTRA_TIMETABLE_DATE, line.getTimetableLink().getDate());
        intent.putExtra(EXTRA_TIMETABLE_HREF, line.getTimetableLink().getHref());
        return intent;
    }

    /**
     * Creates an {@link Intent} to launch this activity with
     *
     * @param context the context to use
     * @param href    the href of the line we want to load
     * @return an {@link Intent} to launch this activity with.
     */
    public static Intent getIntentWithLineLink(Context context, String href) {
        // Only the href is passed, so selectedLine stays null and onCreate begins with
        // retrieveLine.
        Intent intent = new Intent(context, LineActivity.class);
        intent.putExtra(EXTRA_LINE_HREF, href);
        return intent;
    }

    /**
     * The widget flag changes back and up navigation and makes lineResponse record a widget tap.
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, and
     * CLEAR_TOP removes any activities above an existing instance in that task.
     */
    public static Intent getIntentWithLineLinkFromWidget(Context context, String href, String title) {
        Intent intent = getIntentWithLineLink(context, href);
        intent.putExtra(EXTRA_WIDGET_LAUNCH, true);
        intent.putExtra(EXTRA_LINE_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Filled by the injection in onCreate, so none of these may be used before that call.
     */
    @Inject public LineHelper lineHelper;
    @Inject public TimetableAdapter timetableAdapter;
    @Inject public FavouritesRepository favouritesRepository;
    @Inject public PromptPreferences promptsPreferences;
    @Inject public DisruptionsRepository disruptionsRepository;

    /*
      Response Callbacks
     */
    private final Function1<View, Unit> retryOnClickListener = new Function1<View, Unit>() {
        @Override
        public Unit invoke(View view) {
            // Retries the step that failed. With no Line yet, the Line must be fetched first
            // because the timetable href and date come from it. Otherwise only the timetable is
            // requested again. networkResponse uses this as its snackbar action.
            if (selectedLine == null) {
                retrieveLine();
            } else {
                retrieveTimetable();
            }
            return null;
        }
    };

    /*
    View Bindings
    */
    private View timetableToolbar;
    /**
     * Looked up in onCreate. The toolbar views come from the inflated line toolbar and the rest
     * from the activity layout.
     */
    private ImageView timetableLogo;
    private TextView timetableLineTitle;
    private ImageView timetableFavoriteMenuButton;
    private ImageView timetableToolbarBackButton;
    private ImageView timetableSlice;
    private ProgressBar progressIndicator;
    private TableFixHeaders timetable;
    private TextView timetableEmpty;
    private View settingsContainer;
    private TextView settingsDateTextView;
    private TextView settingsDirectionTextView;
    private View timetablePromptContainer;
    private View timetablePromptClearButton;
    /**
     * Built directly in each onCreate with the injected disruptions repository, not obtained from
     * a provider.
     */
    private LineActivityHelper viewModel;
    private ImageView alertIcon;

    /*
    Timetable Data
     */
    private Line selectedLine;
    /**
     * Required: the activity finishes in onCreate if this is still null. When a Line is present,
     * getData overwrites it with the Line's own href.
     */
    private String selectedLineHref;
    /**
     * One-shot href, used only for the next timetable request. Both timetable callbacks and
     * onTimetableSettingsChanged clear it, so later requests build their URL from
     * retrievedTimetableSwitch instead.
     */
    private String selectedLineTimetableHref;
    /**
     * Null until the first timetable response arrives. The settings dialog and the URL building in
     * retrieveTimetable read it.
     */
    private ArrayList<DirectionObject> directions;
    private LocalDate selectedLocalDate;
    private TimetableSettingsDialog.StopsChoice stopsChoice;
    /**
     * URI template taken from the last timetable's switch link. retrieveTimetable expands it with
     * a direction name and a date.
     */
    private String retrievedTimetableSwitch;
    /**
     * timetableReceived is false while a request is pending. timetableViewRecorded makes the
     * prompt bookkeeping in timetableResponse run once per activity instance.
     */
    private boolean timetableReceived, timetableViewRecorded = false, widgetLaunch;
    /**
     * Index into directions. setupSettings clamps it for display, and retrieveTimetable checks it
     * against the list size before use.
     */
    private int directionChoice = 0;
    /**
     * Created in setUpViews, which onCreate always calls before its early finish, so onPause can
     * use it.
     */
    private TimetableScrollHelper timetableScrollHelper;
    /**
     * Both switches are read once, when the activity object is constructed.
     */
    public boolean timetableAllSwitch = MooseConstants.getTimetableAllSwitch();
    public boolean timetableJourneyToolbarSliceEnabled = MooseConstants.getTimetableJourneyToolbarSliceEnabled();

    @Override
    public ViewBinding getBinding() {
        // Inflates a new binding each time it is called.
        return ActivityLineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the helper is built, since the helper needs the injected
        // disruptions repository.
        MooseModuleProviderKt.mooseComponent(this).linesComponent().inject(this);

        viewModel = new LineActivityHelper(disruptionsRepository);

        // The base toolbar is hidden and the line toolbar is inserted at index 0, making it the
        // first child of the app bar.
        getToolbar().setVisibility(View.GONE);
        View toolbar = ViewExtKt.inflate(getAppbarLayout(), R.layout.include_line_toolbar, false);
        getAppbarLayout().addView(toolbar, 0);

        settingsContainer = findViewById(R.id.timetable_settings_container);
        settingsDirectionTextView = findViewById(R.id.timetable_settings_direction);
        settingsDateTextView = findViewById(R.id.timetable_settings_date);
        timetableEmpty = findViewById(R.id.timetable_empty_view);
        timetablePromptClearButton = findViewById(R.id.got_it_button);
        timetablePromptContainer = findViewById(R.id.timetable_prompt_container);
        progressIndicator = findViewById(R.id.progress_bar);
        timetable = findViewById(R.id.timetable);
        timetableToolbar = toolbar.findViewById(R.id.timetable_toolbar);
        timetableToolbarBackButton = toolbar.findViewById(R.id.timetable_toolbar_back);
        timetableLogo = toolbar.findViewById(R.id.timetable_logo);
        timetableLineTitle = toolbar.findViewById(R.id.timetable_line_title);
        timetableFavoriteMenuButton = toolbar.findViewById(R.id.timetable_favourite);
        timetableSlice = toolbar.findViewById(R.id.timetable_slice);
        alertIcon = toolbar.findViewById(R.id.alert_icon);

        //show all stops if timetableAllSwitch is not enabled.
        if (timetableAllSwitch == false) {
            stopsChoice = TimetableSettingsDialog.StopsChoice.All;
        } else {
            stopsChoice = TimetableSettingsDialog.StopsChoice.Major;
        }

        // getData must run after the view lookups and the helper creation, because it uses
        // timetable, alertIcon and viewModel. It must also run before setUpViews, whose toolbar
        // setup reads selectedLine.
        getData(savedInstanceState);
        setUpViews();

        // A launch from getIntentWithLine reaches this point with a non-null href, because getData
        // copies it from the Line.
        if (selectedLineHref == null) {
            finish();
            return;
        }
        timetablePromptContainer.setVisibility(View.GONE);

        // Without a Line, the timetable request must wait. lineResponse supplies the timetable
        // href and date, then calls retrieveTimetable.
        // A restored timetable is replayed through the normal response path. The saved selection
        // and stop filter are then reapplied, because the response resets the adapter.
        if (selectedLine == null) {
            retrieveLine();
        } else if (timetableReceived == false) {
            retrieveTimetable();
        } else if (savedInstanceState != null && savedInstanceState.containsKey("timetable")) {
            timetableResponse.invoke(savedInstanceState.getParcelable("timetable"));
            // A default of -1 means no row or column is selected.
            timetableAdapter.selectedRow = savedInstanceState.getInt("selected_row", -1);
            timetableAdapter.selectedColumn = savedInstanceState.getInt("selected_col", -1);
            timetableAdapter.selectedDate = selectedLocalDate;
            timetableAdapter.showStops(stopsChoice);
            setupSettings();
        }
        Tracker.currentPage(this);
        // Posts the href for launches that carried only an href. When a Line was passed, getData
        // has already posted the same value.
        viewModel.getSelectedLineHref().postValue(selectedLineHref);
        viewModel.getDisruptions().observe(this, new Observer<DisruptionsRepository.Result>() {
            @Override
            public void onChanged(DisruptionsRepository.Result result) {
                // Only Success results are handled. A success with an empty list returns early and
                // leaves the adapter's alerts and the icon as they were.
                if (result instanceof DisruptionsRepository.Result.Success) {
                    List<DisruptionAlert> alerts = ((DisruptionsRepository.Result.Success) result).getDisruptions();
                    if (alerts.size() == 0) {
                        return;
                    }
                    timetableAdapter.alerts = alerts;
                    timetableAdapter.notifyDataSetChanged();

                    // Keeps alerts active at the timetable link's date, taking its time of day
                    // from now, then keeps those matching this href or the Line's linked lines.
                    // For example, a link date of the 5th read at 14:30 tests activity at the 5th,
                    // 14:30. This reads selectedLine and its timetable link.
                    ArrayList<DisruptionAlert> filteredAlerts =
                            (ArrayList<DisruptionAlert>)DisruptionAlertExtKt.filterHref(
                                    (ArrayList<DisruptionAlert>) DisruptionAlertExtKt.filterActive(alerts, selectedLine.getTimetableLink().getDate().toDateTime(DateTime.now())), selectedLineHref, selectedLine.getLinks().getLines()
                            );
                    // The icon is shown only if at least one alert survives both filters, and it
                    // is hidden otherwise.
                    if (filteredAlerts.size() > 0) {
                        setupAlertButton(filteredAlerts);
                    } else {
                        alertIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        timetableScrollHelper.cancelScroll();
    }

    @Override
    public boolean onNavigateUp() {
        // For a widget launch, the screen opened depends on two toggles: only the lines list on
        // opens the timetables list, and only services on opens the services list. With both on or
        // both off, nothing starts and the activity simply finishes. Other launches use the
        // default up behaviour.
        boolean linesListToggle = MooseConstants.getLinesList();
        boolean servicesToggle = MooseConstants.getServicesList();

        if (widgetLaunch) {
            if (linesListToggle && !servicesToggle) {
                LineUtils.startTimetablesActivity(this);
            } else if (!linesListToggle && servicesToggle) {
                LineUtils.startServicesActivity(this);
            }

            finish();
            return true;
        }
        return super.onNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Uses the same widget-launch rules as onNavigateUp, so back and up lead to the same
        // screen.
        boolean linesListToggle = MooseConstants.getLinesList();
        boolean servicesToggle = MooseConstants.getServicesList();

        if (widgetLaunch) {
            if (linesListToggle && !servicesToggle) {
                LineUtils.startTimetablesActivity(this);
            } else if (!linesListToggle && servicesToggle) {
                LineUtils.startServicesActivity(this);
            }

            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * With no Line the button becomes INVISIBLE, not GONE, so it keeps its space in the toolbar.
     * Its icon and accessibility text then follow the favourite state in the repository.
     */
    private void setUpFavoriteMenuButton() {
        if (null == selectedLine) {
            timetableFavoriteMenuButton.setVisibility(View.INVISIBLE);
            return;
        }

        timetableFavoriteMenuButton.setVisibility(View.VISIBLE);
        int colour;
        // With the slice enabled, the icon uses the line's secondary foreground colour; otherwise
        // it uses the main foreground colour.
        if (timetableJourneyToolbarSliceEnabled) {
            colour = selectedLine.getLineSecondaryForegroundColour(this);
        } else {
            colour = selectedLine.getLineForegroundColour(this);
        }

        if (favouritesRepository.isFavourite(selectedLine)) {
            timetableFavoriteMenuButton.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_on, colour));
            timetableFavoriteMenuButton.setContentDescription(LocaleExtKt.str(R.string.access_remove_fav_timetable));
        } else {
            timetableFavoriteMenuButton.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.ic_favourite_off, colour));
            timetableFavoriteMenuButton.setContentDescription(LocaleExtKt.str(R.string.access_add_fav_timetable));
        }

        // The slice needs the switch on, a colours object and a secondary background; if any is
        // missing it is GONE.
        if (timetableJourneyToolbarSliceEnabled && selectedLine.getColors() != null && selectedLine.getColors().getSecondaryBackground() != null) {
            timetableSlice.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.slice, selectedLine.getLineSecondaryBackgroundColour(this)));
            timetableSlice.setVisibility(View.VISIBLE);
        } else {
            timetableSlice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(EXTRA_LINE_HREF, selectedLineHref);
        savedInstanceState.putBoolean(EXTRA_WIDGET_LAUNCH, widgetLaunch);
        // Saved as an ordinal, and getData turns it back through StopsChoice.values(), so
        // reordering that enum changes what a saved value restores to.
        savedInstanceState.putInt("stop_choice", stopsChoice.ordinal());
    }

    /**
     * Get the data either from the argument bundle or {@link Line}'s passed to Activity
     *
     * @param savedInstanceState the bundle
     */
    private void getData(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so the values come from the intent; otherwise they
        // come from the saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            selectedLine = intent.getParcelableExtra(EXTRA_LINE);
            selectedLineHref = intent.getStringExtra(EXTRA_LINE_HREF);
            selectedLineTimetableHref = intent.getStringExtra(EXTRA_TIMETABLE_HREF);

            String lineTitle = intent.getStringExtra(EXTRA_LINE_TITLE);
            widgetLaunch = intent.getBooleanExtra(EXTRA_WIDGET_LAUNCH, false);
            // Null for href-only launches; the date then defaults to today further down.
            selectedLocalDate = (LocalDate) intent.getSerializableExtra(EXTRA_TIMETABLE_DATE);
            directionChoice = intent.getIntExtra(EXTRA_TIMETABLE_BOUND, 0);
            // The timetable href extra is removed once it has been read, so it serves only this
            // first load.
            intent.removeExtra(EXTRA_TIMETABLE_HREF);
        } else {
            selectedLine = savedInstanceState.getParcelable(EXTRA_LINE);
            selectedLineHref = savedInstanceState.getString(EXTRA_LINE_HREF);
            selectedLineTimetableHref = savedInstanceState.getString(EXTRA_TIMETABLE_HREF);

            String text = savedInstanceState.getString(EXTRA_LINE_TITLE);
            widgetLaunch = savedInstanceState.getBoolean(EXTRA_WIDGET_LAUNCH, false);
            selectedLocalDate = (LocalDate) savedInstanceState.getSerializable(EXTRA_TIMETABLE_DATE);
            directionChoice = savedInstanceState.getInt(EXTRA_TIMETABLE_BOUND, 0);

            // A missing key gives ordinal 0, the first constant.
            stopsChoice = TimetableSettingsDialog.StopsChoice.values()[savedInstanceState.getInt("stop_choice", 0)];
            // Defaults to the current field value, which is false on a new instance.
            timetableReceived = savedInstanceState.getBoolean("timetable_received", timetableReceived);

            // Scroll is restored only when both saved coordinates are zero or more; -1 marks a
            // missing value.
            if ((savedInstanceState.getInt("scrollx", -1) > -1) && (savedInstanceState.getInt("scrolly", -1) > -1)) {
                timetable.scrollTo(savedInstanceState.getInt("scrollx", -1), savedInstanceState.getInt("scrolly", -1));
            }
        }

        // A passed Line takes precedence over any href. Its href and the Line are posted to the
        // helper, and the alert icon stays hidden until the disruptions observer shows it.
        if (selectedLine != null) {

            selectedLineHref = selectedLine.getHref();
            viewModel.getSelectedLineHref().postValue(selectedLineHref);
            viewModel.getSelectedLine().postValue(selectedLine);

            alertIcon.setVisibility(View.GONE);
        }
        if (selectedLocalDate == null) {
            selectedLocalDate = new LocalDate();
        }
    }

    /**
     * Colours the icon to match the favourite button's rule and wires the tap. A single alert
     * opens its detail screen by id. Several alerts open the list screen: for example, three
     * alerts send three ids plus the selected date.
     */
    private void setupAlertButton(final ArrayList<DisruptionAlert> alerts) {
        int colour = timetableJourneyToolbarSliceEnabled ? selectedLine.getLineSecondaryForegroundColour(this) : selectedLine.getLineForegroundColour(this);
        alertIcon.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.ic_nav_planned_disruptions, colour));
        alertIcon.setVisibility(View.VISIBLE);
        alertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This default list intent is replaced when there is exactly one alert.
                Intent intent = new Intent(view.getContext(), DisruptionsActivity.class);
                MooseTracker.tappedServiceAlert(LineActivity.this, alerts);
                if (alerts.size() == 1) {
                    intent = new Intent(view.getContext(), DisruptionDetailActivity.class);
                    intent.putExtra("extra_disruption", alerts.get(0).getId());
                } else {
                    ArrayList<String> ids = new ArrayList<>(CollectionsKt.map(alerts, new Function1<DisruptionAlert, String>() {
                        @Override
                        public String invoke(DisruptionAlert disruptionAlert) {
                            return disruptionAlert.getId();
                        }
                    }));
                    intent.putExtra("disruptions", ids);
                    // Joda fills in the current time of day, in the default zone, on the selected
                    // date.
                    intent.putExtra("date", selectedLocalDate.toDateTimeAtCurrentTime());
                }
                view.getContext().startActivity(intent);
            }
        });
    }

    private void setUpViews() {
        // The dialog gets the current choices and reports back to this activity. Its parent row
        // starts hidden and is only made visible in timetableResponse, after directions has been
        // set.
        settingsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show date and direction picker dialog
                new TimetableSettingsDialog(LineActivity.this, directionChoice, stopsChoice, selectedLocalDate, directions, LineActivity.this).show();
            }
        });
        ((View) settingsContainer.getParent()).setVisibility(View.GONE);

        timetablePromptClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the dismissal in preferences, which timetableResponse consults, and
                // hides the prompt at once.
                promptsPreferences.timetablePromptHidden();
                timetablePromptContainer.setVisibility(View.GONE);
            }
        });

        // The adapter is set up before it is attached, and the scroll helper wraps both the table
        // and the adapter.
        timetableAdapter.setUp(this);
        timetable.setAdapter(timetableAdapter);
        timetableScrollHelper = new TimetableScrollHelper(timetable, timetableAdapter);

        timetableToolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the widget-launch screen choice, but unlike back and up it always
                // finishes, whether or not the launch came from a widget.
                boolean linesListToggle = MooseConstants.getLinesList();
                boolean servicesToggle = MooseConstants.getServicesList();

                if (widgetLaunch) {
                    if (linesListToggle && !servicesToggle) {
                        LineUtils.startTimetablesActivity(LineActivity.this);
                    } else if (!linesListToggle && servicesToggle) {
                        LineUtils.startServicesActivity(LineActivity.this);
                    }
                }
                finish();
            }
        });

        timetableFavoriteMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing before the Line loads; the button is invisible then.
                if (null == selectedLine) {
                    return;
                }

                // Toggles the favourite state. Only adding one shows the success snackbar and the
                // widget prompt, and the icon is then redrawn to match the new state.
                if (favouritesRepository.isFavourite(selectedLine)) {
                    MooseTracker.removedFavouritedLine(LineActivity.this, selectedLine);
                    favouritesRepository.unfavourite(selectedLine);
                } else {
                    MooseTracker.favouritedLine(LineActivity.this, selectedLine);
                    favouritesRepository.favourite(selectedLine);
                    SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.timetable_favourited), SnackbarUtils.Style.Success);
                    MooseWidgetUtils.showFavouriteTimetableWidgetPrompt(LineActivity.this, selectedLine.getLineNameWithLinkedLines(), selectedLine.getHref());
                }
                setUpFavoriteMenuButton();
            }
        });

        setupToolbarLineProperties();
    }

    /**
     * The favourite button is refreshed even without a Line, so that it becomes hidden; everything
     * after the check needs the Line.
     */
    private void setupToolbarLineProperties() {
        setUpFavoriteMenuButton();
        if (null == selectedLine) {
            return;
        }

        timetableLineTitle.setText(selectedLine.getLineNameWithLinkedLines());
        timetableLogo.setContentDescription(selectedLine.getLineNameWithLinkedLines());

        int backgroundColour = selectedLine.getLineBackgroundColour(this);
        int foreGroundColour = selectedLine.getLineForegroundColour(this);

        // The background colour goes to the toolbar and status bar, and the foreground colour to
        // the title and the back arrow.
        ContextExtKt.setActionStatusColor(this, timetableToolbar, backgroundColour);
        timetableLineTitle.setTextColor(foreGroundColour);
        timetableToolbarBackButton.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.ic_arrow_back, foreGroundColour));

        // With a logo URL, the logo replaces the text title and Picasso loads it asynchronously.
        // Without one, the title text stays visible.
        if (selectedLine.getLogoHref() != null) {
            Picasso.with(this).load(selectedLine.getLogoHref()).into(timetableLogo);
            timetableLogo.setVisibility(View.VISIBLE);
            timetableLineTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Setup settings items
     */
    private void setupSettings() {
        // setup settings view
        settingsDirectionTextView.setText(LocaleExtKt.str(R.string.timetable_destination, directions.get(Math.max(0, Math.min(directions.size() - 1, directionChoice))).getDestination()));
        // The direction label clamps directionChoice into 0..size-1: a choice of 3 with two
        // directions shows the second. directions must be non-null and non-empty when this runs.
        settingsDateTextView.setText(DateTimeExtKt.asDateDisplay(selectedLocalDate, true));
    }

    // Callbacks

    /**
     * The response callback for the Line Retrieval. If successful, it sets the data
     * necessary for the retrieval of the {@link Timetable}. If not there is an error
     * message snackbar queued.
     **/
    private final Function1<Line, Unit> lineResponse = new Function1<Line, Unit>() {
        @Override
        public Unit invoke(Line line) {
            // A widget launch is tracked here, once the Line is known.
            if (widgetLaunch) {
                MooseTracker.tappedFavouriteLineWidget(LineActivity.this, line);
            }

            // The Line is stored even when it has no timetable link; in that case nothing more is
            // fetched.
            selectedLine = line;
            TimetableLink link = line.getTimetableLink();
            if (link == null) {
                return null;
            }

            // The link supplies the one-shot timetable href and the date. The toolbar is then
            // styled, the timetable requested, and the helper given the Line.
            selectedLineTimetableHref = link.getHref();
            selectedLocalDate = link.getDate();
            setupToolbarLineProperties();
            retrieveTimetable();
            viewModel.getSelectedLine().postValue(selectedLine);
            return null;
        }
    };
    private final Function2 lineError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String s, Integer integer) {
            // Uses the server message when there is one, otherwise a generic error; the integer
            // argument is not used.
            progressIndicator.setVisibility(View.GONE);

            String errorMessage = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
            if (s != null) {
                errorMessage = s;
            }

            SnackbarUtils.queueSnackbar(getSnackbar(), errorMessage, SnackbarUtils.Style.Error);
            return null;
        }
    };

    /**
     * Retrieve important info about {@link Line}.  Retrieves defaults and
     * clears display. Shows a loading icon while retrieving line.
     */
    private void retrieveLine() {
        // Hides the table, the empty view and the settings row while loading. networkResponse
        // gives a network failure a retry action.
        progressIndicator.setVisibility(View.VISIBLE);
        timetable.setVisibility(View.GONE);
        timetableEmpty.setVisibility(View.GONE);
        ((View)settingsContainer.getParent()).setVisibility(View.GONE);

        lineHelper.getLine(selectedLineHref, this, lineResponse, lineError, networkResponse);
    }

    /**
     * The response callback for the Timetable Retrieval. If successful, it displays the timetable
     * in the {@link TableFixHeaders}. If the Timetable is empty, as indicated by the {@link Timetable#isEmpty} property,
     * it displays the "no timetable" text instead. If the timetable response is not successful,
     * or any of the data to request a timetable is not available, an error message is delivered in a snackbar.
     */

    private final Function1<Timetable, Unit> timetableResponse = new Function1<Timetable, Unit>() {
        @Override
        public Unit invoke(Timetable timetable) {
            // The one-shot href is cleared so that later requests use the switch template stored
            // next.
            selectedLineTimetableHref = null;
            retrievedTimetableSwitch = timetable.getSwitch().getHref();

            directions = timetable.getDirections();
            // Recomputes directionChoice from the direction the response reports, so the settings
            // label matches what was returned.
            directionChoice = LineUtils.getDirectionChoice(directions, timetable.getDirection());

            timetableReceived = true;
            progressIndicator.setVisibility(View.GONE);

            // The settings row is shown even for an empty timetable, so the user can still pick
            // another date or direction.
            setupSettings();
            ((View)settingsContainer.getParent()).setVisibility(View.VISIBLE);
            // An empty timetable shows the no-timetable text and leaves the adapter and the hidden
            // table as they were.
            if (timetable.isEmpty()) {
                timetableEmpty.setText(LocaleExtKt.str(R.string.no_timetable_text, selectedLine.getLineNameWithLinkedLines()));
                timetableEmpty.setVisibility(View.VISIBLE);
                return null;
            }
            // The adapter's date is set before the timetable is handed over, and scrolling happens
            // after the table is visible.
            timetableAdapter.selectedDate = selectedLocalDate;
            timetableAdapter.setTimetable(timetable, stopsChoice);
            LineActivity.this.timetable.setVisibility(View.VISIBLE);

            //scroll to the selected date.
            timetableScrollHelper.scrollTimetable(selectedLocalDate);

            // The first displayed timetable in this instance is counted in preferences.
            // Preferences then decide whether the prompt appears.
            if (!timetableViewRecorded) {
                timetableViewRecorded = true;
                promptsPreferences.timetableShown();

                if (promptsPreferences.getShouldShowTimetablePrompt()) {
                    timetablePromptContainer.setVisibility(View.VISIBLE);
                }
            }

            return null;
        }
    };
    private final Function2 timetableError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String s, Integer integer) {
            // Clearing the one-shot href makes a retry or a settings change use the switch
            // template.
            selectedLineTimetableHref = null;

            progressIndicator.setVisibility(View.GONE);
            String errorMessage = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
            if (s != null) {
                errorMessage = s;
            }
            SnackbarUtils.queueSnackbar(getSnackbar(), errorMessage, SnackbarUtils.Style.Error);
            return null;
        }
    };
    public final Function0<Unit> networkResponse = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            // Shared by both fetches. The Retry action calls retryOnClickListener, which fetches
            // the Line or the timetable, whichever is missing.
            progressIndicator.setVisibility(View.GONE);
            SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.generic_network_error), LocaleExtKt.str(R.string.common_retry), retryOnClickListener, SnackbarUtils.Style.Error);
            return null;
        }
    };

    /**
     * Retrieves the timetable for the selected {@link Line}. If the {@link #selectedLineTimetableHref}
     * is not available, attempts to use the general {@link #retrievedTimetableSwitch} if it is not null. If that is
     * not available, it sends an error message otherwise.
     */
    private void retrieveTimetable() {
        // Marks the request as pending, so a settings change made during loading triggers a new
        // fetch.
        timetableReceived = false;
        progressIndicator.setVisibility(View.VISIBLE);
        timetable.setVisibility(View.GONE);
        timetableEmpty.setVisibility(View.GONE);

        // The one-shot href is used first. Otherwise the switch template is expanded: with
        // directions [A, B] and choice 1, direction gets B's name and date gets the API-formatted
        // selected date. With neither available, only an error snackbar is queued.
        if (selectedLineTimetableHref != null) {
            lineHelper.getTimetable(selectedLineTimetableHref, this, timetableResponse, timetableError, networkResponse);
        } else if (directions != null && directionChoice < directions.size()) {
            String timetableUrl = UriTemplate.fromTemplate(retrievedTimetableSwitch)
                    .set("direction", directions.get(directionChoice).getName())
                    .set("date", LineUtils.formatDateForApi(selectedLocalDate)).expand();
            lineHelper.getTimetable(timetableUrl, this, timetableResponse, timetableError, networkResponse);
        } else {
            SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error);
        }
    }

    // TimetableSettingsDialog.MooseDateSettingsDialogListener methods

    @Override
    public void onTimetableSettingsChanged(int directionChoice, LocalDate date, TimetableSettingsDialog.StopsChoice stopsChoice) {
        // Clears the one-shot href, works out what changed, stores the new choices and refreshes
        // the labels. Nothing received yet, or a new direction or date, means a refetch. A change
        // to the stop filter alone only refilters the adapter, without a network call.
        selectedLineTimetableHref = null;
        boolean directionChanged = this.directionChoice != directionChoice;
        // selectedLocalDate is never null here, because getData defaults it to today.
        boolean dateChanged = !selectedLocalDate.equals(date);
        boolean stopsChanged = this.stopsChoice != stopsChoice;
        this.directionChoice = directionChoice;
        selectedLocalDate = date;
        this.stopsChoice = stopsChoice;
        setupSettings();
        if (timetableReceived == false) {
            //if we haven't received anything yet, we haven't got much to act on.
            retrieveTimetable();
        } else if (directionChanged || dateChanged) {
            //direction or date changed, so reload the timetable.
            retrieveTimetable();
        } else if (stopsChanged) {
            //only the stops filter changed, so update the adapter.
            timetableAdapter.selectedDate = selectedLocalDate;
            // Setting the date again keeps the adapter's selected date in step before the stops
            // are refiltered.
            timetableAdapter.showStops(this.stopsChoice);
        }
    }
}
