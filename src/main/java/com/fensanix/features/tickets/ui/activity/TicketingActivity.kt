/*
 * Screen that hosts either a ticket list or a top-up catalogue, picking the fragment from the
 * state emitted by TicketingViewModel. bindUi wires the views, pull-to-refresh and the heartbeat
 * and date-time controls. bindVm collects three view-model flows, which flowWithLifecycle limits
 * to while the activity is at least started. It maps each state onto named screen states in a
 * ViewStateDelegate, fragment swaps, snackbars and widget updates. The view model is told when the
 * screen is resumed, and is asked to refresh after a pause or when a returning activity sends a
 * "refresh" extra.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.tintDrawable
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.asTimeString
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.views
import com.fensanix.framework.util.viewState
import com.fensanix.framework.util.whenActive
import com.fensanix.framework.util.whenInactive
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTicketsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.Seconds

class TicketingActivity : NavigationDrawerBaseActivity() {
    override val binding by ViewBindingPropertyDelegate(this, ActivityTicketsBinding::inflate)
    private val viewStateDelegate by lazy { ViewStateDelegate(this) }
    /**
     * Stays false on the first resume, so only initialise in onCreate loads data then. onPause
     * sets it so each later resume triggers one refresh.
     */
    private var resumedFromPause: Boolean = false

    /**
     * Fills the injected viewModelFactory. It must run before viewModel is first read, because the
     * viewModels delegate builds its factory from that field.
     */
    override val injector: (Context) -> Unit = { puffinComponent().ticketsComponent().inject(this) }

    init {
        suppressNfc = true
    }

    /**
     * Null until onCreateOptionsMenu runs. The userLoggedIn collector uses a safe call, so its
     * emissions are dropped before the menu exists, and onCreateOptionsMenu reads the login state
     * directly to cover that gap.
     */
    private var notificationsMenuIcon: MenuItem? = null

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to viewModel, which creates it through the injected factory.
        viewModel.initialise()
    }

    override fun onPause() {
        super.onPause()
        viewModel.isResumed = false
        // Marks the next onResume as a return from the background rather than the first start.
        resumedFromPause = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.isResumed = true

        if (resumedFromPause) {
            resumedFromPause = false
            viewModel.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Uses hasExtra, so any "refresh" extra triggers a reload whatever its value. "verified"
        // below needs an actual true boolean.
        if (data?.hasExtra("refresh") == true) {
            intent.extras?.remove("refresh")
            viewModel.refresh()
        }

        if (data?.getBooleanExtra("verified", false) == true) {
            intent.extras?.remove("verified")
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.verification_verified), SnackbarUtils.Style.Success)
        }

    }

    // endregion

    // region ui and viewmodel binding

    override fun bindUi() {
        // Each state is keyed by a ViewState constant and lists the views shown while it is
        // active. Content shows only the refresh layout that holds the fragment.
        viewStateDelegate.states[ViewState.STATE_CONTENT] = viewState {
            views {
                listOf(binding.refreshLayout)
            }
        }

        // Pull-to-refresh is switched off while the full-screen progress is shown and switched
        // back on when loading ends.
        viewStateDelegate.states[ViewState.STATE_LOADING] = viewState {
            views {
                listOf(binding.progress)
            }
            whenActive {
                binding.refreshLayout.isEnabled = false
            }
            whenInactive {
                binding.refreshLayout.isEnabled = true
            }
        }

        // The empty view is listed together with refreshLayout, so pull-to-refresh stays available
        // when there is nothing to show.
        viewStateDelegate.states[ViewState.STATE_TOPUPS_FALLBACK] = viewState {
            views {
                listOf(binding.emptyView,
                    binding.refreshLayout)
            }
        }

        viewStateDelegate.states[ViewState.STATE_ERROR] = viewState {
            views {
                listOf(binding.errorState.root,
                    binding.refreshLayout)
            }
        }

        // Lists no views and only drives the refresh spinner. The state branches in bindVm also
        // reset isRefreshing directly.
        viewStateDelegate.states[ViewState.STATE_REFRESHING] = viewState {
            whenActive {
                binding.refreshLayout.isRefreshing = true
            }
            whenInactive {
                binding.refreshLayout.isRefreshing = false
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            viewStateDelegate.setState(ViewState.STATE_REFRESHING)
            viewModel.refresh()
        }

        // MAXIMUM_SECONDS_BEFORE_REFRESH is wrapped in Joda Seconds and formatted with
        // asTimeString to fill the heartbeat-disabled message.
        binding.heartbeatDisabledText.text = str(
            R.string.heartbeat_more_than,
            Seconds.seconds(
                puffinComponent().heartbeatRepository().MAXIMUM_SECONDS_BEFORE_REFRESH
            ).asTimeString()
        )

        binding.buttonHeartbeatRefresh.setOnClickListener {
            // INVISIBLE keeps the button's layout space while the spinner shows. handleHeartbeat
            // restores both, but only the UserTickets, ApiError and HeartbeatDisabledError states
            // call it.
            binding.buttonHeartbeatRefresh.visibility = View.INVISIBLE
            binding.heartbeatProgress.setVisible(true)
            viewModel.refresh()
        }

        binding.buttonHeartbeatInformation.setOnClickListener(HeartbeatInformationClickListener())

        binding.wrongDateTimeContainer.settingsButton.setOnClickListener {
            // Opens the system date and time settings screen.
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        binding.wrongDateTimeContainer.moreInfoButton.setOnClickListener {
            startActivity(Intent(it.context, WrongDateTimeActivity::class.java))
        }

    }

    override fun bindVm() {
        // The wrong-date banner is visible exactly while the client clock state is Error.
        viewModel.datetimeFlow.flowWithLifecycle(lifecycle)
            .onEach { binding.wrongDateTimeContainer.root.setVisible(it is DateTimeRepository.ClientState.Error) }
            .launchIn(lifecycleScope)

        // Each login change toggles the notifications icon and updates the home-screen widgets.
        viewModel.userLoggedIn.flowWithLifecycle(lifecycle).onEach {
            notificationsMenuIcon?.isVisible = it
            PuffinWidgetUtils.updateWidgets(this)
        }.launchIn(lifecycleScope)

        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                is TicketingViewState.Loading -> {
                    SnackbarUtils.clearQueue()
                    viewStateDelegate.setState(ViewState.STATE_LOADING)
                }

                is TicketingViewState.UserTickets -> {
                    SnackbarUtils.clearQueue()
                    handleHeartbeat(state.heartbeatState)
                    // The fragment is replaced only when the holder does not already host this
                    // type, so repeated emissions keep the existing fragment.
                    if (supportFragmentManager.findFragmentById(R.id.fragment_holder) !is UserTicketListFragment) {
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_holder, UserTicketListFragment::class.java, null)
                                .commit()
                    }
                    // A leftover error is shown as a snackbar while the ticket content stays on
                    // screen.
                    if (state.lastError != null) {
                        snackbarError(state.lastError)
                    }
                    viewStateDelegate.setState(ViewState.STATE_CONTENT)
                    binding.refreshLayout.isRefreshing = false
                }

                is TicketingViewState.Topups -> {
                    SnackbarUtils.clearQueue()
                    // The fallback is used only when both lists are empty. In that case no
                    // fragment transaction is made.
                    if (state.categories.isEmpty() && state.topups.isEmpty()) {
                        viewStateDelegate.setState(ViewState.STATE_TOPUPS_FALLBACK)
                    } else {
                        if (supportFragmentManager.findFragmentById(R.id.fragment_holder) !is TopupsListFragment) {
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_holder, TopupsListFragment::class.java, null)
                                .commit()
                        }

                        viewStateDelegate.setState(ViewState.STATE_CONTENT)
                    }
                    binding.refreshLayout.isRefreshing = false

                    // Update AppWidgets and app shortcuts
                    PuffinWidgetUtils.updateWidgets(this)
                    (application as BaseFrameworkApplication).updateAppShortcuts()
                }

                is TicketingViewState.ApiError -> {
                    // ApiError carries no heartbeat state, so the view model's current one is
                    // used. clearScreen is true here, so network and server errors replace the
                    // content with the error view.
                    handleHeartbeat(viewModel.heartbeatState)
                    binding.refreshLayout.isRefreshing = false
                    snackbarError(state.error, true)
                }

                is TicketingViewState.HeartbeatDisabledError -> {
                    handleHeartbeat(state.state)
                    binding.refreshLayout.isRefreshing = false
                    // This state's error is optional, and no snackbar is queued when it is null.
                    state.error?.let { snackbarError(it) }
                }

                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    // endregion

    // region ui handling

    private fun snackbarError(error: ApiResponse.Error, clearScreen: Boolean = false) {
        // Only NetworkError and ServerError honour clearScreen by switching to the error view,
        // setting its title and attaching a retry. ClientError and other errors only produce a
        // snackbar. For example, a ServerError with a null message shows the generic server text
        // in both the error title and the snackbar.
        val errorMsg = when (error) {
            is ApiResponse.NetworkError -> {
                str(R.string.generic_network_error).also {
                    if (clearScreen) {
                        viewStateDelegate.setState(ViewState.STATE_ERROR)
                        binding.errorState.errorTitle.text = it
                        // The retry listener is set again on each error, replacing the previous
                        // one.
                        binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }
                    }
                }
            }

            is ApiResponse.ServerError -> {
                (error.error
                    ?: str(R.string.Error_Generic_Server_Error)).also {
                    if (clearScreen) {
                        viewStateDelegate.setState(ViewState.STATE_ERROR)
                        binding.errorState.errorTitle.text = it
                        binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }
                    }
                }
            }

            is ApiResponse.ClientError -> error.error ?: str(R.string.Error_Generic_Server_Error)

            else -> str(R.string.Error_Generic_Server_Error)
        }
        // Queued in every case, including when the error view was also shown.
        SnackbarUtils.queueSnackbar(snackbar, errorMsg, SnackbarUtils.Style.Error)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notifications, menu)
        notificationsMenuIcon = menu.findItem(R.id.action_notifications)
        // The !! calls require the menu to contain action_notifications and the drawable to
        // resolve, otherwise this throws.
        notificationsMenuIcon!!.icon = R.drawable.ic_notifications.resolveDrawable(this)!!
            .tintDrawable(R.attr.text_primary_primary.resolveColor(this))
        // Sets the initial visibility from the repository. Later changes arrive through the
        // userLoggedIn flow in bindVm.
        notificationsMenuIcon!!.isVisible = puffinComponent().userRepository().isLoggedIn
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_notifications -> {
            startActivity(userComponent().preferencesUiModule().createPreferencesIntent(this))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Ends any manual heartbeat refresh started by the button, and shows the disabled banner only
     * for the Disabled state.
     */
    private fun handleHeartbeat(state: HeartbeatRepository.HeartbeatState) {
        binding.buttonHeartbeatRefresh.setVisible(true)
        binding.heartbeatProgress.setVisible(false)
        binding.heartbeatDisabledLayout.setVisible(state is HeartbeatRepository.HeartbeatState.Disabled)
    }

    // endregion

    // region viewstate

    private class ViewState {

        /**
         * Integer keys into viewStateDelegate.states. Each screen state set up in bindUi uses one
         * of these constants.
         */
        internal companion object {
            const val STATE_LOADING = 4
            const val STATE_CONTENT = 1
            const val STATE_REFRESHING = 5
            const val STATE_ERROR = 2
            const val STATE_TOPUPS_FALLBACK = 6
        }

    }

    // endregion

    // region internals

    @Inject internal lateinit var viewModelFactory: TicketingViewModel.Factory

    /**
     * Created lazily on first access, with the injected factory wrapped in StateViewModelFactory
     * together with this activity.
     */
    private val viewModel: TicketingViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    // endregion

}
