/*
 * Shows disruptions for a chosen date and switches between loading, empty, content, error and
 * pull-to-refresh view states. From init, the view model's disruptions flow is collected, and each
 * result fills the adapter and picks a state; an error also sets the error title, the retry
 * handler and a snackbar. bindUi registers the states, sets up the list, the feedback prompt and
 * the date picker, then starts in the loading state. bindVm watches the selected date, hands it to
 * the adapter and picks empty or content again. Retry and pull-to-refresh both set a waiting state
 * and call reload(true).
 */
package com.fensanix.features.disruptions.ui.fragment

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.viewState
import com.fensanix.framework.util.views
import com.fensanix.framework.util.whenActive
import com.fensanix.framework.util.whenInactive
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityDisruptionsBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.DateTimeSelectDialog
import com.fensanix.moose.util.MooseTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisruptionsListFragment : BaseFragment() {

    /**
     * Set by the injector lambda; it must run before the viewModel delegate is first read, because
     * the delegate's factory uses this field.
     */
    @Inject internal lateinit var viewModelFactory: DisruptionsListViewModel.Factory

    private val viewModel: DisruptionsListViewModel by viewModels {
        // Built from the injected factory, this fragment and its arguments.
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    //region Views
    override val binding: ActivityDisruptionsBinding by FragmentViewBindingPropertyDelegate(this, ActivityDisruptionsBinding::inflate)
    internal val adapter = DisruptionsAdapter()
    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    internal val viewStates: ViewStateDelegate by lazy { ViewStateDelegate(requireContext()) }
    //endregion

    override val injector: (Context) -> Unit = {
        mooseComponent(it)
            .disruptionsComponent()
            .inject(this)
    }

    // Collects disruption results from creation onwards, only while the lifecycle is started
    init {
        // Starting here in init means the collector exists before bindUi runs. flowWithLifecycle
        // pauses it while the lifecycle is below started and resumes it with new results.
        lifecycleScope.launchWhenCreated {
            viewModel.disruptions
                .flowWithLifecycle(lifecycle)
                .onEach { result ->
                    when (result) {
                        is DisruptionsRepository.Result.Success -> {
                            // The adapter receives a mutable copy of the result list.
                            val items = result.disruptions.toMutableList()
                            adapter.setItems(items)
                            // A successful result leaves LOAD or RELOAD. An empty list shows the
                            // empty state, not an empty recycler.
                            viewStates.state = when {
                                items.isEmpty() -> VIEW_STATE_EMPTY
                                else -> VIEW_STATE_CONTENT
                            }
                        }
                        is DisruptionsRepository.Result.Error -> {
                            viewStates.state = VIEW_STATE_ERROR

                            // A client error shows its own message, or the generic server text if
                            // that message is null. Any other error type shows the unknown-error
                            // text.
                            binding.errorState.errorTitle.text = when (result.error) {
                                is ApiResponse.ClientError -> result.error.error
                                    ?: str(R.string.Error_Generic_Server_Error)
                                else -> str(R.string.unknown_error)
                            }

                            // The listener is replaced on each error, so only the latest one is
                            // active. Retry shows the full loader rather than the refresh spinner.
                            binding.errorState.errorRetry.setOnClickListener {
                                viewStates.state = VIEW_STATE_LOAD
                                viewModel.reload(true)
                            }

                            // Queued as well as the inline error view, so the message still shows
                            // as a snackbar.
                            SnackbarUtils.queueSnackbar(
                                snackbar,
                                result.error?.error ?: str(R.string.Error_Generic_Server_Error),
                                SnackbarUtils.Style.Error
                            )
                        }
                    }
                }
                .launchIn(this)
        }
    }

    //region Setup
    override fun bindUi() {
        // setupViewState must run first: it sets the state to LOAD, and the result collector and
        // date observer switch from there.
        setupViewState()
        setupDisruptionsList()
        setupUi()
        setupFilter()
    }

    private fun setupViewState() {
        // Only LOAD and RELOAD have active and inactive hooks. The other states list only their
        // views.
        viewStates.states[VIEW_STATE_LOAD] = viewState {
            views {
                listOf(binding.progress)
            }
            whenActive {
                binding.progress.setVisible(true)
            }
            whenInactive {
                binding.progress.setVisible(false)
            }
        }

        viewStates.states[VIEW_STATE_EMPTY] = viewState {
            views {
                listOf(binding.empty, binding.emptyTitle, binding.graphic)
            }
        }

        viewStates.states[VIEW_STATE_CONTENT] = viewState {
            views {
                listOf(binding.dateSelectContainer, binding.recycler, binding.dateSelect)
            }
        }

        viewStates.states[VIEW_STATE_ERROR] = viewState {
            views {
                listOf(
                    binding.errorState.root,
                    binding.errorState.emptyGraphic,
                    binding.errorState.errorTitle,
                    binding.errorState.errorRetry
                )
            }
        }

        // No views are listed; this state only drives the swipe spinner, and its inactive hook
        // stops the spinner when a result sets another state.
        viewStates.states[VIEW_STATE_RELOAD] = viewState {
            whenActive {
                binding.refreshLayout.isRefreshing = true
            }
            whenInactive {
                binding.refreshLayout.isRefreshing = false
            }
        }

        // The first state is LOAD. bindVm checks for it so that a date emitted before any result
        // does not show empty or content early.
        viewStates.state = VIEW_STATE_LOAD
    }

    private fun setupDisruptionsList() {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Cleared first so that binding the view again does not stack a second set of dividers.
        binding.recycler.removeAllItemDecorations()
        // The predicate returns true for every position, so each item gets a divider and a bottom
        // shadow.
        binding.recycler.addItemDecoration(SomeDividerItemDecoration(requireContext(), RecyclerView.VERTICAL) { _, _, _ ->
            true
        })

        binding.recycler.addItemDecoration(BottomShadowDivider(requireContext()) { _, _, _ ->
            true
        })

        // Shows RELOAD rather than LOAD, so the list stays in place while the spinner runs.
        binding.refreshLayout.setOnRefreshListener {
            viewStates.state = VIEW_STATE_RELOAD
            viewModel.reload(true)
        }
    }

    private fun setupUi() {
        binding.disruptionsFeedbackContainer.setOnClickListener {
            MooseTracker.tappedFeedbackPrompt(it.context)
            FeedbackUtils.openFeedbackForm(it.context, "DisruptionsActivity")
        }
    }

    private fun setupFilter() {
        binding.dateSelect.setOnClickListener {
            // The dialog opens on the current selected date. Its second callback argument is
            // ignored; only the picked date goes to the view model.
            DateTimeSelectDialog(it.context, null, viewModel.selectedDate.value) { date, _ ->
                viewModel.setSelectedDate(date)
            }.show()
        }

        binding.dateSelectIcon.setImageDrawable(
            requireContext().getDrawable(
                R.drawable.ic_timetable_calendar,
                resolveColor(R.attr.accent_primary, requireContext())
            )
        )
    }
    //endregion

    //region Data
    override fun bindVm() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment itself lives on.
        viewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            adapter.setActiveDate(date = date)
            binding.dateSelectDate.text = date.asAbsoluteDisplay()

            // While LOAD is showing, the loader stays until the first result arrives. After that,
            // a date change picks empty or content again from the adapter's isEmpty().
            if (viewStates.state != VIEW_STATE_LOAD) {
                viewStates.state = when {
                    adapter.isEmpty() -> VIEW_STATE_EMPTY
                    else -> VIEW_STATE_CONTENT
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy() to release the delegate along with the fragment.
        viewStates.disconnect()
    }
    //endregion

    companion object {
        /**
         * These values are only keys into viewStates.states and the state field. They must stay
         * distinct; their order has no meaning.
         */
        const val VIEW_STATE_LOAD = 4
        const val VIEW_STATE_EMPTY = 6
        const val VIEW_STATE_CONTENT = 1
        const val VIEW_STATE_ERROR = 2
        const val VIEW_STATE_RELOAD = 5
    }
}
