package com.fensanix.features.services.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentServicesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One level of the services list: the root (with the user's favourite lines) or a category opened
 * from it. A category opens as another ServicesFragment, with its href as "category_id".
 */
class ServicesFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ServicesViewModel.Factory

    @Inject
    internal lateinit var adapter: ServicesAdapter

    override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }

    override val binding: FragmentServicesBinding by FragmentViewBindingPropertyDelegate(this, FragmentServicesBinding::inflate)

    /**
     * The arguments seed the saved state, so the view model loads this fragment's category.
     */
    private val viewModel: ServicesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, arguments) }

    private val categoryHref: String? get() = arguments?.getString(ARG_CATEGORY)
    private val categoryName: String get() = arguments?.getString(ARG_CATEGORY_NAME) ?: str(R.string.service_categories_all_routes)

    override fun bindUi() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }

        adapter.onCategoryClick = { category ->
            MooseTracker.tappedServiceCategory(requireContext(), category.id.orEmpty(), category.name, categoryHref ?: "/", categoryName)
            category.links?.self()?.href?.let { href ->
                findNavController().navigate(R.id.servicesFragment, bundleOf(ARG_CATEGORY to href, ARG_CATEGORY_NAME to category.name))
            }
        }
        adapter.onServiceClick = { service ->
            MooseTracker.tappedServiceItem(requireContext(), service.id.orEmpty(), service.title, categoryHref ?: "/", categoryName)
            service.links?.self()?.href?.takeIf { it.isNotBlank() }?.let { href ->
                startActivity(LineActivity.getIntentWithLineLink(requireContext(), href))
            }
        }
        adapter.onChangeClick = { change ->
            change.links?.self()?.href?.let { href ->
                findNavController().navigate(R.id.networkchangeDetailFragment, bundleOf(NetworkChangeDetailFragment.ARG_CHANGE to href))
            }
        }
        adapter.onDisruptionClick = { disruption ->
            startActivity(Intent(requireContext(), DisruptionDetailActivity::class.java).apply {
                putExtra(DisruptionDetailActivity.EXTRA_DISRUPTION, disruption.id)
            })
        }

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.search, menu)
                (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {
                    maxWidth = Int.MAX_VALUE
                    queryHint = str(R.string.services_filter_hint)
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String): Boolean {
                            MooseTracker.servicesFiltered(context, query)
                            viewModel.filterItems(query)
                            return true
                        }

                        override fun onQueryTextChange(newText: String): Boolean {
                            viewModel.filterItems(newText)
                            return true
                        }
                    })
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun bindVm() {
        if (viewModel.viewState.services == null) viewModel.loadCategory(categoryHref)

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                // Favourite lines head the root of the list only.
                adapter.setItems(if (categoryHref == null) state.favourites else emptyList(), state.services)

                binding.refreshLayout.isRefreshing = state.refresh && !state.loading
                binding.progressBar.setVisible(state.loading)
                binding.errorState.root.setVisible(state.error != null && !state.loading)
                state.error?.let { error ->
                    binding.errorState.errorTitle.text = when (error.error) {
                        is ApiResponse.ClientError -> error.error.error ?: str(R.string.Error_Generic_Server_Error)
                        is ApiResponse.NetworkError -> str(R.string.generic_network_error)
                        else -> str(R.string.unknown_error)
                    }
                }
                binding.emptyView.setVisible(!state.loading && state.error == null && state.services != null && adapter.isEmpty())
                binding.recyclerView.setVisible(!state.loading && state.error == null)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        (activity as? ServicesActivity)?.let {
            it.isRoot = categoryHref == null
            it.title = categoryName
        }
    }

    companion object {
        /** Read by ServicesViewModel from its saved state as the category to load. */
        const val ARG_CATEGORY = "category_id"
        const val ARG_CATEGORY_NAME = "category_name"
    }
}
