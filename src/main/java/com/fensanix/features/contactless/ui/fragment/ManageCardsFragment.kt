/*
 * Shows the user's contactless payment sources in a list, driven by a ContactlessViewModel shared
 * with the host activity. bindVm collects two view-model flows while the fragment is resumed:
 * state emissions redraw the loading, error, empty and list views, and one-off actions open a
 * charges screen, show the refresh spinner or close the progress dialog. bindUi sends user input
 * back to the view model: refresh, set default, delete after confirmation and request
 * tokenisation. The progress field is shared by both paths, and each state emission dismisses it
 * before anything else runs.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.features.contactless.ui.adapter.SourcesListAdapter
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewError
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessSourcesBinding
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManageCardsFragment : BaseFragment() {

    override val injector: (Context) -> Unit =
        { puffinComponent(it).contactlessComponent().inject(this) }

    override val binding: FragmentContactlessSourcesBinding
        by FragmentViewBindingPropertyDelegate(this, FragmentContactlessSourcesBinding::inflate)
    /**
     * Scoped to the activity, so this fragment sees the same state and actions as anything else in
     * that activity using this view model.
     */
    private val viewModel: ContactlessViewModel by activityViewModels()
    private val adapter = SourcesListAdapter()
    private var progress: CustomProgressDialog? = null

    override fun bindVm() {

        // Emissions are collected only while the fragment is at least RESUMED. Collection restarts
        // when it resumes again.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                progress?.dismiss()
                // An error state returns early, so handleError alone decides which views are
                // shown.
                if (state.error != null) {
                    handleError(state.error)
                    return@onEach
                }
                // The dialog was dismissed just above, so it stays on screen only while successive
                // states keep isDeleting true.
                if (state.isDeleting) showDeletionProgress()
                binding.refreshLayout.isRefreshing = false
                binding.progressBar.setVisible(state.isLoading)
                // Error panel and list container are hidden first. While loading, only the
                // progress bar remains visible.
                binding.errorState.root.setVisible(false)
                binding.refreshLayout.setVisible(false)
                if (state.isLoading) return@onEach
                if (state.sources.isEmpty()) {
                    binding.refreshLayout.setVisible(true)
                    binding.addCard.setVisible(true)
                    binding.recycler.setVisible(false)
                    binding.emptyView.setVisible(true)
                } else {
                    binding.refreshLayout.setVisible(true)
                    binding.addCard.setVisible(true)
                    binding.recycler.setVisible(true)
                    binding.emptyView.setVisible(false)
                    adapter.items = state.sources
                    // The external label shows only for short lists. For example, two sources show
                    // it and three hide it.
                    binding.externalLabel.setVisible(adapter.itemCount < 3)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.action
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { action ->
                when (action) {
                    is ViewAction.SourceAdded ->
                        puffinComponent(requireContext()).contactlessUiModule()
                            .createChargesIntent(requireContext(), action.source, true)
                            .launch(requireContext())

                    is ViewAction.SourceError -> progress?.dismiss()
                    is ViewAction.ApiError -> progress?.dismiss()
                    is ViewAction.Refreshing -> binding.refreshLayout.isRefreshing = true
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.contactless_cards_title))
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshSources() }

        adapter.setDefaultSource = { viewModel.setDefaultSource(it) }
        // The source is deleted only if the user confirms. Cancel just closes the dialog.
        adapter.deleteSource = {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.Card_delete_title)
                .setPositiveButton(R.string.Card_delete_ok) { _, _ -> viewModel.deleteSource(it) }
                .setNegativeButton(R.string.generic_cancel, null)
                .show()
        }

        binding.addCard.setOnClickListener { viewModel.requestTokenisation() }
    }

    private fun handleError(error: ViewError) {
        // A null inner error changes no title text, but the error panel is still shown below.
        when (val err = error.error) {
            is ApiResponse.NetworkError ->
                binding.errorState.errorTitle.text = str(R.string.generic_network_error)
            null -> Unit
            else -> err?.error?.let { errorMsg ->
                binding.errorState.errorTitle.text = errorMsg
            } ?: run {
                binding.errorState.errorTitle.text =
                    str(R.string.Error_Generic_Server_Error)
            }
        }

        binding.progressBar.setVisible(false)
        binding.errorState.root.setVisible(true)
        // The refresh layout stays visible with its spinner stopped. The list, add button and
        // empty view are hidden.
        binding.refreshLayout.setVisible(true)
        binding.refreshLayout.isRefreshing = false
        binding.recycler.setVisible(false)
        binding.addCard.setVisible(false)
        binding.emptyView.setVisible(false)

        // The listener is set again on every error. Retry calls the same refresh as
        // pull-to-refresh.
        binding.errorState.errorRetry.setOnClickListener {
            viewModel.refreshSources()
        }
    }

    private fun showDeletionProgress() {
        // The old dialog is closed before the field is replaced, so a second dialog never hides
        // the first one.
        progress?.dismiss()
        progress = CustomProgressDialog(
            requireContext(),
            str(R.string.contactless_remove_source)
        ).apply { show() }
    }
}
