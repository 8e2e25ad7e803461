/*
 * Shows the charges of the selected contactless card, using a ContactlessViewModel scoped to the
 * host activity. bindVm collects two flows: one-off actions, which are handled only while the
 * fragment is resumed, and the view state. Each view state emission picks exactly one layout:
 * signed-out, no-card, error or the charges list. bindUi connects clicks, the adapter's callbacks,
 * paging on scroll and pull-to-refresh back to the view model. The card picker and the overflow
 * menu both open as bottom sheets under the tag "bottomsheet", and their callbacks are reattached
 * after the fragment is recreated.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.ApiResponse
import com.fensanix.features.contactless.ui.adapter.ChargesListAdapter
import com.fensanix.features.contactless.ui.adapter.viewholder.ChargesHeaderViewHolder
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessChargesBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChargesFragment : BaseFragment() {

    override val injector: (context: Context) -> Unit = { puffinComponent(it).contactlessComponent().inject(this) }
    override val binding: FragmentContactlessChargesBinding by FragmentViewBindingPropertyDelegate(this, FragmentContactlessChargesBinding::inflate)

    /**
     * activityViewModels returns the instance held by the activity, so it outlives this fragment's
     * view and is the same object other fragments of that activity receive.
     */
    private val viewModel by activityViewModels<ContactlessViewModel>()

    private val adapter = ChargesListAdapter()

    override fun bindVm() {
        // A SourceAdded action makes the newly added card the current source, and the state flow
        // then renders its charges.
        viewModel.action.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach { action ->
            when (action) {
                is ContactlessViewModel.ViewAction.SourceAdded -> viewModel.setCurrentSourceId(action.source.id)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each emission first hides the refresh layout and the extra state view, and each branch
        // then shows only what it needs. The checks run in a fixed order: signed-out, then no
        // cards, then error, then the list. The progress bar stays on while either the overall
        // state or the single-card state is loading.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { viewState ->
            binding.progressBar.setVisible(viewState.isLoading || viewState.single?.isLoading == true)
            binding.refreshLayout.isRefreshing = false
            binding.refreshLayout.setVisible(false)
            binding.extraStateView.setVisible(false)
            if (!viewState.isLoggedIn) {
                binding.extraStateView.setVisible(true)
                binding.nocardAdd.setVisible(false)
                binding.signin.setVisible(true)
                binding.progressBar.setVisible(false)
                binding.refreshLayout.setVisible(false)
                return@onEach
            }
            // The no-card view appears only after loading has finished. During the first load an
            // empty source list therefore shows just the progress bar.
            if (viewState.sources.isEmpty() && !viewState.isLoading) {
                binding.extraStateView.setVisible(true)
                binding.nocardAdd.setVisible(true)
                binding.signin.setVisible(false)
                return@onEach
            }
            // The error branch returns early, so the list is not rebound. handleError makes the
            // refresh layout visible again so the error can be seen and pulled to refresh.
            viewState.error?.run { handleError(this) ; return@onEach }

            viewState.single?.run {
                val v = viewState.single.item
                // If single is still loading or has no item, the refresh layout stays hidden from
                // the reset above. For example, when single.isLoading is true, only the progress
                // bar is visible.
                if (!viewState.single.isLoading && v != null) {
                    binding.refreshLayout.setVisible(true)
                    binding.errorState.root.setVisible(false)
                    adapter.setItems(viewState.single.item, viewState.single.detail)
                    // The adapter's loading state follows moreAvailable, so it stays on for as
                    // long as further pages exist.
                    adapter.isLoading = viewState.single.moreAvailable
                    // A new holder is built over the header view on each emission, and it shares
                    // the adapter's menu click that opens the card picker.
                    ChargesHeaderViewHolder(binding.emptyCardHeader.root).bind(
                        viewState.single.item,
                        adapter.menuClick
                    )
                    binding.emptyView.setVisible(viewState.single.detail.isEmpty())
                    binding.recycler.setVisible(viewState.single.detail.isNotEmpty())
                    // The overflow menu is offered only when a help link or an export link exists.
                    setHasOptionsMenu(viewState.single.helpLink != null || viewState.single.exportLink != null)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        rebindBottomSheets()

        binding.signin.setOnClickListener {
            userComponent(it.context).loginUiModule().createLoginIntent(it.context, true).launch(it.context)
        }

        binding.nocardAdd.setOnClickListener { viewModel.requestTokenisation() }
        // The help link is read from the current view state when the click happens, not when the
        // callback is bound.
        adapter.actionContest = { viewModel.viewState.single?.helpLink?.run { openUrl(requireContext()) } }
        adapter.menuClick = {
            SelectSourceDialogFragment.newInstance(viewModel.viewState.sources, ::cardMenuCallback).show(childFragmentManager, "bottomsheet")
        }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Removing the listener before adding it keeps a repeated bindUi from registering it
        // twice.
        binding.recycler.removeOnScrollListener(scrollListener)
        binding.recycler.addOnScrollListener(scrollListener)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshCharges()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.overflow, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_action) {
            // This sheet uses the same tag as the card picker, so rebindBottomSheets finds
            // whichever of the two is open.
            MenuDialogFragment.newInstance(::bottomMenuCallback).show(childFragmentManager, "bottomsheet")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When canScrollVertically(1) is false the list is at its bottom, so every
            // scroll-state change there asks for the next page.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.paginateCharges()
            }
        }
    }

    private fun handleError(error: ContactlessViewModel.ViewError) {
        // A NetworkError gets the fixed network message. Other errors show their own text, or the
        // generic server message if they have none. A null error leaves the title unchanged.
        error.error?.let { when (it) {
            is ApiResponse.NetworkError -> binding.errorState.errorTitle.setText(str(R.string.generic_network_error))
            else -> binding.errorState.errorTitle.setText(it.error ?: str(R.string.Error_Generic_Server_Error))
        }}
        binding.errorState.root.setVisible(true)
        binding.refreshLayout.setVisible(true)
        binding.refreshLayout.isRefreshing = false
        binding.emptyView.setVisible(false)
        // Retry requests the charges again, the same way pull-to-refresh does.
        binding.errorState.errorRetry.setOnClickListener { viewModel.refreshCharges() }
    }

    internal fun bottomMenuCallback(action: MenuDialogFragment.Action) {
        when(action) {
            // Actions that are not matched here are ignored.
            MenuDialogFragment.Action.HelpAndFAQ -> viewModel.viewState.single?.helpLink?.run { openUrl(requireContext()) }
            MenuDialogFragment.Action.Export -> {
                PuffinTracker.contactlessJourneysExported(requireActivity())
                viewModel.viewState.single?.exportLink?.run { openUrl(requireContext(), true) }
            }
            else -> Unit
        }
    }

    /**
     * The lookup uses childFragmentManager, where the sheets are shown under the same
     * "bottomsheet" tag.
     */
    private fun rebindBottomSheets() {
        // rebind callbacks (and the card sheet's cards) of bottom sheets restored after recreation
        childFragmentManager.findFragmentByTag("bottomsheet")?.let{ fragment ->
            when (fragment) {
                is SelectSourceDialogFragment -> {
                    fragment.actionSelected = ::cardMenuCallback
                    fragment.cards = viewModel.viewState.sources
                }
                is MenuDialogFragment -> fragment.actionSelected = ::bottomMenuCallback
            }
        }
    }

    /**
     * AddCard starts the same tokenisation as the no-card button. SelectCard switches the current
     * source, and the state flow then shows that card's charges.
     */
    internal fun cardMenuCallback(action: SelectSourceDialogFragment.Action) {
        when (action) {
            is SelectSourceDialogFragment.Action.AddCard -> viewModel.requestTokenisation()
            is SelectSourceDialogFragment.Action.SelectCard -> viewModel.setCurrentSourceId(action.source.id)
        }
    }

}
