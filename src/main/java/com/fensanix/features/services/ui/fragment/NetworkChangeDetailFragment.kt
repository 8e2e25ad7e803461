/*
 * Shows one network change, loaded through the shared services view model from the href in the
 * fragment's arguments. bindVm starts a load only when the view model holds no change yet. It then
 * renders every state while the view is at least started: a spinner while loading, an error panel
 * with retry, or the change itself. Showing a change also relabels the hosting ServicesActivity as
 * a page below the root.
 */
package com.fensanix.features.services.ui.fragment

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentNetworkchangeDetailBinding
import com.fensanix.moose.databinding.ListServiceItemBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate

/**
 * One network change of the services list: its title, from when it applies, its text and the lines
 * it changes. The change is found by its self link, given as [ARG_CHANGE].
 */
class NetworkChangeDetailFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ServicesViewModel.Factory

    override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }

    override val binding: FragmentNetworkchangeDetailBinding by FragmentViewBindingPropertyDelegate(this, FragmentNetworkchangeDetailBinding::inflate)

    /**
     * viewModels scopes it to this fragment, so it survives a rebuilt view for as long as the
     * fragment lives.
     */
    private val viewModel: ServicesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, arguments) }

    override fun bindUi() {
        binding.errorState.errorRetry.setOnClickListener { load() }
    }

    override fun bindVm() {
        // A change that is already held, as when the view is rebuilt, is shown again without a new
        // request.
        if (viewModel.viewState.viewChange == null) load()

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.progressBar.setVisible(state.loading)
                // Loading wins: while a load runs, neither the error panel nor the content shows,
                // even if both are set.
                binding.errorState.root.setVisible(state.error != null && !state.loading)
                binding.scrollContainer.setVisible(state.viewChange != null && !state.loading)
                // A client error shows the server's message, or generic server text when there is
                // none; a network error and any other error each get their own fixed text.
                state.error?.let { error ->
                    binding.errorState.errorTitle.text = when (error.error) {
                        is ApiResponse.ClientError -> error.error.error ?: str(R.string.Error_Generic_Server_Error)
                        is ApiResponse.NetworkError -> str(R.string.generic_network_error)
                        else -> str(R.string.unknown_error)
                    }
                }
                state.viewChange?.change?.let { show(it) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun load() {
        // Without the href argument nothing loads, and retry does nothing either.
        arguments?.getString(ARG_CHANGE)?.let { viewModel.viewNetworkChange(it) }
    }

    private fun show(change: JNetworkChange) = with(binding) {
        title.text = change.title
        detail.text = change.description
        // effectiveDate is an ISO date; one that does not parse leaves the date out.
        val effective = change.effectiveDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        date.text = effective?.let { "${str(R.string.line_networkchange_starts)} ${it.asDateDisplay()}" }
        date.setVisible(effective != null)

        // Cleared first, so showing the change again does not stack a second set of line rows.
        serviceEmbedContainer.removeAllViews()
        change.line.forEach { line ->
            ListServiceItemBinding.inflate(serviceEmbedContainer.layoutInflater, serviceEmbedContainer, true).apply {
                // Each affected line reuses the services row layout, with only its line badge and
                // name visible.
                this.line.showAlertIcon = false
                this.line.legacyLines = arrayListOf(line)
                name.text = line.title
                description.setVisible(false)
                operator.setVisible(false)
                alertContainer.setVisible(false)
            }
        }
        (activity as? ServicesActivity)?.let {
            // Marks the activity as off the root page and gives it the network change title; any
            // other host is left alone.
            it.isRoot = false
            it.title = str(R.string.networkchange_title)
        }
    }

    companion object {
        const val ARG_CHANGE = "change_href"
    }
}
