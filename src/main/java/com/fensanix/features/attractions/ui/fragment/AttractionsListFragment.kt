/*
 * Shows attractions in a two-column grid backed by a view model shared with the activity, with
 * pull-to-refresh, an error panel, an empty view and a row of category chips. bindUi wires up the
 * list and the refresh gesture. bindVm collects location, filter-term and state flows into the
 * adapter and views while the fragment is resumed. Each state that carries attractions rebuilds
 * the chip row, where selecting a chip narrows adapter.categories to that one type and the leading
 * "all" chip clears it.
 */
package com.fensanix.features.attractions.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.events.R
import com.fensanix.events.databinding.AttractionCategoryStubBinding
import com.fensanix.events.databinding.FragmentWhatsOnAttractionsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.AttractionType
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.parentView
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttractionsListFragment : BaseFragment() {

  @Inject internal lateinit var locationRepository: LocationRepository
  @Inject internal lateinit var viewModelFactory: EventsViewModel.Factory

  override val injector: (Context) -> Unit = { context ->
    context.eventsComponent().attractionsComponent().inject(this)
  }

  /**
   * activityViewModels scopes the view model to the hosting activity, so this fragment shares its
   * state with the activity rather than owning it.
   */
  private val viewModel: EventsViewModel by activityViewModels(
      factoryProducer = { StateViewModelFactory(viewModelFactory, this) }
  )

  override val binding: FragmentWhatsOnAttractionsBinding by
      FragmentViewBindingPropertyDelegate(this, FragmentWhatsOnAttractionsBinding::inflate)

  private var adapter = WhatsOnAdapter<Attraction>()

  override fun bindUi() {
    binding.attractions.adapter = adapter
    binding.attractions.itemAnimator = DefaultItemAnimator()
    binding.attractions.layoutManager = GridLayoutManager(requireContext(), 2)
    binding.attractions.isNestedScrollingEnabled = false

    binding.refreshContainer.setOnRefreshListener {
      viewModel.refreshAttractions()
    }
  }

  override fun bindVm() {
    // Only LocationUpdate results reach the adapter as userLocation; every other result kind is
    // ignored.
    locationRepository.locationFlow()
        .flowWithLifecycle(
            lifecycle,
            Lifecycle.State.RESUMED
        )
        .onEach {
          when (it) {
            is LocationRepository.Result.LocationUpdate -> adapter.userLocation = it.location
            else -> Unit
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.filterTerm
        .flowWithLifecycle(
            lifecycle,
            Lifecycle.State.RESUMED
        )
        .onEach { adapter.filter = it }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state
        .flowWithLifecycle(
            lifecycle,
            Lifecycle.State.RESUMED
        )
        .onEach { state ->
          binding.refreshContainer.isRefreshing = state.attractionsRefreshing
          binding.progressBar.setVisible(state.isLoading)
          // While any load or refresh is running, only the refresh indicator and progress bar
          // change; the list, error and empty views keep their previous state.
          if (state.isLoading || state.eventsRefreshing || state.attractionsRefreshing) return@onEach
          // The network error panel replaces the list only when there is nothing to show or the
          // panel is already up. For example, a failed refresh over 10 visible items falls through
          // and keeps the list.
          if (state.error?.error is ApiResponse.NetworkError && (adapter.itemCount == 0 ||
                  binding.errorState.root.isVisible)) {
            binding.errorState.errorTitle.text = str(R.string.generic_network_error)
            // Retry refreshes attractions.
            binding.errorState.errorRetry.setOnClickListener {
              viewModel.refreshAttractions()
            }
            binding.errorState.root.setVisible(true)
            binding.progressBar.setVisible(false)
            binding.attractions.setVisible(false)
            return@onEach
          }
          // A null attractions list leaves the list, empty view and chips exactly as they were.
          state.attractions?.let {
            binding.errorState.root.setVisible(false)
            adapter.items = it

            bindCategories(state.attractionCategories)

            // The count is read after the new items are assigned, so it reflects this state rather
            // than the previous one.
            if (adapter.itemCount == 0) {
              binding.attractions.setVisible(false)
              binding.categoriesContainer.setVisible(false)
              binding.emptyView.setVisible(true)
            } else {
              binding.attractions.setVisible(true)
              // The chip row appears only when there are items and at least one category.
              binding.categoriesContainer.setVisible(!state.attractionCategories.isNullOrEmpty())
              binding.emptyView.setVisible(false)
            }
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun bindCategories(categories: List<AttractionType>?) {
    // This hides the container's parent rather than the container, so any chips from an earlier
    // call stay inside but are not shown.
    if (categories.isNullOrEmpty() || adapter.items.isEmpty()) {
      binding.categoriesContainer.parentView.visibility = View.GONE
      return
    }
    // The "all" chip is inflated before the loop so that each category chip's click handler can
    // reselect it.
    val all =
        AttractionCategoryStubBinding.inflate(layoutInflater, binding.categoriesContainer, false)
    binding.categoriesContainer.parentView.visibility = View.VISIBLE
    // Clearing first stops repeated state emissions from stacking duplicate chips.
    binding.categoriesContainer.removeAllViews()
    categories.forEach { type ->
      val binding =
          AttractionCategoryStubBinding.inflate(layoutInflater, this.binding.categoriesContainer, false)
      binding.label.text = type.value.fromHtml()
      if (type.icon.isNotEmpty()) {
        Picasso.with(binding.root.context)
            .load(type.icon)
            .centerCrop()
            .fit()
            .into(binding.icon)
      }
      binding.root.isSelected = false
      // Only one category can be selected at a time; deselecting falls back to "all"
      binding.root.setOnClickListener { view ->
        val selected = view.isSelected
        this.binding.categoriesContainer.childViews.forEach {
          it.isSelected = false
          it.tag = false
        }
        view.tag = !selected

        view.isSelected = view.tag as Boolean
        val newCats = mutableListOf<AttractionType>()
        if (view.isSelected) {
          EventsTracker.toggledAttractionCategory(requireActivity(), type.value)
          newCats.add(type)
        }
        // The adapter always receives a fresh list holding at most one type.
        adapter.categories = ArrayList(newCats)
        if (newCats.isEmpty()) {
          all.root.isSelected = true
          all.root.tag = true
        }
      }
      this.binding.categoriesContainer.addView(binding.root)
    }

    all.root.isSelected = true
    all.label.text = str(R.string.category_all)
    all.icon.setImageResource(R.drawable.ic_category_all)
    // Tapping "all" deselects every chip, itself included, then reselects only itself and removes
    // the category filter.
    all.root.setOnClickListener { view ->
      this.binding.categoriesContainer.childViews.forEach {
        it.isSelected = false
        it.tag = false
      }
      view.isSelected = true
      adapter.categories = arrayListOf()
    }
    // Inserted at index 0 so it leads the row; being a child, it is also reset by the clearing
    // loops in each chip's click handler.
    this.binding.categoriesContainer.addView(all.root, 0)
  }
}
