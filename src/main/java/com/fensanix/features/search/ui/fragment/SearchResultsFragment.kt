/*
 * Shows search results in a list for the hosting search activity and hands the chosen result back
 * to whoever launched that activity. Injection supplies the location repository and the view model
 * factory, and the view model is shared at activity scope. bindUi uses showPlaces from
 * bindArguments, so bindArguments must run first. bindVm then feeds live location and view model
 * state into the adapter, and a row click sets the activity result and finishes the activity.
 */
package com.fensanix.features.search.ui.fragment

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.adapter.SearchAdapter
import com.fensanix.features.search.ui.adapter.viewholder.AdvertViewHolder
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentSearchBinding
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchResultsFragment : BaseFragment() {

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    override val binding: FragmentSearchBinding by FragmentViewBindingPropertyDelegate(this, FragmentSearchBinding::inflate)

    override val injector: (Context) -> Unit = { mooseComponent(it).searchComponent().inject(this) }

    /**
     * Scoped to the activity, so this state is shared with the activity and any other fragment
     * that asks for it there.
     */
    private val viewModel: SearchViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }
    private val adapter = SearchAdapter()
    private var showPlaces: Boolean = true

    override fun bindArguments(args: Bundle?) {
        super.bindArguments(args)
        // Falls back to true when the host is not a SearchActivity, so adverts are shown by
        // default.
        showPlaces = (baseActivity as? SearchActivity)?.showPlaces ?: true
    }

    override fun bindUi() {
        adapter.showSearchAdvert = showPlaces

        binding.searchResults.apply {
            adapter = this@SearchResultsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            // Existing decorations are cleared first so that repeated bindUi calls do not stack
            // dividers; the new decoration draws dividers between every row except advert rows.
            removeAllItemDecorations()
            addItemDecoration(
                SomeDividerItemDecoration(
                    context = requireContext(),
                    showDivider = { _, viewHolder, _ ->
                        viewHolder !is AdvertViewHolder
                    }
                )
            )
        }

        adapter.feedbackClick = {
            FeedbackUtils.openFeedbackForm(requireContext(), "SearchActivity", createDebugInfo())
        }

        adapter.resultClick = { isMyLocation, item, position ->
            val intent = baseActivity.intent
            val result = when {
                // The my-location row returns the view model's last location, which is null if no
                // location update has arrived yet.
                isMyLocation -> {
                    MooseTracker.performedSearch(
                        requireContext(),
                        viewModel.searchTerm,
                        str(R.string.common_my_location),
                        position
                    )
                    intent.putExtra("result.title", str(R.string.common_my_location))
                    intent.putExtra("result.location", viewModel.userLocation)
                    intent.putExtra("result.user_location", true)
                    RESULT_OK
                }
                item != null -> {
                    MooseTracker.performedSearch(requireContext(), viewModel.searchTerm, item.commonName, position)
                    intent.putExtra("result.title", item.commonName)
                    // This extra is null when the item has no location.
                    intent.putExtra("result.location", item.location?.getLatLng())
                    intent.putExtra("search.result", item)
                    RESULT_OK
                }
                else -> RESULT_CANCELED
            }
            baseActivity.setResult(result, intent)
            baseActivity.finish()
        }
    }

    override fun bindVm() {
        // Collected only while the fragment is resumed. Any result other than a location update
        // clears the stored location, so an error result sets it to null.
        locationRepository.locationFlow(true)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { result ->
                viewModel.userLocation = (result as? LocationRepository.Result.LocationUpdate)
                    ?.location?.asLatLng()?.clamp()
                adapter.userLocation = viewModel.userLocation
            }
            .launchIn(lifecycleScope)

        // flowWithLifecycle defaults to the STARTED state, so state updates keep arriving while
        // the fragment is started but not resumed.
        viewModel.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                adapter.apply {
                    searchTerm = state.term
                    if (state.results != null) {
                        // A non-null result list turns on the feedback entry; it is never turned
                        // off here.
                        showFeedback = true
                        items = state.results
                    } else if (showSearchAdvert) {
                        // Re-apply the current items to refresh the list
                        items = items
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Only the adapter's copy is cleared; the view model keeps its last value until the
        // resumed location flow emits again.
        adapter.userLocation = null
    }

    override fun onDestroy() {
        super.onDestroy()
        MooseConstants.removeSearchAdvertHelper()
    }

    /**
     * Builds the text for the feedback form: the search term, a my-location line when the adapter
     * has a location, then one line per item. A distance of "12.5" is parsed and formatted by
     * asDistanceString, while a null or unparsable distance such as "abc" prints "-".
     */
    private fun createDebugInfo(): String {
        return buildString {
            append("Search term: ${viewModel.searchTerm}\n\n")

            if (adapter.isUserLocationSet) {
                append(str(R.string.common_my_location))
                append("\n")
            }

            for (item in adapter.items) {
                val distance = item.distance?.let { (it.toFloatOrNull())?.asDistanceString() } ?: "-"
                append("${item.commonName} (${item.localityName}) $distance")
                append("\n")
            }
        }
    }
}
