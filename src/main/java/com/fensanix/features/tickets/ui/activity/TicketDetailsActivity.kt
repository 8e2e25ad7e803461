/*
 * Shows a ticket's details and sends the user to the right screen for the ticket state that
 * TicketViewModel emits. The view model is built from the injected factory and the launch intent's
 * extras. bindVm handles state only while the activity is resumed. A heartbeat error, an active
 * ticket or an expired ticket each hands off to an intent from the first registered
 * TicketsUiModule and finishes this activity. onResume asks the view model to refresh its
 * heartbeat each time the activity returns to the foreground.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchTop
import com.fensanix.puffin.databinding.ActivityTicketDetailsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketDetailsActivity : BaseActivity() {

    @Inject internal lateinit var viewModelFactory: TicketViewModel.Factory

    /**
     * Created lazily on first access and kept across configuration changes; the lambda reads
     * viewModelFactory, so injection must have happened before then.
     */
    private val viewModel: TicketViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    /**
     * Fills viewModelFactory from the tickets component.
     */
    override val injector: (Context) -> Unit = {
        this.puffinComponent().ticketsComponent().inject(this)
    }

    override val binding: ActivityTicketDetailsBinding by ViewBindingPropertyDelegate(this, ActivityTicketDetailsBinding::inflate)

    /**
     * Looks the fragment up again on every access; the cast throws if the layout has no
     * NavHostFragment under that id.
     */
    internal val navHostFragment get() =
        (supportFragmentManager.findFragmentById(com.fensanix.puffin.R.id.nav_host_fragment) as NavHostFragment)

    init {
        // Set in the initializer, so it is already in place before any lifecycle callback runs.
        suppressNfc = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayUp = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshHeartbeat()
    }

    override fun bindVm() {

        // Starts at the activation fragment, so a first state that maps to activation does not
        // trigger navigation; it lives in this closure and resets on each bindVm call.
        var currentDestination = com.fensanix.puffin.R.id.ticketActivationFragment

        // Emissions are collected only while at least RESUMED; collection restarts after each
        // resume.
        viewModel
            .state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {

                // Checked before the ticket state, so a heartbeat error overrides every state; if
                // no TicketsUiModule is registered nothing launches but the activity still
                // finishes.
                if (it.error is TicketViewError.HeartbeatError) {

                    frameworkComponent().uiModules()
                        .filterIsInstance<TicketsUiModule>()
                        .firstOrNull()
                        ?.createTicketingIntent(this)
                        ?.launchTop(this)

                    finish()
                    return@onEach
                }

                var newDestination = when (it.ticketState) {
                    is TicketUiState.Active -> com.fensanix.puffin.R.id.ticketActiveFragment
                    is TicketUiState.Expired -> com.fensanix.puffin.R.id.ticketExpiredFragment
                    else -> {
                        // A null ticketState maps to activation without tracking.
                        it.ticketState?.let { ticketState ->
                            PuffinTracker.selectedInactiveTicket(this, ticketState.ticket)
                        }
                        com.fensanix.puffin.R.id.ticketActivationFragment
                    }
                }
                // Acting only on a change prevents launching the same screen again for repeated
                // emissions.
                if (currentDestination != newDestination) {

                    when (newDestination) {
                        com.fensanix.puffin.R.id.ticketActiveFragment -> {
                            // Recorded before finish so emissions arriving before destruction
                            // don't relaunch.
                            currentDestination = newDestination

                            frameworkComponent().uiModules()
                                .filterIsInstance<TicketsUiModule>()
                                .firstOrNull()
                                ?.apply {
                                    // This branch is reached only for an Active state, so
                                    // ticketState is non-null here.
                                    createViewTicketIntent(this@TicketDetailsActivity, it.ticketState!!.ticket)
                                        ?.launch(this@TicketDetailsActivity)
                                }

                            finish()
                        }

                        com.fensanix.puffin.R.id.ticketExpiredFragment -> {
                            currentDestination = newDestination
                            PuffinTracker.selectedInactiveTicket(this, it.ticketState!!.ticket)

                            frameworkComponent().uiModules()
                                .filterIsInstance<TicketsUiModule>()
                                .firstOrNull()
                                ?.createExpiredTicketIntent(this)
                                ?.launch(this)

                            finish()
                        }

                        else -> {
                            navHostFragment.navController.navigate(newDestination, intent.extras)
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Keys for the launch intent's extras.
     */
    companion object {
        const val EXTRA_FROM_LIST = "from_list"
        const val EXTRA_ACTIVATE = "activate"

        const val EXTRA_TICKET_ID = "ticket.id"
    }
}
