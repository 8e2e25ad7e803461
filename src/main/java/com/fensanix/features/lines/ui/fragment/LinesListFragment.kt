/*
 * Builds the lines list screen: a search action in the host activity's menu writes filter text
 * into an activity-scoped view model, and the view model's filter, disruption, favourite and state
 * streams all feed one LinesAdapter. A ViewStateDelegate switches the screen between numbered
 * states: 4 drives the progress bar, 5 the pull-to-refresh spinner, 1 the list, 6 the empty view
 * and 2 the error panel. setupViewState registers those states, and the state collector in bindVm
 * later selects them by number. Successful disruption results also update a banner that is added
 * once to the host BaseActivity's app bar.
 */
package com.fensanix.features.lines.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.ui.adapter.LinesAdapter
import com.fensanix.features.lines.ui.adapter.viewholder.LineViewHolder
import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.views
import com.fensanix.framework.util.whenActive
import com.fensanix.framework.util.whenInactive
import com.fensanix.framework.util.viewState
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.onClick
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.updateMargin
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentLinesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.filterActive
import com.fensanix.moose.util.showDisruptionAlerts
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fragment showing the list of lines.
 */
class LinesListFragment : BaseFragment() {

    /**
     * Set by injector; the activityViewModels factory lambda reads it, so injection must happen
     * before viewModel is first accessed.
     */
    @Inject
    internal lateinit var viewModelFactory: LinesListViewModel.Factory

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentLinesBinding::inflate)

    /**
     * Builds the lines component from the given context and injects this fragment, which fills
     * viewModelFactory.
     */
    override val injector: (Context) -> Unit = { mooseComponent(it).linesComponent().inject(this) }

    /**
     * Scoped to the host activity, so filter text and loaded data outlive this fragment's view;
     * the factory lambda only runs when no instance exists yet.
     */
    val viewModel: LinesListViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * Lazy because requireContext throws before attachment; its first use is in setupViewState.
     */
    private val viewState: ViewStateDelegate by lazy { ViewStateDelegate(requireContext()) }

    /**
     * Created once per fragment instance rather than per view, so bindUi attaches the same adapter
     * to each new RecyclerView.
     */
    private val adapter = LinesAdapter()
    /**
     * Both are reassigned on every onCreateMenu call.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner with RESUMED, so the menu is added while the view is resumed
        // and removed when it drops below that state; onCreateMenu can therefore run several
        // times, and each run rebuilds the search view from viewModel.filterText.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.search, menu)
                    searchMenuItem = menu.findItem(R.id.action_search)
                    // Tints the search icon with the colour resolved from the theme's
                    // text_primary_primary attribute.
                    val iconDrawable = requireActivity().getDrawable(
                        R.drawable.ic_search,
                        R.attr.text_primary_primary.resolveColor(requireContext())
                    )
                    searchMenuItem!!.setIcon(iconDrawable)

                    // The non-null cast requires the search menu resource to give action_search a
                    // SearchView action view.
                    searchView = searchMenuItem!!.actionView as SearchView
                    // remove the horizontal margins on the edit_frame

                    searchView?.findViewById<View>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)
                    // remove any padding on the search frame
                    searchView?.findViewById<View>(R.id.search_src_text)?.apply {
                        // Only the left padding is zeroed; top, right and bottom keep their
                        // current values.
                        setPadding(0, paddingTop, paddingRight, paddingBottom)
                    }
                    searchView?.apply {
                        // Lets the expanded search field use the full toolbar width instead of the
                        // default cap.
                        maxWidth = Int.MAX_VALUE
                        queryHint = str(R.string.search_hint_destination)
                        // check if there's a query set and if so then expand & set after a layout pass
                        viewModel.filterText.value?.also {
                            if (it.isNotBlank()) {
                                // Skips expanding when the action view is already open.
                                if (searchMenuItem?.isActionViewExpanded != true) {
                                    searchMenuItem?.expandActionView()
                                }
                                // The listener is attached before this posted block runs, so
                                // setQuery here also reaches onQueryTextChange and sends the same
                                // text back to setFilterText.
                                post {
                                    setQuery(viewModel.filterText.value, true)
                                    // remove focus
                                    clearFocus()
                                }
                            }
                        }
                        // attach query listener
                        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            // Returning false leaves submit to SearchView's default handling;
                            // filtering already happens on every text change.
                            override fun onQueryTextSubmit(query: String?): Boolean {
                                return false
                            }

                            override fun onQueryTextChange(newText: String?): Boolean {
                                // A null text becomes "", so clearing the field sets an empty
                                // filter.
                                viewModel.setFilterText(newText.orEmpty())
                                return true
                            }
                        })
                        // on all the _TextViews_ set the color so it respects the theme
                        findChildrenByClass(TextView::class.java).forEach {
                            it.setTextColor(R.attr.text_primary_primary.resolveInt(requireContext()))
                            it.setHintTextColor(R.attr.text_primary_primary.resolveInt(requireContext()))
                            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
                        }
                    }
                }

                // Returns false so selecting a menu item is not consumed here.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun bindUi() {
        setupViewState()

        // Enters state 5 before reloading; the spinner is cleared later by the state collector's
        // data branch or by handleError.
        binding.refreshLayout.setOnRefreshListener {
            viewState.setState(5)
            viewModel.reload()
        }

        binding.recyclerView.adapter = adapter
        // Below, the two decorations split LineViewHolder rows by adapter.isEndOfSubList: rows
        // that do not end a sub list get a divider, and rows that end one get a bottom shadow.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // remove any previous dividers
        binding.recyclerView.removeAllItemDecorations()
        // add ze divider for the start
        binding.recyclerView.addItemDecoration(
            SomeDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL, -1) { viewType, viewHolder, _ ->
                viewHolder is LineViewHolder && !adapter.isEndOfSubList(viewType)
            }
        )
        // add the shadow below the end of each sub list
        binding.recyclerView.addItemDecoration(
            BottomShadowDivider(requireContext()) { viewType, viewHolder, _ ->
                viewHolder is LineViewHolder && adapter.isEndOfSubList(viewType)
            }
        )
    }

    override fun bindVm() {
        // Each filter change is copied into the adapter, which is then told its list changed.
        viewModel.filterText.observe(viewLifecycleOwner) {
            adapter.filterText = it
            adapter.notifyListSetChanged()
        }
        // handle alerts first
        viewModel.disruptions
            .flowWithLifecycle(lifecycle)
            .onEach { disruptions ->
                if (disruptions is DisruptionsRepository.Result.Success) {
                    // Only Success results reach the adapter, and other results leave the previous
                    // disruptions in place; inactive alerts are dropped before storing, and the
                    // stored list also drives the app bar banner.
                    adapter.disruptions = disruptions.disruptions.filterActive().toMutableList()
                    adapter.notifyDataSetChanged()
                    refreshNetworkAlert(adapter.disruptions)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // then favourites
        viewModel.favourites
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { favourites ->
                adapter.favourites = ArrayList(favourites.lines)
                // favourites.lines is copied into a new ArrayList before it is handed to the
                // adapter.
                adapter.notifyListSetChanged()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // finally the viewstate
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when {
                    // Branch order sets precedence: an error wins over refreshing and refreshing
                    // wins over loading, so a state with both refreshing and an error shows the
                    // error panel. Data is applied only when none of the three is set.
                    state.error != null -> handleError(state.error)
                    state.refreshing -> viewState.setState(5)
                    state.isLoading -> viewState.setState(4)
                    else -> {
                        // Stops the pull spinner explicitly before the loaded data is applied.
                        binding.refreshLayout.isRefreshing = false
                        adapter.showFeedback = viewModel.shouldShowFeedback
                        adapter.operators = state.operators
                        adapter.items = state.lines as ArrayList<Line>
                        adapter.changes = state.changes

                        // An empty adapter item list selects state 6 (empty view); any other list
                        // selects state 1.
                        viewState.setState(
                            if (adapter.items.isEmpty())
                                6
                            else
                                1
                        )
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, which matches viewState living as long as
        // the fragment instance.
        viewState.disconnect()
    }

    private fun setupViewState() {
        // Keys here must match the numbers that bindUi, bindVm and handleError pass to setState.
        viewState.apply {
            // loading
            states[4] = viewState {
                // State 4 uses progressBar and toggles its visibility in its active and inactive
                // hooks.
                views { listOf(binding.progressBar) }
                whenActive { binding.progressBar.isVisible = true }
                whenInactive { binding.progressBar.isVisible = false }
            }
            // refreshing
            states[5] = viewState {
                // State 5 lists no views; it only switches the refresh spinner on and off.
                whenActive {
                    binding.refreshLayout.isRefreshing = true
                }
                whenInactive {
                    binding.refreshLayout.isRefreshing = false
                }
            }
            // loaded
            states[1] = viewState {
                views {
                    listOf(binding.refreshLayout)
                }
            }
            // empty
            states[6] = viewState {
                views {
                    listOf(binding.emptyView)
                }
            }
            // error
            states[2] = viewState {
                views {
                    listOf(binding.errorState.root)
                }
            }
            // Starts in state 4 so the progress bar shows until the state flow emits.
            setState(
                4
            )
        }
    }

    private fun handleError(throwable: LinesListViewModel.ViewError) {
        // Shows the error panel and stops the spinner before filling in the title.
        viewState.setState(2)
        binding.refreshLayout.isRefreshing = false
        // Title choice: a ClientError with a message shows that message, a ClientError without one
        // shows the generic server error string, and any other error shows the unknown error
        // string.
        val clientError = throwable.error as? ApiResponse.ClientError
        binding.errorState.errorTitle.text =
            if (clientError != null)
                clientError.error ?: str(R.string.Error_Generic_Server_Error)
            else
                str(R.string.unknown_error)
        // setOnClickListener replaces the previous listener, so repeated errors do not stack
        // reload calls; a retry shows the progress bar (state 4), not the spinner.
        binding.errorState.errorRetry.setOnClickListener {
            viewState.setState(4)
            viewModel.reload()
        }
    }

    private fun refreshNetworkAlert(alerts: List<DisruptionAlert>) {
        // Hosts that are not a BaseActivity get no banner.
        val activity = requireActivity() as? BaseActivity ?: return
        // reuse the alert view if it was already added
        val alertView = activity.appbarLayout.findViewById<View>(R.id.alert_container)
            ?: activity.appbarLayout.inflate<View>(R.layout.include_disruption_alert, false).also {
                // The banner is inflated without attaching and then added by hand, once; later
                // calls find it by R.id.alert_container. It is hidden on each call and shown again
                // only when operator alerts remain.
                activity.appbarLayout.addView(it)
            }
        // hide alerts on every refresh
        alertView.setVisible(false)
        // keep the active alerts that affect operators
        val operatorAlerts = alerts.filter { it.embeds.operators.isNotEmpty() }.filterActive() as ArrayList<DisruptionAlert>
        // only bother if we have some
        if (operatorAlerts.isNotEmpty()) {
            // show the view for good
            alertView.isVisible = true
            // set the title
            alertView.findViewById<TextView>(R.id.alert_details_text).text =
                if (operatorAlerts.size == 1)
                    // One operator alert shows its own header; with three alerts, for example, the
                    // shared multiple-alerts string is shown instead.
                    operatorAlerts.first().header
                else
                    str(R.string.alerts_multiple_network)

            // Tapping the banner opens every operator alert from this refresh, not only the first.
            alertView.onClick {
                it.context.showDisruptionAlerts(operatorAlerts)
            }
        }
    }
}
