/*
 * Shows the events list with pull-to-refresh, a network error panel and an empty view. The view
 * model is created lazily on first use, so viewModelFactory must already be injected by then.
 * bindVm feeds three flows into the adapter and views (user location, the shared filter term and
 * the view model state), each collected only while the fragment is resumed.
 */
package com.fensanix.features.attractions.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The events tab of the what's on screen; shares its view model with the attractions tab.
 */
class EventsListFragment : BaseFragment() {

  @Inject internal lateinit var locationRepository: LocationRepository
  @Inject internal lateinit var viewModelFactory: EventsViewModel.Factory

  /**
   * Reaches AttractionsComponent through the events component that the context provides.
   */
  override val injector: (Context) -> Unit = { context ->
    context.eventsComponent().attractionsComponent().inject(this)
  }

  /**
   * Scoped to the activity, so the instance outlives tab switches, and its constructor loads run
   * once per activity rather than once per tab.
   */
  private val viewModel: EventsViewModel by activityViewModels(
      factoryProducer = { StateViewModelFactory(viewModelFactory, this) }
  )

  override val binding: FragmentWhatsOnEventsBinding by
      FragmentViewBindingPropertyDelegate(this, FragmentWhatsOnEventsBinding::inflate)

  /**
   * Holds the items, the filter and the user location; each state update replaces its items.
   */
  private var adapter = WhatsOnAdapter<Event>()

  override fun bindUi() {
    binding.events.adapter = adapter
    binding.events.itemAnimator = DefaultItemAnimator()
    binding.events.layoutManager = LinearLayoutManager(requireContext())

    binding.refreshContainer.setOnRefreshListener {
      viewModel.refreshEvents()
    }
  }

  override fun bindVm() {
    locationRepository.locationFlow()
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach {
          // Other location results are ignored, so the last known location stays on the adapter.
          if (it is LocationRepository.Result.LocationUpdate) adapter.userLocation = it.location
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.filterTerm
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach { adapter.filter = it }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach { state ->
          binding.refreshContainer.isRefreshing = state.eventsRefreshing
          binding.progressBar.setVisible(state.isLoading)
          // While a load or refresh runs, only the spinners change. For example, the first state,
          // with isLoading true, shows the progress bar and returns.
          if (state.isLoading || state.eventsRefreshing) return@onEach
          // The error panel appears only for a network failure with nothing listed. If events are
          // already shown, the error is ignored and the list stays.
          if (state.error?.error is ApiResponse.NetworkError && adapter.itemCount == 0) {
            binding.errorState.errorTitle.text = str(R.string.generic_network_error)
            binding.errorState.errorRetry.setOnClickListener {
              viewModel.refreshEvents()
            }
            binding.errorState.root.setVisible(true)
            binding.events.setVisible(false)
            return@onEach
          }
          // Null events means no load has succeeded yet, so the views stay as they are. An empty
          // list shows the empty view instead of the list.
          state.events?.let {
            binding.errorState.root.setVisible(false)
            adapter.items = it
            binding.events.setVisible(adapter.itemCount > 0)
            binding.emptyView.setVisible(adapter.itemCount == 0)
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
