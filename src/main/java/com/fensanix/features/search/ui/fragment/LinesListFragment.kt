/*
 * Shows the lines found by a search in a list, filtered by the current search term, with
 * empty-state handling and favourite marking. It shares the activity-scoped SearchViewModel with
 * other search screens, so term, favourites and line results come from one place. bindUi sets up
 * the list and its dividers. bindVm then feeds three ViewModel flows into the adapter, each
 * re-running the filter or the visibility toggle. onResume asks the ViewModel to reload lines,
 * which later comes back through linesFlow.
 */
package com.fensanix.features.search.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.lines.api.repository.LinesRepository
import com.fensanix.features.lines.ui.adapter.LinesAdapter
import com.fensanix.features.lines.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.moose.databinding.FragmentSearchLinesBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LinesListFragment : BaseFragment() {

    override val binding: FragmentSearchLinesBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentSearchLinesBinding::inflate
    )
    private val adapter = LinesAdapter()
    /**
     * Scoped to the activity, so this fragment sees the same search state as the rest of the
     * search UI.
     */
    private val viewModel: SearchViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    override val injector: (Context) -> Unit = { mooseComponent(it).searchComponent().inject(this@LinesListFragment) }

    override fun bindUi() = with(binding) {
        lines.adapter = adapter
        lines.layoutManager = LinearLayoutManager(requireContext())
        // Clears existing decorations first so that calling bindUi again on the same list does not
        // stack dividers.
        lines.removeAllItemDecorations()
        lines.addItemDecoration(
            SomeDividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL,
                -1
            ) { position, childViewHolder, _ ->
                return@SomeDividerItemDecoration childViewHolder is LineViewHolder && !adapter.isEndOfSubList(position)
            }
        )
        // Items at the end of a sub-list get a bottom shadow instead of the plain divider, so the
        // two decorations never draw on the same row.
        lines.addItemDecoration(
            BottomShadowDivider(requireContext()) { position, childViewHolder, _ ->
                return@BottomShadowDivider childViewHolder is LineViewHolder && adapter.isEndOfSubList(position)
            }
        )
    }

    override fun bindVm() {
        // Collected only while the fragment is resumed; each new term refilters the current items
        // and toggles the list against the empty view.
        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                adapter.filterText = it.term
                adapter.notifyListSetChanged()
                binding.lines.setVisible(adapter.itemCount > 0)
                binding.emptyView.setVisible(adapter.itemCount == 0)
            }.launchIn(lifecycleScope)
        // Uses the view lifecycle with the default STARTED state, unlike the other two flows.
        viewModel.favourites
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                adapter.favourites = ArrayList(it.lines)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only a Lines result replaces the items; any other result keeps the previous items but
        // still updates list and empty-view visibility.
        viewModel.linesFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                (it as? LinesRepository.Result.Lines)?.let { result ->
                    adapter.items = ArrayList(result.lines)
                    // Reapplies the current search term so that fresh items are filtered straight
                    // away.
                    adapter.filterText = viewModel.searchTerm
                    adapter.notifyListSetChanged()
                }
                binding.lines.setVisible(adapter.itemCount > 0)
                binding.emptyView.setVisible(adapter.itemCount == 0)
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshLines()
    }
}
