/*
 * Shows the user's subscriptions from a view model shared with the host activity, switching
 * between loading, error, empty and list states, with pull-to-refresh and a bottom sheet to
 * confirm a cancel. bindUi sets up the list, the refresh listener and the cancel action, and
 * bindVm collects state updates and shows one state per update. A confirmed cancel comes back
 * through cancelActionCallback, which records the event and asks the view model to cancel.
 * rebindBottomSheets links a sheet already shown under the "bottomsheet" tag to this fragment
 * instance.
 */
package com.fensanix.features.subscriptions.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.subscriptions.ui.adapter.SubscriptionsAdapter
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentSubscriptionsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManageFragment : BaseFragment() {

    override val injector = { context: Context ->
        context.puffinComponent().subscriptionsComponent().inject(this)
    }

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentSubscriptionsBinding::inflate)

    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment's view.
     */
    private val viewModel by activityViewModels<SubscriptionsViewModel>()
    private val adapter = SubscriptionsAdapter()

    override fun bindVm() {
        // Collection runs only while at least RESUMED and is tied to the view's lifecycle scope,
        // so it stops when the view is destroyed.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                if (state.error != null) {
                    // An error outranks loading and list data, and the early return keeps the rest
                    // of the handler from hiding the error panel again.
                    handleError(state.error)
                    return@onEach
                }

                // Every state view is reset first, so the branches below only need to turn on the
                // view they want.
                binding.run {
                    refreshLayout.isRefreshing = false
                    progressBar.setVisible(state.isLoading)
                    emptyView.setVisible(false)
                    errorState.root.setVisible(false)
                    refreshLayout.setVisible(false)
                }

                // While loading, only the progress bar stays visible, and the refresh layout with
                // the list stays hidden.
                if (state.isLoading) return@onEach
                binding.refreshLayout.setVisible(true)

                if (state.subscriptions.isNotEmpty()) {
                    binding.recycler.setVisible(true)
                    binding.emptyView.setVisible(false)
                    adapter.setItems(state.subscriptions)

                } else {
                    // An empty list shows emptyView and leaves the adapter's old items untouched.
                    binding.recycler.setVisible(false)
                    binding.emptyView.setVisible(true)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.subscriptions_title))
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        adapter.setCancelAction { sub ->
            CancelDialogFragment
                .newInstance(sub, ::cancelActionCallback)
                .show(childFragmentManager, "bottomsheet")
        }
        // A sheet the fragment manager restores after recreation gets its callback here, so a
        // confirm reaches this instance.
        rebindBottomSheets()
    }

    private fun handleError(error: SubscriptionsViewModel.ViewError) {

        when (error.error) {
            is ApiResponse.NetworkError -> binding.errorState.errorTitle.setText(str(R.string.generic_network_error))
            // A null inner error keeps the current title text but still shows the error panel
            // below.
            null -> {}
            else -> {
                // The server's message is used if present, otherwise the generic server error
                // text.
                binding.errorState.errorTitle.setText(error.error.error ?: str(R.string.Error_Generic_Server_Error))
            }
        }

        binding.progressBar.setVisible(false)
        binding.errorState.root.setVisible(true)
        // The refresh layout stays visible so pull-to-refresh still works from the error state.
        binding.refreshLayout.setVisible(true)
        binding.refreshLayout.isRefreshing = false
        binding.recycler.setVisible(false)
        binding.emptyView.setVisible(false)

        // Each error sets this listener again, replacing the previous one.
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refresh()
        }
    }

    private fun rebindBottomSheets() {
        val sheet = childFragmentManager.findFragmentByTag("bottomsheet")
        if (sheet is CancelDialogFragment) {
            sheet.actionCallback = ::cancelActionCallback
        }
    }

    private fun cancelActionCallback(sub: Subscription, confirmed: Boolean) {
        // A declined dialog does nothing, and only a confirm is tracked and sent to the view
        // model.
        if (confirmed) {
            PuffinTracker.subscriptionCancelled(requireActivity())
            viewModel.cancelSubscription(sub)
        }
    }
}
