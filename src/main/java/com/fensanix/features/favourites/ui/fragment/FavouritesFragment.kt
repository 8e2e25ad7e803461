/*
 * Shows the user's favourite stops, saved journeys and timetable lines in one list, and switches
 * between loading, content, empty and error views. onActivityCreated registers each view with a
 * ViewStateDelegate, with a query deciding when it applies. bindUi wires the adapter's delete
 * callback, the list decorations and the widget prompt. bindVm collects the view model's state
 * while the view lifecycle is at least started, then fills the adapter and either renders an error
 * or refreshes the view state. Deleting a row unfavourites it through the view model and queues a
 * success snackbar.
 */
package com.fensanix.features.favourites.ui.fragment

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.api.Stop
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.onClick
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentFavouritesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class FavouritesFragment : BaseFragment() {

    /**
     * Decides whether the widget prompt may appear, and records when the user dismisses it.
     */
    @Inject lateinit var promptsPreferences: PromptPreferences
    /**
     * Read only to swap the empty-state body text for logged-out users.
     */
    @Inject lateinit var userRepository: UserRepository

    /**
     * Wrapped in a StateViewModelFactory when the view model is first requested.
     */
    @Inject internal lateinit var viewModelFactory: FavouritesViewModel.Factory

    override val injector: (Context) -> Unit = {
        it.mooseComponent().favouritesComponent().inject(this)
    }

    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentFavouritesBinding::inflate)

    /**
     * Created lazily on first access, so injection has to run before bindVm or bindUi touch it.
     */
    private val viewModel: FavouritesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val viewDelegate: ViewStateDelegate by lazy { ViewStateDelegate(requireActivity()) }

    /**
     * Belongs to the fragment rather than the view, so items loaded earlier remain after the view
     * is recreated.
     */
    private var adapter: FavouritesAdapter = FavouritesAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // View state ids: 1 content, 2 error, 4 loading, 6 empty
        viewDelegate.addViewStateViewsWithQuery(
            6, arrayListOf(binding.empty),
            { adapter.isEmpty && !viewModel.viewState.isLoading }
        )
        // The loading query reads the view model's current state on each evaluation, not a
        // captured value.
        viewDelegate.addViewStateViewsWithQuery(
            4, arrayListOf(binding.progressBar),
            { viewModel.viewState.isLoading }
        )
        // Content shows as soon as the adapter holds at least one item of any kind.
        viewDelegate.addViewStateViewsWithQuery(
            1, arrayListOf(binding.recycler),
            { !adapter.isEmpty }
        )
        // The error view has no query, so it appears only through an explicit setState(2) in
        // renderError.
        viewDelegate.addViewStateViewsWithQuery(
            2, arrayListOf(binding.errorState.root)
        )
        // Starts in the loading state until the first emitted state arrives.
        viewDelegate.setState(4)
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.isLoading) {
                    // The early return leaves the adapter's previous items untouched while
                    // loading.
                    viewDelegate.setState(4)
                    return@onEach
                }
                // The adapter is filled before the error check so that the ServerError branch of
                // renderError tests isEmpty against the latest data.
                adapter.setTimetableItems(state.timetables)
                adapter.setStopItems(state.stops)
                adapter.setJourneyItems(state.journeys)

                if (state.error != null) {
                    renderError(state.error)
                    return@onEach
                }

                refreshUiState()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Disconnects the delegate once the fragment itself is destroyed, not merely its view. Because
     * the delegate is lazy, this access creates it if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewDelegate.disconnect()
    }

    override fun bindUi() {
        if (!userRepository.isLoggedIn) {
            binding.emptyBody.text = str(R.string.fav_quick_access_logged_out)
        }

        // Each branch calls the unfavourite overload for its item type. Unknown item types map to
        // -1, which suppresses the snackbar.
        adapter.setOnDeleteListener { _, item ->
            val deletedMessage = when (item) {
                is Stop -> {
                    viewModel.unfavourite(item)
                    R.string.fav_stop_deleted
                }
                is SavedJourney -> {
                    viewModel.unfavourite(item)
                    R.string.fav_journey_deleted
                }
                is Line -> {
                    viewModel.unfavourite(item)
                    R.string.fav_timetable_deleted
                }
                else -> -1
            }

            if (deletedMessage != -1) {
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    str(deletedMessage),
                    SnackbarUtils.Style.Success
                )
            }
        }
        binding.recycler.adapter = this.adapter
        binding.recycler.layoutManager = LinearLayoutManager(context)

        // Clears existing decorations first so that running bindUi again does not stack a second
        // set of dividers and shadows.
        binding.recycler.removeAllItemDecorations()
        binding.recycler.addItemDecoration(
            SomeDividerItemDecoration(
                requireContext(),
                1,
                showDivider = { _, _, _ -> true }
            )
        )
        binding.recycler.addItemDecoration(BottomShadowDivider(requireContext()) { _, _, _ -> true })

        // The prompt is decided once here, from whatever the adapter holds at bind time.
        setUpWidgetPrompt()
        refreshUiState()
    }

    /**
     * Used both after data arrives and from bindUi. The no-argument setState comes after the
     * adapter is filled, and it also re-attaches the three navigation click listeners.
     */
    private fun refreshUiState() {
        if (!isReady()) return
        viewDelegate.setState()

        binding.stops.onClick {
            it.context.startActivity(it.context.mooseComponent().exploreUiModule().createStopsIntent(it.context))
        }
        binding.timetables.onClick {
            it.context.startActivity(it.context.mooseComponent().linesUiModule().createRootIntent(it.context))
        }
        // Resolves the component from the fragment instead of the clicked view's context, as the
        // other two buttons do.
        binding.journeys.setOnClickListener {
            val module = (this@FavouritesFragment).mooseComponent().journeyPlannerUiModule()
            (it as Button).context.startActivity(module.createJourneyPlannerIntent(it.context))
        }
    }

    private fun setUpWidgetPrompt() {
        if (!isReady()) return

        val context = requireContext()

        // The prompt is hidden whenever the launcher supports pinning widgets
        if(Build.VERSION.SDK_INT >= 26) {
            // isRequestPinAppWidgetSupported is only available from API 26. Below that the check
            // is skipped and the preference alone decides.
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
                binding.widgetPromptContainer.visibility = View.GONE
                return
            }
        }

        // Shown only when the list is empty and the user has not yet dismissed the prompt.
        if(adapter.isEmpty && promptsPreferences.shouldShowFavouritesWidgetPrompt) {
            // Dismissal hides the container and persists the choice, so later binds take the else
            // branch.
            binding.gotItButton.setOnClickListener {
                binding.widgetPromptContainer.visibility = View.GONE
                promptsPreferences.favouritesWidgetPromptHidden()
                MooseTracker.dismissedFavouriteWidgetPrompt(it.context)
            }

            MooseTracker.showedFavouriteWidgetPrompt(context)
            binding.widgetPromptContainer.visibility = View.VISIBLE
        } else {
            binding.widgetPromptContainer.visibility = View.GONE
        }
    }

    /**
     * A network error always switches to the full-screen error and also queues a retry snackbar,
     * even when items are listed. Both retry actions call viewModel.refresh.
     */
    private fun renderError(error: ApiResponse.Error) {
        when (error) {
            is ApiResponse.NetworkError -> {
                viewDelegate.setState(2)
                binding.errorState.errorTitle.text = str(R.string.generic_network_error)
                binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    R.string.generic_network_error,
                    R.string.common_retry,
                    { viewModel.refresh() },
                    SnackbarUtils.Style.Error
                )
            }
            is ApiResponse.ServerError -> {
                // A server error replaces the screen only when there is nothing to show. Otherwise
                // the list stays visible and the message, or a generic one when it is null, goes
                // into a retry snackbar.
                if (adapter.isEmpty) {
                    viewDelegate.setState(2)
                    binding.errorState.errorTitle.text = error.error ?: str(R.string.Error_Generic_Server_Error)
                    binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }
                } else {
                    refreshUiState()
                    SnackbarUtils.queueSnackbar(
                        snackbar,
                        error.error ?: str(R.string.Error_Generic_Server_Error),
                        str(R.string.common_retry),
                        { viewModel.refresh() },
                        SnackbarUtils.Style.Error
                    )
                }
            }
        }
    }
}
