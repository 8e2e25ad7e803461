/*
 * Shows a screen listing permits, driven by a view model that emits view states and one-off
 * actions. The view model is built lazily from the injected factory, so the injector must set that
 * factory before the view model is first read. The init block collects state and action flows and
 * maps them onto the loading indicator, error view, empty prompt and list. bindUi prepares the
 * list and starts in the same loading layout. The single adapter is attached in bindUi and
 * refilled on each success state.
 */
package com.fensanix.features.permits.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.features.permits.ui.adapter.PermitsAdapter
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityPermitsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PermitsActivity : BaseActivity() {
    @Inject
    internal lateinit var viewModelFactory: PermitsViewModel.Factory

    /**
     * Fills viewModelFactory; reading viewModel before this runs would fail on the uninitialized
     * lateinit field.
     */
    override val injector: (context: Context) -> Unit = {
        puffinComponent().permitsComponent().inject(this)
    }

    override val binding: ActivityPermitsBinding by ViewBindingPropertyDelegate(this, ActivityPermitsBinding::inflate)

    private val viewModel: PermitsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    private val adapter = PermitsAdapter()

    init {
        // Both collectors are launched in this coroutine's scope once the lifecycle reaches
        // CREATED, and flowWithLifecycle pauses them while the activity is below STARTED.
        lifecycleScope.launchWhenCreated {
            viewModel.state
                .flowWithLifecycle(lifecycle)
                .onEach { state ->
                    binding.loadingIndicator.setVisible(false)
                    when (state) {
                        is PermitsViewModel.ViewState.Loading -> {
                            binding.loadingIndicator.setVisible(true)
                            binding.noPermitsPrompt.setVisible(false)
                            binding.errorState.root.setVisible(false)
                            binding.permits.setVisible(false)
                        }
                        is PermitsViewModel.ViewState.Error -> {
                            binding.errorState.root.setVisible(true)
                            binding.permits.setVisible(false)
                            binding.noPermitsPrompt.setVisible(false)
                            // A null server message falls back to the generic server error text.
                            binding.errorState.errorTitle.text = state.error.error ?: str(R.string.Error_Generic_Server_Error)
                            // The listener is set again on every Error state, and each tap asks
                            // the view model to reload.
                            binding.errorState.errorRetry.setOnClickListener { viewModel.refresh() }
                        }
                        is PermitsViewModel.ViewState.Success -> {
                            binding.errorState.root.setVisible(false)
                            // An empty list hides the list and shows the prompt instead, for
                            // example zero permits gives prompt visible and list gone.
                            binding.permits.setVisible(state.permits.isNotEmpty())
                            binding.noPermitsPrompt.setVisible(state.permits.isEmpty())
                            adapter.setItems(state.permits)
                        }
                    }
                }.launchIn(this)

            viewModel.action
                .flowWithLifecycle(lifecycle)
                .onEach { action ->
                    when (action) {
                        is PermitsViewModel.ViewAction.ApiError -> {
                            val errorMessage = action.error.error
                                ?: str(R.string.Error_Generic_Server_Error)
                            // A network error always shows the generic network message, even if it
                            // carries its own text; other errors use the message chosen above.
                            val genericText = when (action.error) {
                                is ApiResponse.NetworkError -> str(R.string.generic_network_error)
                                else -> errorMessage
                            }

                            // Actions are shown as error-styled snackbars through the shared
                            // queue, not in the layout.
                            SnackbarUtils.queueSnackbar(snackbar, genericText, SnackbarUtils.Style.Error)
                        }
                    }
                }.launchIn(this)
        }
    }

    override fun onResume() {
        super.onResume()

        PuffinTracker.currentPage(this)
    }

    override fun bindUi() {
        displayUp = true

        binding.permits.layoutManager =
                LinearLayoutManager(this)
        // Clearing first keeps dividers from stacking if bindUi runs more than once on the same
        // list.
        binding.permits.removeAllItemDecorations()
        binding.permits.addItemDecoration(SomeDividerItemDecoration(this, showLastDivider = false))
        binding.permits.addItemDecoration(
            BottomShadowDivider(
                this
            )
        )
        binding.permits.adapter = adapter

        // Starts in the same layout the Loading state produces until the first state arrives.
        binding.loadingIndicator.setVisible(true)
        binding.noPermitsPrompt.setVisible(false)
        binding.errorState.root.setVisible(false)
        binding.permits.setVisible(false)
    }
}
