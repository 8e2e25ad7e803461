/*
 * Shows the verification list by driving a RecyclerView adapter by hand and adding each bound item
 * view to a plain container. The view model is scoped to the host activity. Its state flow is
 * collected only while the lifecycle is at least STARTED, and each emission decides whether the
 * progress bar, the error view or the list is shown. Pull-to-refresh and the error view's retry
 * button both call refresh(). Item clicks go to the host only when it is a VerificationActivity.
 */
package com.fensanix.features.verification.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.adapter.VerificationsAdapter
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListVerificationBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VerificationListFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: VerificationsViewModel.Factory

    override val injector: (Context) -> Unit = {
        puffinComponent(it).verificationComponent().inject(this)
    }
    override val binding: FragmentListVerificationBinding by FragmentViewBindingPropertyDelegate(this, FragmentListVerificationBinding::inflate)

    /**
     * The safe cast gives null for any other host activity, so clicks are then ignored.
     */
    private val adapter = VerificationsAdapter().apply {
        photoClickCallback = {
            (baseActivity as? VerificationActivity)?.photoClickListener()
        }

        // The action is forwarded only when the third callback argument is non-null.
        actionClickCallback = { v, r, s ->
            s?.let { (baseActivity as? VerificationActivity)?.workflowActionClickListener(v, r, it) }
        }
    }

    /**
     * The factory lambda runs on the first access to viewModel and reads viewModelFactory, so
     * injection must have happened by then.
     */
    private val viewModel by activityViewModels<VerificationsViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override fun bindUi() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun bindVm() {
        viewModel
            .state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.refreshLayout.isRefreshing = false

                // Returns before touching any view, so whatever was on screen stays as it was.
                if (state.error is VerificationsViewModel.ViewError.NotLoggedIn) {
                    return@onEach
                }

                if (state.error != null) {
                    // A ClientError shows its message, and any other ApiResponse error shows the
                    // network message. Any other ViewError only returns.
                    if (state.error is VerificationsViewModel.ViewError.ApiError) {
                        if (state.error.error is ApiResponse.ClientError) {
                            handleError(state.error.error.error, state.error.error.code)
                        } else {
                            networkError()
                        }
                    }

                    return@onEach
                }

                // The list and error views are hidden first, so both loading and loaded states
                // start from the same blank screen.
                binding.progressBar.setVisible(state.isLoading)
                binding.scrollContainer.setVisible(false)
                binding.errorState.root.setVisible(false)

                if (state.isLoading) {
                    return@onEach
                }

                populateList(state)
            }
            .launchIn(lifecycleScope)
    }

    private fun populateList(state: VerificationsViewModel.ViewState) {
        // Clears the views from the previous emission so items are not appended twice.
        binding.listContainer.removeAllViews()

        adapter.photoUrl = state.avatar
        adapter.requirements = state.verificationRequirements
        adapter.verifications = state.verifications

        // Nothing is recycled: for an itemCount of 4, four holders are created, bound and added in
        // position order.
        for (position in 0 until adapter.itemCount) {
            val type = adapter.getItemViewType(position)
            val holder = adapter.onCreateViewHolder(binding.listContainer, type)
            adapter.onBindViewHolder(holder, position)
            binding.listContainer.addView(holder.itemView)
        }

        // A single item counts as empty: an itemCount of 1 shows the empty view and hides the
        // list.
        binding.scrollContainer.setVisible(adapter.itemCount > 1)
        binding.empty.setVisible(adapter.itemCount <= 1)
    }

    private fun handleError(error: String?, code: Int) {
        binding.errorState.root.setVisible(true)
        binding.scrollContainer.setVisible(false)
        binding.progressBar.setVisible(false)
        // When the server gives no message, the generic server error string is used.
        binding.errorState.errorTitle.text = error ?: str(R.string.Error_Generic_Server_Error)
        // Setting the listener again replaces the earlier one, so one tap triggers only one
        // refresh.
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refresh()
        }
    }

    private fun networkError() {
        binding.errorState.root.setVisible(true)
        binding.scrollContainer.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.errorState.errorTitle.text = str(R.string.generic_network_error)
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refresh()
        }
    }
}
