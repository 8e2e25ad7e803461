/*
 * Shows one ticket's details and lets the user activate it in two steps: tapping Activate reveals
 * a confirm/cancel container, and confirming asks the activity-scoped view model to activate the
 * ticket. UI state arrives as a flow that is collected while the view lifecycle is at least
 * started. Each emission closes any open progress dialog, repaints the ticket, and opens a new
 * dialog while activation is running. The confirm step can be preset from the host activity's
 * intent. The ticket's state then decides whether the activate buttons, a verification section, a
 * schedule or a fixed-date section appear.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.tickets.ui.view.helper.TicketViewHelper
import com.fensanix.features.tickets.ui.viewmodel.TicketUiState
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTicketActivationBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketActivationFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: TicketViewModel.Factory

    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val viewModel: TicketViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentTicketActivationBinding by FragmentViewBindingPropertyDelegate(this, FragmentTicketActivationBinding::inflate)

    /**
     * When true, the confirm container replaces the Activate button. It is read only in the
     * fallback branch of populateUi, so it matters only for states that reach that branch.
     */
    private var confirmActivate: Boolean = false

    override val injector: (Context) -> Unit = { context -> context.puffinComponent().ticketsComponent().inject(this) }

    override fun bindArguments(args: Bundle?) {
        val activity = baseActivity
        val intent = activity.intent
        // A missing extras bundle or a missing key both leave the flag false.
        confirmActivate = intent.extras?.getBoolean("activate", false) ?: false
    }

    override fun bindUi() {
        binding.actionActivate.setOnClickListener {
            // Visibility is set here directly so the toggle shows at once, without waiting for a
            // new state emission.
            confirmActivate = true
            binding.actionActivate.visibility = View.GONE
            binding.actionConfirmContainer.visibility = View.VISIBLE
        }

        binding.actionCancel.setOnClickListener {
            confirmActivate = false
            binding.actionActivate.visibility = View.VISIBLE
            binding.actionConfirmContainer.visibility = View.GONE
        }

        binding.actionConfirmActivation.setOnClickListener {
            // The tap is tracked before activation is requested, whatever the outcome turns out to
            // be.
            PuffinTracker.ticketActivated(baseActivity, viewModel.ticketId)
            viewModel.activateTicket()
        }

        binding.getVerifiedButton.setOnClickListener { button ->
            PuffinTracker.tappedVerification(baseActivity)
            // If no VerificationUiModule is registered, or it returns a null intent, the tap does
            // nothing.
            val verificationUiModule = frameworkComponent()
                .uiModules()
                .filterIsInstance<VerificationUiModule>()
                .firstOrNull()

            verificationUiModule?.let {
                val context = button.context
                val intent = it.createVerificationIntent(context)
                intent?.launch(context)
            }
        }
    }

    /**
     * Holds the dialog opened for the latest activating state, so the next emission can dismiss it
     * before anything else.
     */
    private var progress: CustomProgressDialog? = null

    override fun bindVm() {
        // Because every emission first dismisses the previous dialog, a run of activating states
        // replaces the dialog rather than stacking several.
        viewModel.state
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach { state ->
                progress?.dismiss()

                //If it's still waiting for data don't populate the UI
                if(state.isLoading && state.ticketState == null) return@onEach
                // handleError returns false in every case, so an ApiError shows a snackbar and the
                // ticket is still rendered afterwards.
                if (handleError(state.error)) return@onEach

                // A state with isLoading false and ticketState null throws IllegalStateException
                // here, and the catch below finishes the activity.
                val ticketState = state.ticketState ?: error("Null ticket state found")
                populateUi(ticketState, state.isActivating)
                populateProgress(state.isActivating)
            }
            .catch { error ->
                error.printStackTrace()
                // Only IllegalStateException closes the activity; other exceptions are just
                // printed. Either way, collection stops once catch runs.
                when(error) {
                    is IllegalStateException -> baseActivity.finish()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleError(error: TicketViewError?): Boolean {
        when(error) {
            is TicketViewError.ApiError -> error.error?.apply { showSnackbar(baseActivity) }
            else -> Unit
        }

        return false
    }

    private fun populateProgress(isActivating: Boolean) {
        // Nothing is done when isActivating is false, because the dismiss at the start of each
        // emission has already closed the dialog.
        if (isActivating) {
            progress =
                CustomProgressDialog(baseActivity, str(R.string.activity_view_ticket_activating))
            progress?.show()
        }
    }

    private fun populateUi(ticketState: TicketUiState, isActivating: Boolean) {
        binding.progress.isVisible = false
        binding.ticketScrollView.isVisible = true

        // Both buttons are enabled only for Inactive tickets with no activation in progress.
        binding.actionActivate.isEnabled = ticketState is TicketUiState.Inactive && !isActivating
        binding.actionConfirmActivation.isEnabled = ticketState is TicketUiState.Inactive && !isActivating
        binding.ticketName.text = ticketState.ticket.topup.title
        binding.ticketDescription.text = ticketState.ticket.topup.description
        // A null or blank description hides the view.
        binding.ticketDescription.isVisible = !ticketState.ticket.topup.description.isNullOrBlank()
        binding.ticketExpiry.text = TicketViewHelper.getTicketExpiryText(ticketState.ticket)
        binding.ticketExpiry.isVisible = true

        // These defaults are reset on each render. The fixed-date branch flips them, hiding expiry
        // and showing the details divider.
        binding.expiryDivider.isVisible = true
        binding.detailsDivider.isVisible = false

        binding.passengerClasses.setPassengerClasses(ticketState.ticket.passengerClasses, false)
        binding.passengerClassPassengers.text = ticketState.ticket.passengers
        // This reads the view's visibility after setPassengerClasses has run, so it must stay
        // below that call.
        binding.passengerClassPassengers.isVisible =
            ticketState.ticket.passengerClasses.isNotEmpty() &&
                    !ticketState.ticket.passengers.isNullOrEmpty() &&
                            binding.passengerClasses.isVisible

        // The view is reset to hidden on each render; setCarnet is called afterwards only for
        // carnet tickets.
        binding.carnetView.isVisible = false

        if (ticketState.ticket.isCarnet) {
            binding.carnetView.setCarnet(ticketState.ticket, false)
        }

        //This should only show the section that the ticket state dictates
        when(ticketState) {
            is TicketUiState.VerificationsRequired -> {
                binding.verificationContainer.isVisible = true
                binding.verificationRequiredText.text = ticketState.requirement.summaryStr
            }

            is TicketUiState.ScheduledTicket -> {
                binding.activateSchedule.text = ticketState.schedule
                binding.activateSchedule.isVisible = true
                binding.detailsDivider.isVisible = true
            }

            is TicketUiState.FixedDateTicket -> {
                binding.fixedDateStart.text = ticketState.start.asAbsoluteDisplay()
                binding.fixedDateEnd.text = ticketState.end.asAbsoluteDisplay()
                binding.activateFixedDateContainer.isVisible = true
                binding.detailsDivider.isVisible = true
                binding.expiryDivider.isVisible = false
                binding.ticketExpiry.isVisible = false
            }

            else -> {
                // States without their own section fall through to here, so an "activate" intent
                // extra opens straight on the confirm container.
                binding.actionActivate.isVisible = !confirmActivate
                binding.actionConfirmContainer.isVisible = confirmActivate
            }
        }
    }
}
