/*
 * Renders the ticket verification screen from a view model scoped to the hosting activity. bindUi
 * sets the title and wires pull-to-refresh, and bindVm collects two flows only while the lifecycle
 * is at least STARTED. The action flow swaps the start button for a spinner and back. The state
 * flow either shows an error panel and stops, renders the requirement, or closes the activity with
 * a result once a verification exists. Pull-to-refresh and both retry buttons call
 * viewModel.refresh, whose new state comes back through the same state flow.
 */
package com.fensanix.features.verification.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationRequirementViewHolder
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewError
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVerificationProcessBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationProcessFragment : BaseFragment() {

    override val binding: FragmentVerificationProcessBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentVerificationProcessBinding::inflate,
    )

    /**
     * viewModelFactory is filled only by this injection, so the injection has to run before
     * viewModel is first read.
     */
    override val injector: (Context) -> Unit = {
        with(it.puffinComponent()) {
            verificationComponent().inject(this@VerificationProcessFragment)
        }
    }

    @Inject internal lateinit var viewModelFactory: VerificationsViewModel.Factory
    /**
     * activityViewModels gives one instance per activity, so anything else in VerificationActivity
     * that uses this view model sees the same state and actions.
     */
    internal val viewModel: VerificationsViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override fun bindUi() {
        baseActivity.title = str(R.string.Ticket_Verification_Required)

        binding.refreshContainer.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun bindVm() {

        // RequestVerification hides the start button and shows its spinner, NoOp restores the
        // button, and all other actions leave the views unchanged.
        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is ViewAction.RequestVerification -> {
                        // INVISIBLE keeps the button's layout space, so the spinner appears in its
                        // place without moving the surrounding views.
                        binding.actionStart.visibility = View.INVISIBLE
                        binding.actionProgress.setVisible(true)
                    }
                    ViewAction.NoOp -> {
                        binding.actionStart.setVisible(true)
                        binding.actionProgress.setVisible(false)
                        // The begin group is shown again only while the requirement has not
                        // started, read from the current viewState because NoOp carries no data.
                        binding.beginGroup.setVisible(!viewModel.viewState.requirementStarted)
                    }
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The spinner is hidden first, so the error branch below returns with it off.
                // Refresh is enabled only once the requirement has started.
                binding.progressBar.setVisible(false)
                binding.refreshContainer.isEnabled = it.requirementStarted

                // An ApiError stops rendering for this state. A ClientError passes the server's
                // message to the error panel, and every other response is shown as a network
                // error.
                if (it.error is ViewError.ApiError) {
                    val error = it.error.error

                    if (error is ApiResponse.ClientError) {
                        handleError(error.error, error.code)
                    } else {
                        networkError()
                    }
                    return@onEach
                }

                binding.progressBar.setVisible(it.isLoading)
                binding.verificationContainer.setVisible(false)

                // Content is drawn only after loading ends and there is a requirement or a
                // verification. If both are null, the screen stays empty apart from any earlier
                // error panel.
                if (!it.isLoading && (it.viewRequirement != null || it.viewVerification != null)) {
                    // Content replaces any error panel left by an earlier failed load.
                    binding.errorState.root.setVisible(false)
                    binding.refreshContainer.isRefreshing = false
                    binding.verificationContainer.setVisible(true)
                    val view = baseActivity as? VerificationActivity

                    // The photo gets a click handler only after the requirement has started.
                    // Before that it is passed null.
                    VerificationPictureViewHolder(binding.verificationPicture.root).bind(
                        it.avatar,
                        it.verifications.isNotEmpty(),
                        if (it.requirementStarted) { { view?.photoClickListener() } } else null,
                    )

                    // The requirement takes precedence: a verification is acted on only when there
                    // is no requirement.
                    if (it.viewRequirement != null) {
                        // The handler forwards a workflow click to the activity only when a step
                        // is given. A null step is ignored.
                        VerificationRequirementViewHolder(binding.verificationRequirement.root).bind(
                            it.viewRequirement,
                        ) { context, workflow, step ->
                            step?.let { (baseActivity as? VerificationActivity)
                                ?.workflowActionClickListener(context, workflow, it) }
                        }
                        binding.beginGroup.setVisible(!it.requirementStarted)
                    } else if (it.viewVerification != null) {
                        // A verification means the process is complete. The activity returns
                        // RESULT_OK with refresh and verified set to true, and the return skips
                        // the button wiring below.
                        val activity = baseActivity

                        val resultIntent = Intent()
                        resultIntent.putExtra("refresh", true)
                        resultIntent.putExtra("verified", true)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()

                        return@onEach
                    }

                    // This check is reached only when the error is not an ApiError.
                    if (it.error is ViewError.NotLoggedIn) {
                        binding.actionStart.text = str(R.string.verification_signin_register)
                        binding.actionStart.setOnClickListener {
                            // The first registered LoginUiModule builds the login intent. If there
                            // is no such module, or it returns no intent, the click does nothing.
                            val loginModule =
                                frameworkComponent()
                                    .uiModules()
                                    .filterIsInstance(
                                        LoginUiModule::class.java,
                                    ).firstOrNull()

                            val loginIntent = loginModule?.run {
                                createLoginIntent(requireContext())?.apply {
                                    // The login intent carries the VerificationActivity class name
                                    // and this activity's original extras under the forward keys.
                                    putExtra(
                                        "extra.forward_intent_class",
                                        VerificationActivity::class.java.name,
                                    )
                                    putExtra(
                                        "extra.forward_intent_args",
                                        baseActivity.intent.extras,
                                    )
                                }
                            }

                            loginIntent?.launch(requireContext())
                        }
                    } else {
                        binding.actionStart.text = str(R.string.verification_getstarted)
                        binding.actionStart.setOnClickListener {
                            viewModel.beginSelectedVerification()
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Shows the error panel in place of the content and spinner. It uses the generic server
     * message when the response gave no text, and Retry calls refresh.
     */
    private fun handleError(text: String?, status: Int) {
        binding.errorState.root.setVisible(true)
        binding.verificationContainer.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.errorState.errorTitle.text = text ?: str(R.string.Error_Generic_Server_Error)
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refresh()
        }
    }

    /**
     * Same panel as handleError, but always with the network error message.
     */
    private fun networkError() {
        binding.errorState.root.setVisible(true)
        binding.verificationContainer.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.errorState.errorTitle.text = str(R.string.generic_network_error)
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refresh()
        }
    }
}
