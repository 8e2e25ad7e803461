/*
 * Shows one stored ticket on screen while it is active: its word of the day, the current clock, an
 * expiry countdown, an optional barcode and a verified photo, under a toolbar tinted and patterned
 * from the ticket's coverage. onCreate loads the ticket by the id in the launch intent and wires
 * the listeners. onResume then calls setupViewsWithTicket, which picks a branch from the ticket
 * status and posts timeUpdateTask one second later, so the screen refreshes about once a second
 * until onPause clears the handler. Every 30 ticks the ticket list is fetched again, and the
 * response callbacks store it and reload the selected ticket; an expired ticket moves to the
 * expired screen and any other non-active one to the ticket details screen. The repaintEverything
 * flag gates the costly one-off view setup, and isActivating is kept across instance-state saving
 * so an interrupted activation is sent again.
 */
package com.fensanix.features.tickets.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.viewbinding.ViewBinding;

import com.fensanix.api.SingleHal;
import com.fensanix.api.model.Colours;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.features.coverage.api.Coverage;
import com.fensanix.features.notifications.api.service.ExpiredTicketWorker;
import com.fensanix.features.notifications.api.service.HeartbeatWorker;
import com.fensanix.features.tickets.api.TicketStatus;
import com.fensanix.features.tickets.api.TicketsApiEmbeds;
import com.fensanix.features.tickets.api.UserTicket;
import com.fensanix.features.tickets.api.Word;
import com.fensanix.features.tickets.api.helpers.TicketsHelper;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.features.tickets.ui.view.CountdownTimerView;
import com.fensanix.features.tickets.ui.view.WordContainerTextureView;
import com.fensanix.features.verification.api.VerificationRequirement;
import com.fensanix.features.verification.ui.activity.VerificationActivity;
import com.fensanix.features.vouchers.ui.activity.VoucherGiftActivity;
import com.fensanix.framework.BaseFrameworkApplication;
import com.fensanix.framework.di.FrameworkConstants;
import com.fensanix.framework.ui.BaseActivity;
import com.fensanix.framework.util.ContextExtKt;
import com.fensanix.framework.util.DateTimeExtKt;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.framework.util.SnackbarUtils;
import com.fensanix.framework.util.ViewExtKt;
import com.fensanix.framework.view.CircleTransformation;
import com.fensanix.framework.view.CustomProgressDialog;
import com.fensanix.locales.LocaleExtKt;
import com.fensanix.puffin.R;
import com.fensanix.puffin.databinding.ActivityViewSingleTicketBinding;
import com.fensanix.puffin.di.PuffinModuleProviderKt;
import com.fensanix.puffin.ui.view.PassengerClassesView;
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils;
import com.fensanix.puffin.util.PuffinTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/*
    The ViewSingleTicketActivity is the activity that allows a passenger to see the ticket information and the Word Of The Day
    This is updated every second to ensure that the right word is shown for the current timestamp
 */
@Deprecated
public class ViewSingleTicketActivity extends BaseActivity {

    public static final String EXTRA_SELECTED_TICKET_ID = "selected_ticket";
    public static final String EXTRA_WIDGET_LAUNCH = "EXTRA_WIDGET_LAUNCH";
    public static final String EXTRA_ACTIVATE_LAUNCH = "EXTRA_ACTIVATE_LAUNCH";
    /**
     * Counted in one-second ticks of timeUpdateTask, so the ticket list is refetched roughly every
     * 30 seconds while the screen is resumed.
     */
    private static final int TICKET_CHECK_INTERVAL = 30;
    /**
     * Also counted in ticks, but only while the ticket has a barcode: every 10th tick forces a
     * full repaint so the barcode view is set up again.
     */
    private static final int QR_CODE_REFRESH_INTERVAL = 10;

    private static final String TAG = ViewSingleTicketActivity.class.getSimpleName();

    /**
     * Bundle key under which isActivating is saved and restored across recreation.
     */
    private static final String KEY_ACTIVATION_IN_PROGRESS = "activation_in_progress";

    @Inject public HeartbeatRepository heartbeatRepository;
    @Inject public TicketsHelper ticketsHelper;
    @Inject public TicketsDatabaseSource ticketsSource;

    /**
     * Set in onCreate before any view code runs, and replaced whenever a fresher copy arrives from
     * storage, the ticket list refetch or the activation response.
     */
    private UserTicket selectedTicket;
    private boolean widgetLaunch;
    private boolean activateLaunch;
    /**
     * Whether the activation prompt should stay expanded; seeded from the activate-launch extra,
     * set by the activate and cancel buttons, and read by setUpActivation.
     */
    private boolean openActivate;

    private CountdownTimerView countdownView;
    private WordContainerTextureView wordOfTheDayContainer;
    private TextView currentTime;

    private Button activateDisplayButton;

    private TextView ticketActivationStatusExpiry;

    private View giftTicketContainer;
    private View noGiftTicketContainer;

    private TextView ticketName;
    private TextView ticketDescription;

    private View qrCodeContainer;
    private BarcodeView qrCode;

    private View passengerClassesDivider;
    private View countdownDivider;
    private PassengerClassesView passengerClassesLayout;
    private TextView passengerClassesPassengers;

    private View ticketView;
    private ImageView userPicture;

    private View verificationContainer;
    private TextView verificationRequiredText;
    private Button getVerifiedButton;

    private View ticketToolbar;
    private TextView ticketCoverage;
    private View ticketCoverageBackground;

    private View activateLayout;
    private TextView activateSchedule;
    private Button activateButton;
    private Button cancelButton;
    private Button giftButton;
    private ImageView ticketToolbarBackButton;

    private Handler timeUpdateHandler;
    /**
     * Tick counters, both reset to zero when they reach their interval; ticketCheckCounter is also
     * reset in onResume because that method refetches at once.
     */
    private int ticketCheckCounter = 0;
    private int qrCodeRefreshCounter = 0;

    /**
     * True from sendActivationRequest until a response callback calls activationComplete; saved in
     * onSaveInstanceState so onResume sends the request again after recreation.
     */
    private boolean isActivating = false;
    private boolean telemetryInformationSent = false;
    /**
     * Together these allow one Picasso load of the verified photo per activity instance: the first
     * marks success, the second marks a load in flight.
     */
    private boolean pictureRetrieved = false;
    private boolean pictureCurrentlyBeingRetrieved = false;
    /**
     * Marks a ticket refetch started after a 4xx activation error, so the ticket callbacks close
     * the progress dialog and report errors; background refetches leave it false and fail
     * silently.
     */
    private boolean refreshingTicketsWithUI = false;
    /**
     * When true, the next pass through displayActiveTicket or displayInactiveTicket does its
     * one-off work and clears the flag; many paths set it back to true to force that work again.
     */
    private boolean repaintEverything = true;
    /**
     * Limits the selected-active or selected-inactive tracker event to one per status; the
     * activation response clears it so the active event is sent after activation.
     */
    private boolean sentTrackerEvent = false;

    private NfcAdapter nfcAdapter;
    private CustomProgressDialog activationIndicator;

    /**
     * Runs on the handler's thread and never reposts itself directly: setupViewsWithTicket cancels
     * any pending tick and posts this task again after 1000 ms, so exactly one tick is normally
     * pending.
     */
    private final Runnable timeUpdateTask = new Runnable() {
        @Override
        public void run() {
            setupViewsWithTicket();
            ticketCheckCounter++;
            if(ticketCheckCounter >= TICKET_CHECK_INTERVAL) {
                ticketCheckCounter = 0;
                // Asynchronous; the response arrives later through userTicketsResponse and may
                // replace selectedTicket.
                retrieveTickets();
            }
            if(selectedTicket.getBarcode() != null) {
                qrCodeRefreshCounter++;
                // The second setupViewsWithTicket call cancels the tick the first call posted and
                // posts a new one, so the barcode repaint does not leave two ticks queued.
                if(qrCodeRefreshCounter >= QR_CODE_REFRESH_INTERVAL) {
                    qrCodeRefreshCounter = 0;
                    repaintEverything = true;
                    setupViewsWithTicket();
                }
            }
        }
    };

    public ViewSingleTicketActivity() {
        // Set in the constructor so the value is in place before any lifecycle callback of the
        // base class runs.
        setSuppressNfc(true);
    }

    @Override public ViewBinding getBinding() {
        return ActivityViewSingleTicketBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is in place when the base class builds the
        // window.
        setIgnoreDark(true);
        super.onCreate(savedInstanceState);
        // Injection has to happen before ticketsSource is used a few lines below.
        PuffinModuleProviderKt.puffinComponent(this).ticketsComponent().inject(this);

        Intent intent = getIntent();
        widgetLaunch = intent.getBooleanExtra(EXTRA_WIDGET_LAUNCH, false);
        activateLaunch = intent.getBooleanExtra(EXTRA_ACTIVATE_LAUNCH, false);
        String ticketId = intent.getStringExtra(EXTRA_SELECTED_TICKET_ID);
        // With no id there is nothing to show, so the activity simply closes without reopening the
        // ticket list.
        if(ticketId == null) {
            finish();
            return;
        }

        final UserTicket userTicket = ticketsSource.getTicket(ticketId);
        // An id with no stored ticket goes through returnToMyTickets, which reopens the list only
        // for widget or activate launches.
        if (userTicket == null){
            returnToMyTickets();
            return;
        }
        selectedTicket = userTicket;

        //Prevent screenshots of the ticket
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The default toolbar is hidden and the ticket toolbar is inserted at index 0 of the app
        // bar, so it sits above anything else already in that layout.
        getToolbar().setVisibility(View.GONE);
        View view = ViewExtKt.inflate(getAppbarLayout(), R.layout.include_ticket_toolbar, false);
        getAppbarLayout().addView(view, 0);
        ticketToolbar = view.findViewById(R.id.ticket_toolbar);
        ticketToolbarBackButton = view.findViewById(R.id.ticket_toolbar_back);
        ticketCoverage = view.findViewById(R.id.ticket_coverage);
        ticketCoverageBackground = view.findViewById(R.id.ticket_coverage_background);

        ticketView = findViewById(R.id.ticket_scroll_view);

        //Views that remain the same each screen resume
        ticketName = findViewById(R.id.ticket_name);
        ticketDescription = findViewById(R.id.ticket_description);
        activateDisplayButton = findViewById(R.id.activate_display_ticket);
        activateSchedule = findViewById(R.id.activate_schedule);
        wordOfTheDayContainer = findViewById(R.id.word_container);
        ticketActivationStatusExpiry = findViewById(R.id.ticket_activation_status_expiry);
        currentTime = findViewById(R.id.current_time);

        qrCodeContainer = findViewById(R.id.barcode_container);
        qrCode = findViewById(R.id.qr_code);

        activateLayout = findViewById(R.id.activate_layout);
        activateButton = findViewById(R.id.carry_on_activation_button);
        cancelButton = findViewById(R.id.cancel_activation_button);

        giftTicketContainer = findViewById(R.id.gift_ticket_container);
        noGiftTicketContainer = findViewById(R.id.no_gift_ticket_container);
        giftButton = findViewById(R.id.gift_ticket);

        userPicture = findViewById(R.id.user_picture);
        verificationContainer = findViewById(R.id.verification_container);
        verificationRequiredText = findViewById(R.id.verification_required_text);
        getVerifiedButton = findViewById(R.id.get_verified_button);

        passengerClassesLayout = findViewById(R.id.passenger_classes);
        passengerClassesPassengers = findViewById(R.id.passenger_class_passengers);
        passengerClassesDivider = findViewById(R.id.passenger_classes_divider);

        countdownDivider = findViewById(R.id.countdown_divider);
        countdownView = findViewById(R.id.countdown);


        // Needs selectedTicket and every view field above to be assigned first, since it reads the
        // ticket's voucher link and sets listeners on those views.
        setupViews();

        repaintEverything = true;

        // An activate launch opens with the activation prompt expanded rather than the plain
        // activate button.
        openActivate = activateLaunch;

        if(widgetLaunch) {
            selectedTicket.getStatusForTicket();
            PuffinTracker.tappedTicketWidget(this, selectedTicket);
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    public boolean onNavigateUp() {
        // A widget or activate launch may not have the ticket list underneath, so the list is
        // started explicitly before this screen closes.
        if (widgetLaunch || activateLaunch) {
            startAllTicketsActivity();
            finish();
            return true;
        } else {
            return super.onNavigateUp();
        }
    }

    @Override
    public void onBackPressed() {
        if (widgetLaunch || activateLaunch) {
            startAllTicketsActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void returnToMyTickets() {
        // Unlike the back handlers this always finishes, but only reopens the list for widget or
        // activate launches; a normal launch falls back to whatever is beneath it.
        if(widgetLaunch || activateLaunch) {
            startAllTicketsActivity();
        }
        finish();
    }

    private void startAllTicketsActivity(){
        Intent intent = PuffinModuleProviderKt.puffinComponent(this).ticketsUiModule().createTicketingIntent(this);
        // CLEAR_TOP removes any activities above an existing ticket list in the task instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resends an activation interrupted by recreation; onRestoreInstanceState runs before
        // onResume, so the restored flag is visible here.
        if (isActivating) {
            sendActivationRequest();
        }
        // Forces the full one-off setup, restarts the 30-tick refetch count and fetches the list
        // at once, since the ticket may have changed while the screen was away.
        repaintEverything = true;
        setupViewsWithTicket();
        ticketCheckCounter = 0;
        retrieveTickets();
        PuffinTracker.currentPage(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A restart after the screen was stopped repaints everything before onResume draws.
        repaintEverything = true;
        telemetryInformationSent = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ACTIVATION_IN_PROGRESS, isActivating);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isActivating = savedInstanceState.getBoolean(KEY_ACTIVATION_IN_PROGRESS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the 0.75 brightness override that displayActiveTicket applies, handing brightness
        // back to the system while paused.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);

        dismissActivationIndicator();

        //Ensure timers etc is stopped while the activity may not be visible
        if(wordOfTheDayContainer.getVisibility() == View.VISIBLE) {
            // Hidden and stopped here; the forced repaint in onResume shows it again through
            // showView.
            wordOfTheDayContainer.setVisibility(View.INVISIBLE);
            wordOfTheDayContainer.stopRendering();
        }
        if(currentTime.getVisibility() == View.VISIBLE) {
            currentTime.setVisibility(View.INVISIBLE);
        }
        if(timeUpdateHandler != null) {
            // Cancels the pending tick so nothing updates while paused; onResume posts a new one
            // through setupViewsWithTicket.
            timeUpdateHandler.removeCallbacksAndMessages(null);
        }
    }

    private void retrieveTickets() {
        // The three callbacks handle success, an error with message and status code, and a network
        // failure; each ignores results that arrive once the activity is no longer ready.
        ticketsHelper.getTickets(this, userTicketsResponse, userTicketsError, userTicketsNetworkResponse);
    }

    private void setupViewsWithTicket() {
        // Checked on every tick, so travel being disabled closes the screen within about a second
        // and returns to the ticket list.
        if(heartbeatRepository.disableTravel()) {
            startAllTicketsActivity();
            finish();
            return;
        }

        //Ensure that the correct view is shown based on the state
        final TicketStatus ticketStatus = selectedTicket.getStatusForTicket();

        // The stored copy is cleaned and read again; if it still holds an unexpired ticket under
        // the same id, the method recurses once with that copy and a forced repaint, and the
        // return skips the rest of this pass.
        if(ticketStatus == TicketStatus.EXPIRED) {
            //Use the latest stored ticket if it is still valid, otherwise tell the user the ticket is expired
            ticketsSource.cleanup();
            UserTicket latestTicket = ticketsSource.getTicket(selectedTicket.getId());
            if (latestTicket == null || latestTicket.isExpired()){
                ticketExpired();
            } else {
                selectedTicket = latestTicket;
                repaintEverything = true;
                setupViewsWithTicket();
            }
            return;
        } else if (ticketStatus == TicketStatus.INACTIVE) {
            // An inactive ticket shows no expiry line; any other status shows the expiry converted
            // to the device's default zone before formatting.
            ticketActivationStatusExpiry.setVisibility(View.GONE);
        } else {
            final String displayDate = DateTimeExtKt.asAbsoluteDisplay(selectedTicket.getExpiry().withZone(DateTimeZone.getDefault()), DateTime.now(), false);
            final String validityDate = LocaleExtKt.str(R.string.Ticket_Expires, displayDate);
            ticketActivationStatusExpiry.setText(validityDate);
            ticketActivationStatusExpiry.setVisibility(View.VISIBLE);
        }

        // Both branches send their tracker event only once while sentTrackerEvent stays true.
        if(ticketStatus == TicketStatus.ACTIVE) {
            if(!sentTrackerEvent) {
                sentTrackerEvent = true;
                PuffinTracker.selectedActiveTicket(this, selectedTicket);
            }
            displayActiveTicket();
        } else {
            if(!sentTrackerEvent) {
                sentTrackerEvent = true;
                PuffinTracker.selectedInactiveTicket(this, selectedTicket);
            }
            displayInactiveTicket();
        }

        //General Views - always display these
        ticketName.setText(selectedTicket.getTopup().getTitle());
        ticketDescription.setText(selectedTicket.getTopup().getDescription());

        // Shown only when the ticket has passenger classes and a non-empty passengers string; for
        // example, an empty class list hides it even if a passengers string is present.
        passengerClassesPassengers.setVisibility(View.GONE);
        if(!selectedTicket.getPassengerClasses().isEmpty() && selectedTicket.getPassengers() != null && !selectedTicket.getPassengers().isEmpty()) {
            passengerClassesPassengers.setText(selectedTicket.getPassengers());
            passengerClassesPassengers.setVisibility(View.VISIBLE);
        }

        passengerClassesLayout.setPassengerClasses(selectedTicket.getPassengerClasses(), false);
        // The classes view's visibility is read after setPassengerClasses, so if that view hid
        // itself the passengers text and divider are hidden with it.
        if(passengerClassesLayout.getVisibility() == View.GONE) {
            passengerClassesPassengers.setVisibility(View.GONE);
            passengerClassesDivider.setVisibility(View.GONE);
        } else {
            passengerClassesDivider.setVisibility(View.VISIBLE);
        }

        //Handler used to ensure that we are always running on the UI thread - this means if something has happened that means we no longer need to update the runnable, we do not have to wait for an execution
        if(timeUpdateHandler != null) {
            timeUpdateHandler.removeCallbacksAndMessages(null);
        }

        // Each call cancels any pending tick and posts one new tick 1000 ms later on this thread's
        // looper, keeping the refresh on the UI thread.
        timeUpdateHandler = new Handler();
        timeUpdateHandler.postDelayed(timeUpdateTask, 1000);
    }

    /**
     * Opens the expired-ticket screen in place of this one.
     */
    private void ticketExpired() {
        Intent expiredIntent = PuffinModuleProviderKt.puffinComponent(this).ticketsUiModule().createExpiredTicketIntent(this);
        startActivity(expiredIntent);
        finish();
    }

    private void displayActiveTicket() {
        // The current word depends on the time of the call; null means there is no word for now,
        // which is logged and tracked before returning to the list.
        final Word word = selectedTicket.getCurrentWord();
        if(word == null) {
            //We have no word - this means something has gone wrong and we should redirect the user to something to handle this
            Log.w(TAG, "no word");
            PuffinTracker.viewedInvalidTicket(this, selectedTicket, "No word");
            startAllTicketsActivity();
            finish();
            return;
        }

        // Gift options are hidden on every tick for an active ticket, whatever setupViews decided
        // from the voucher link.
        noGiftTicketContainer.setVisibility(View.GONE);
        giftTicketContainer.setVisibility(View.GONE);
        findViewById(R.id.gift_divider).setVisibility(View.GONE);

        // The word, clock and countdown are refreshed on every tick; everything inside the
        // repaintEverything block runs only on a forced repaint.
        wordOfTheDayContainer.setWordOfTheDay(word.getWord());
        currentTime.setText(DateTimeExtKt.asClockDisplay(new DateTime(), DateTime.now()));

        countdownView.setExpiryDate(selectedTicket.getExpiry());

        if(repaintEverything) {
            repaintEverything = false;
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Window brightness is raised to 0.75 of full while an active ticket is drawn; onPause
            // sets it back to the system default.
            attributes.screenBrightness = 0.75f;
            getWindow().setAttributes(attributes);

            // Status bar, toolbar and tiled coverage background all take their colours from the
            // ticket's coverage.
            setUpStatusBarColour(selectedTicket.getCoverage(), true);
            setUpNavigationBar(true, selectedTicket.getCoverage(), ticketToolbar, ticketCoverage, ticketToolbarBackButton, ticketCoverageBackground);

            // showView hides the clock along with the other swappable views, so the clock is made
            // visible again just after.
            showView(wordOfTheDayContainer);

            currentTime.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownDivider.setVisibility(View.VISIBLE);

            verificationContainer.setVisibility(View.GONE);

            ticketCoverage.setVisibility(View.VISIBLE);

            // The barcode needs both an activation date and a barcode; if either is missing the
            // whole barcode area is hidden.
            if(selectedTicket.getActivationDate() == null || selectedTicket.getBarcode() == null) {
                qrCode.setVisibility(View.GONE);
                qrCodeContainer.setVisibility(View.GONE);
            } else {
                qrCode.setActivationDate(selectedTicket.getActivationDate());
                qrCode.setBarcode(selectedTicket.getBarcode());
                qrCode.setVisibility(View.VISIBLE);
                qrCodeContainer.setVisibility(View.VISIBLE);
            }

            // Only the first forced repaint starts a load; the flags inside stop later repaints
            // from loading again.
            retrieveVerifiedImage();
        }
    }

    private void retrieveVerifiedImage() {
        // With no verified image link nothing changes, and the picture view keeps its layout
        // visibility.
        if(selectedTicket.getVerifiedImageLink() != null && !selectedTicket.getVerifiedImageLink().isEmpty()) {
            if(!pictureRetrieved && !pictureCurrentlyBeingRetrieved) {
                ticketView.setVisibility(View.GONE);
                pictureCurrentlyBeingRetrieved = true;
                ticketView.setVisibility(View.VISIBLE);
                userPicture.setVisibility(View.VISIBLE);
                //We need to get the verified image from the server
                final String baseUrl = FrameworkConstants.getApiUrl();
                final String token = PuffinModuleProviderKt.puffinComponent(ViewSingleTicketActivity.this).userRepository().getToken();
                // The URL is the API base, the ticket's relative image link and the user's token
                // as a query parameter; CircleTransformation shapes the image before Picasso puts
                // it into the view.
                Picasso.with(ViewSingleTicketActivity.this).load(baseUrl + selectedTicket.getVerifiedImageLink() + "?access_token=" + token).transform(new CircleTransformation()).into(userPicture, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Success marks the photo as retrieved so later repaints skip the load,
                        // and forces a repaint on the next tick.
                        Picasso.with(ViewSingleTicketActivity.this).cancelRequest(userPicture);
                        pictureRetrieved = true;
                        pictureCurrentlyBeingRetrieved = false;
                        userPicture.setVisibility(View.VISIBLE);
                        ticketView.setVisibility(View.VISIBLE);
                        repaintEverything = true;
                    }

                    @Override
                    public void onError() {
                        userPicture.setVisibility(View.GONE);
                        Picasso.with(ViewSingleTicketActivity.this).cancelRequest(userPicture);
                        SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error);
                    }
                });
            }
        }
    }

    private void displayInactiveTicket() {
        // Only the first pass acts; it cleans the stored tickets, opens the details screen for
        // this ticket and stops further ticks.
        if(repaintEverything) {
            repaintEverything = false;
            //Inactive tickets are shown on the ticket details screen instead
            ticketsSource.cleanup();

            final Intent activeIntent = PuffinModuleProviderKt.puffinComponent(this).ticketsUiModule().createTicketDetailsIntent(this, selectedTicket, false, false);
            // CLEAR_TOP here reuses an existing details screen in the task rather than stacking
            // another one above it.
            activeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(activeIntent);
            finish();
            if(timeUpdateHandler != null) {
                timeUpdateHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Returns true when the ticket has at least one verification requirement; only the first one's
     * summary is shown, and the activation controls are hidden while it is.
     */
    private boolean setUpVerificationRequirements() {
        if(selectedTicket.getVerificationRequirements() == null || selectedTicket.getVerificationRequirements().isEmpty()) {
            verificationContainer.setVisibility(View.GONE);
            return false;
        }

        //Get the first verification requirement only
        final VerificationRequirement requirement = selectedTicket.getVerificationRequirements().get(0);

        verificationContainer.setVisibility(View.VISIBLE);
        activateDisplayButton.setVisibility(View.GONE);
        activateLayout.setVisibility(View.GONE);
        verificationRequiredText.setText(requirement.getSummaryStr());

        return true;
    }

    /**
     * Picks one activation area in priority order: a schedule description when there is no
     * activate link, then a fixed start date still in the future, then the activate button or the
     * expanded prompt.
     */
    private void setUpActivation() {

        final boolean activationLink = selectedTicket.getActivateLink() != null && !selectedTicket.getActivateLink().isEmpty();
        final boolean scheduleDescription;
        if(selectedTicket.getActivateScheduleDescription() != null && !selectedTicket.getActivateScheduleDescription().isEmpty()) {
            scheduleDescription = true;
        } else {
            scheduleDescription = false;
        }

        // For example, a ticket with an empty activate link and a schedule description shows only
        // the description text, whatever its start date is.
        if(!activationLink && scheduleDescription) {
            //Follow the "travel plan" if it exists and there is no activation link
            activateSchedule.setText(selectedTicket.getActivateScheduleDescription());
            showView(activateSchedule);
            return;
        } else if(selectedTicket.getTopup().getStartDate() != null && selectedTicket.getTopup().getStartDate().isAfterNow()) {
            //This ticket has a fixed date and hasn't started yet so just show that it hasn't started
            ((TextView)findViewById(R.id.fixed_date_start)).setText(DateTimeExtKt.asAbsoluteDisplay(selectedTicket.getTopup().getStartDate(), DateTime.now(), false));
            ((TextView)findViewById(R.id.fixed_date_end)).setText(DateTimeExtKt.asAbsoluteDisplay(selectedTicket.getTopup().getEndDate(), DateTime.now(), false));
            showView(findViewById(R.id.activate_fixed_date));
            return;
        }

        // Without an activate link the button is shown but disabled, and the prompt is never
        // opened even if openActivate is true.
        activateDisplayButton.setEnabled(activationLink);
        if(openActivate && activationLink) {
            //Keep the activation prompt open
            showView(activateLayout);
        } else {
            //Just show the normal activate button
            showView(activateDisplayButton);
        }
    }

    /**
     * Hides the five views that share this area, then shows the one requested; views outside this
     * set keep their state, and callers that need another of the five visible set it afterwards.
     */
    private void showView(View toShow) {
        //Ensure that everything else is hidden
        activateDisplayButton.setVisibility(View.GONE);
        wordOfTheDayContainer.setVisibility(View.GONE);
        currentTime.setVisibility(View.GONE);
        activateLayout.setVisibility(View.GONE);
        activateSchedule.setVisibility(View.GONE);

        toShow.setVisibility(View.VISIBLE);
    }

    private void sendActivationRequest() {
        // Only a null link is rejected here; the request is otherwise sent as given.
        if(selectedTicket.getActivateLink() == null) {
            //We cant do anything because we have no activate link, so show an error and return
            SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.Error_Generic_Server_Error), SnackbarUtils.Style.Error);
            return;
        }

        // Marked before the request goes out, so recreation while it is pending makes onResume
        // send it again.
        isActivating = true;
        showActivationIndicator();
        ticketsHelper.activateTicket(selectedTicket.getActivateLink(), this, activateResponse, activateError, activateNetworkResponse);
    }

    private void showActivationIndicator() {
        // The dialog is created lazily on first use and reused for every later activation or
        // refetch.
        if(activationIndicator == null) {
            activationIndicator = new CustomProgressDialog(this, LocaleExtKt.str(R.string.activity_view_ticket_activating));
        }
        activationIndicator.show();
    }

    private void dismissActivationIndicator() {
        // Dismissed only when ContextExtKt.isReady reports the activity as ready.
        if(activationIndicator != null && ContextExtKt.isReady(this)) {
            activationIndicator.dismiss();
        }
    }

    /**
     * Wires the listeners once from onCreate; they read selectedTicket when tapped, so they follow
     * later ticket replacements.
     */
    private void setupViews() {
        ticketToolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMyTickets();
            }
        });

        activateDisplayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openActivate is remembered so setUpActivation keeps the prompt open on later
                // passes.
                openActivate = true;
                showView(activateLayout);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivate = false;
                showView(activateDisplayButton);
            }
        });

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivate = false;
                sendActivationRequest();
            }
        });

        // The gift container is hidden when there is no voucher link, but the gift button listener
        // is still attached below.
        if (TextUtils.isEmpty(selectedTicket.getConvertToVoucherLink())){
            giftTicketContainer.setVisibility(View.GONE);
            findViewById(R.id.gift_divider).setVisibility(View.GONE);
        }

        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), VoucherGiftActivity.class);
                // The gift screen receives the ticket id under its own key, and this screen closes
                // behind it.
                intent.putExtra("extra.ticket_id", selectedTicket.getId());
                startActivity(intent);
                finish();
            }
        });

        getVerifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PuffinTracker.tappedVerification(ViewSingleTicketActivity.this);
                Intent intent = new Intent(ViewSingleTicketActivity.this, VerificationActivity.class);
                // The verification screen is started with NEW_TASK, and this screen stays open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Every activation outcome calls this first, clearing the in-progress flag and closing the
     * progress dialog.
     */
    private void activationComplete() {
        isActivating = false;
        dismissActivationIndicator();
    }

    /**
     * The server returns the updated ticket, which replaces the selected one, is saved to storage
     * and is redrawn with a forced repaint; widgets and, when the application supports it, app
     * shortcuts are refreshed after.
     */
    private final Function1<UserTicket, Unit> activateResponse = new Function1<UserTicket, Unit>() {
        @Override
        public Unit invoke(UserTicket userTicket) {
            // Cleared so the next pass sends the tracker event for the ticket's new status.
            sentTrackerEvent = false;
            activationComplete();
            selectedTicket = userTicket;
            repaintEverything = true;
            List<UserTicket> tickets = new ArrayList<>();
            tickets.add(userTicket);
            ticketsSource.saveTickets(tickets);
            setupViewsWithTicket();
            PuffinWidgetUtils.updateWidgets(ViewSingleTicketActivity.this);
            if(getApplication() instanceof BaseFrameworkApplication) {
                ((BaseFrameworkApplication) getApplication()).updateAppShortcuts();
            }
            return null;
        }
    };

    private final Function2<String, Integer, Unit> activateError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String s, Integer integer) {
            // A 4xx status means the ticket may have changed on the server, so the list is
            // refetched with the dialog shown until that fetch ends; for example, 409 refetches
            // while 500 shows the server message or a generic error.
            if (integer >= 400 && integer < 500) {
                // Get the latest tickets and see what has changed.
                activationComplete();
                refreshingTicketsWithUI = true;
                showActivationIndicator();
                retrieveTickets();
            } else {
                activationComplete();
                if(s == null) {
                    s = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
                }
                SnackbarUtils.queueSnackbar(getSnackbar(), s, SnackbarUtils.Style.Error);
            }
            return null;
        }
    };

    private final Function0<Unit> activateNetworkResponse = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            activationComplete();
            // The retry action sends the activation request again with the same ticket.
            SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.generic_network_error), LocaleExtKt.str(R.string.common_retry), new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    sendActivationRequest();
                    return null;
                }
            }, SnackbarUtils.Style.Error);
            return null;
        }
    };

    private final Function1<SingleHal<TicketsApiEmbeds>, Unit> userTicketsResponse = new Function1<SingleHal<TicketsApiEmbeds>, Unit>() {
        @Override
        public Unit invoke(SingleHal<TicketsApiEmbeds> hal) {
            // Results arriving after the activity is no longer ready are dropped without saving
            // anything.
            if (!ContextExtKt.isReady(ViewSingleTicketActivity.this)) {
                return null;
            }
            if(refreshingTicketsWithUI) {
                refreshingTicketsWithUI = false;
                activationComplete();
            }
            // Saved before scheduling the notification workers and updating widgets, so they see
            // the refreshed tickets.
            if(hal.getEmbeds() != null) {
                ticketsSource.saveTickets(hal.getEmbeds().getUserTickets());
            }

            HeartbeatWorker.scheduleHeartbeatNotification(ViewSingleTicketActivity.this);
            ExpiredTicketWorker.scheduleExpiredTicketNotification(ViewSingleTicketActivity.this);

            PuffinWidgetUtils.updateWidgets(ViewSingleTicketActivity.this);

            // If no tickets remain after saving, or the selected id is no longer stored, the
            // expired screen takes over.
            if(!ticketsSource.userHasTickets()) {
                //The user has no tickets now, so redirect them to an activity where they can be told this has expired
                ticketExpired();
                return null;
            }

            final UserTicket userTicket = ticketsSource.getTicket(selectedTicket.getId());
            if (userTicket != null) {
                selectedTicket = userTicket;
                repaintEverything = true;
                setupViewsWithTicket();
            } else {
                ticketExpired();
            }

            return null;
        }
    };

    private final Function2<String, Integer, Unit> userTicketsError = new Function2<String, Integer, Unit>() {
        @Override
        public Unit invoke(String s, Integer integer) {
            if (!ContextExtKt.isReady(ViewSingleTicketActivity.this)) {
                return null;
            }
            // Background refetch errors are ignored; only a refetch started after an activation
            // error closes the dialog and reports.
            if(refreshingTicketsWithUI) {
                refreshingTicketsWithUI = false;
                activationComplete();
                if(s == null) {
                    s = LocaleExtKt.str(R.string.Error_Generic_Server_Error);
                }
                SnackbarUtils.queueSnackbar(getSnackbar(), s, SnackbarUtils.Style.Error);
            }
            return null;
        }
    };

    private final Function0<Unit> userTicketsNetworkResponse = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            if (!ContextExtKt.isReady(ViewSingleTicketActivity.this)) {
                return null;
            }
            if(refreshingTicketsWithUI) {
                refreshingTicketsWithUI = false;
                activationComplete();
                // Retry here sends the activation request again rather than refetching the list.
                SnackbarUtils.queueSnackbar(getSnackbar(), LocaleExtKt.str(R.string.generic_network_error), LocaleExtKt.str(R.string.common_retry), new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        sendActivationRequest();
                        return null;
                    }
                }, SnackbarUtils.Style.Error);
            }
            return null;
        }
    };

    /**
     * Uses the coverage background darkened by blending 20% toward black; for example, white
     * FFFFFF becomes about CCCCCC. Translucent status is cleared and system bar drawing enabled so
     * the colour set below takes effect.
     */
    public void setUpStatusBarColour(Coverage coverage, boolean hasTicket) {
        int color = getCoverageBackgroundColour(coverage, hasTicket);

        Window window = getWindow();

        // finally change the color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(color, Color.BLACK, 0.2f));
    }

    /**
     * With a ticket the coverage name is shown large and centred with 55 dp side margins over a
     * tiled background; without one a generic title is shown at title size, start-aligned, with 70
     * dp margins and no background.
     */
    public void setUpNavigationBar(boolean hasTicket, Coverage coverage, View ticketToolbar, TextView ticketCoverage, ImageView ticketToolbarBackButton, View ticketCoverageBackground) {
        int backgroundColor = getCoverageBackgroundColour(coverage, hasTicket);
        int textColor = getCoverageForegroundColour(coverage, hasTicket);

        ticketToolbar.setBackgroundColor(backgroundColor);
        ticketCoverage.setTextColor(textColor);

        ticketToolbarBackButton.setImageDrawable(ResourceExtKt.getDrawable(this, R.drawable.ic_arrow_back, textColor));

        int size;
        int gravity;
        int margin;
        if(hasTicket) {
            size = R.dimen.passenger_largest_size;
            margin = 55;
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        } else {
            size = R.dimen.passenger_title2_size;
            margin = 70;
            gravity = Gravity.START;
        }

        float textSize = getResources().getDimension(size);
        ticketCoverage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ticketCoverage.getLayoutParams();
        // The dp margin is converted to pixels for this display; for example, 55 dp at density 2.0
        // gives 110 px on each side.
        int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
        marginLayoutParams.setMargins(marginPixels, 0, marginPixels, 0);
        ticketCoverage.setLayoutParams(marginLayoutParams);

        ticketCoverage.setGravity(gravity);
        if(hasTicket) {
            ticketCoverage.setText(coverage.getName());
        } else {
            ticketCoverage.setText(R.string.Ticket_Title);
        }

        //Set up the coverage background
        if(hasTicket) {
            // Builds a bitmap one screen wide and two text lines tall, draws the coverage name
            // repeatedly along two rows, and tiles it in both directions as the coverage
            // background.
            String coverageName = coverage.getName();

            Paint textPaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.passenger_body_size));
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(ResourcesCompat.getFont(ViewSingleTicketActivity.this, R.font.medium));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            float baseline = -textPaint.ascent();

            // Each copy takes its measured width plus 10 px; for example, a 90 px name gives 100
            // px spacing, so on a 1080 px screen the first row draws 11 copies at x = 0, 100, up
            // to 1000.
            int textSpacing = (int)(textPaint.measureText(coverageName) + 10.0f);
            // One line is ascent plus descent plus 20 px of padding; with ascent 30 and descent 8
            // that is 58, giving a 116 px bitmap with baselines at 40 and about 98.6.
            int height = (int)(baseline + textPaint.descent() + 20.0f);

            Bitmap image = Bitmap.createBitmap(width, height*2, Bitmap.Config.ARGB_8888);
            Canvas capturedCanvas = new Canvas(image);

            int offset = 0;
            while(width > 0) {
                capturedCanvas.drawText(coverageName, offset, baseline + 10, textPaint);
                width -= textSpacing;
                offset += textSpacing;
            }

            // The second row starts half a spacing to the left and covers one extra spacing, so
            // its copies fall between those above; with the numbers above it draws 12 copies at x
            // = -50, 50, up to 1050.
            width = displayMetrics.widthPixels + textSpacing;

            offset = (int) (textSpacing * -0.5);

            float secondBaseline = (float) (height * 1.7);
            while(width > 0) {
                capturedCanvas.drawText(coverageName, offset, secondBaseline, textPaint);
                width -= textSpacing;
                offset += textSpacing;
            }

            Drawable coverageDrawable = new BitmapDrawable(getResources(), image);
            ((BitmapDrawable)coverageDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            ticketCoverageBackground.setBackground(coverageDrawable);
        } else {
            ticketCoverageBackground.setBackground(null);
        }

    }

    /**
     * Without a ticket the theme's primary colour is used; with a ticket, missing either coverage
     * colour falls back to the accent colour, so background and foreground are only used as a
     * pair. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private int getCoverageBackgroundColour(Coverage coverage, boolean hasTicket) {
        if(!hasTicket) {
            return ResourceExtKt.resolveColor(R.attr.primary_primary, this);
        }
        Colours colors = coverage.getColors();
        if(colors.getBackground() == null || colors.getForeground() == null) {
            return ResourceExtKt.resolveColor(R.attr.accent_primary, this);
        }
        return Color.parseColor(colors.getBackground());
    }

    /**
     * Mirrors getCoverageBackgroundColour with the matching text colours, so the toolbar text and
     * its background always come from the same source.
     */
    private int getCoverageForegroundColour(Coverage coverage, boolean hasTicket) {
        if(!hasTicket) {
            return ResourceExtKt.resolveColor(R.attr.text_primary_primary, this);
        }
        Colours colors = coverage.getColors();
        if(colors.getBackground() == null || colors.getForeground() == null) {
            return ResourceExtKt.resolveColor(R.attr.text_accent_primary, this);
        }
        return Color.parseColor(colors.getForeground());
    }

}
