/*
 * Shows one network change by watching the lines list's shared state. Once that state holds lines
 * and changes but no selected change, it asks the view model to select the change named in the
 * fragment arguments, and a later state carries it as a change plus the lines it affects. Until
 * then a progress bar or the error layout is shown. After that the scroll container gets the
 * title, the text, an optional start date and one service row per affected line.
 */
package com.fensanix.features.lines.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel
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
 * One network change of a line, opened from the lines list with the "line_id" and "change_id"
 * extras (see LinesUiModule.createNetworkChangeIntent): its title, from when it applies, its text
 * and the lines it changes.
 */
class NetworkChangeDetailFragment : BaseFragment() {

    /**
     * Must be set through injector before viewModel is first read, because the view-model factory
     * lambda wraps it and a lateinit read before that throws.
     */
    @Inject
    internal lateinit var viewModelFactory: LinesListViewModel.Factory

    override val injector: (Context) -> Unit = { mooseComponent(it).linesComponent().inject(this) }

    override val binding: FragmentNetworkchangeDetailBinding by FragmentViewBindingPropertyDelegate(this, FragmentNetworkchangeDetailBinding::inflate)

    /**
     * Shared with the lines list, whose loaded lines and changes the change is looked up in.
     */
    private val viewModel: LinesListViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    /**
     * The collection runs only while the view lifecycle is at least STARTED, which is the default
     * for flowWithLifecycle, and it ends with the view's lifecycle scope.
     */
    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                val single = state.single?.networkChanges
                // The change can only be found once the lines and their changes have loaded.
                if (single == null && state.lines.isNotEmpty() && state.changes.isNotEmpty()) {
                    // If either extra is missing, nothing gets selected, so the progress bar stays
                    // up unless the state carries an error.
                    val lineId = arguments?.getString("line_id")
                    val changeId = arguments?.getString("change_id")
                    if (lineId != null && changeId != null) viewModel.viewNetworkChange(lineId, changeId)
                }
                // These three visibilities exclude each other: progress while waiting with no
                // error, the error layout while waiting with an error, and content once the change
                // is present.
                binding.progressBar.setVisible(single == null && state.error == null)
                binding.errorState.root.setVisible(single == null && state.error != null)
                binding.scrollContainer.setVisible(single != null)
                // Returning here keeps the code below from touching an absent change.
                single ?: return@onEach

                val (change, lines) = single
                binding.title.text = change.title
                binding.detail.text = change.description
                // An absent date, or one that LocalDate.parse rejects, becomes null through
                // runCatching, which hides the date line instead of throwing.
                val effective = change.effectiveDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                binding.date.text = effective?.let { "${str(R.string.line_networkchange_starts)} ${it.asDateDisplay()}" }
                binding.date.setVisible(effective != null)

                // Every new state rebuilds the rows, so without this clear a second emission would
                // add a duplicate row for each line.
                binding.serviceEmbedContainer.removeAllViews()
                lines.forEach { line ->
                    ListServiceItemBinding.inflate(binding.serviceEmbedContainer.layoutInflater, binding.serviceEmbedContainer, true).apply {
                        // Each row holds only its own line, with the alert icon, description and
                        // alert area hidden, so it reads as a plain reference to the line.
                        this.line.showAlertIcon = false
                        this.line.lines = arrayListOf(line)
                        name.text = line.description
                        // Uses the operator field when no operator name is set.
                        operator.text = line.operatorName ?: line.operator
                        description.setVisible(false)
                        alertContainer.setVisible(false)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
