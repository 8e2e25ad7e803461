/*
 * Builds a screen of preference sections from a view model's state. The view model is created
 * lazily from the injected factory, so injection must finish before bindUi first touches it and
 * starts loading. bindVm shows a spinner while loading. On Loaded, it rebuilds the container with
 * one section per provider. A change to any item goes to its provider and is then saved through
 * the view model.
 */
package com.fensanix.features.preferences.ui.activity

import android.content.Context
import androidx.activity.viewModels
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.hideIf
import com.fensanix.framework.util.setVisible
import com.fensanix.user.databinding.ActivityUserPreferencesBinding
import com.fensanix.user.databinding.StubPreferenceBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject

class PreferencesActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: PreferencesViewModel.Factory

    /**
     * Lazy delegate, so it is only built on first access; viewModelFactory must already be
     * injected by then or the lateinit read throws.
     */
    private val viewModel: PreferencesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding: ActivityUserPreferencesBinding by ViewBindingPropertyDelegate(this, ActivityUserPreferencesBinding::inflate)
    override val injector: (Context) -> Unit = {
        userComponent().preferencesComponent().inject(this)
    }

    override fun bindUi() {
        displayUp = true
        viewModel.initialise()
    }

    override fun bindVm() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is PreferencesViewModel.ViewState.Loading -> {
                    binding.progress.setVisible(true)
                    binding.preferenceContainer.setVisible(false)
                }
                is PreferencesViewModel.ViewState.Loaded -> {
                    val providers = state.preferences
                    // Clears earlier sections so that each Loaded emission replaces the list
                    // instead of appending duplicate sections.
                    binding.preferenceContainer.removeAllViews()
                    providers.forEach { provider ->
                        val stubBinding = StubPreferenceBinding.inflate(
                            layoutInflater,
                            binding.preferenceContainer,
                            false
                        )
                        stubBinding.settingsHeader.text = provider.title
                        // A provider with an empty title still shows its items, just without a
                        // header.
                        stubBinding.settingsHeader.hideIf { it.text.isEmpty() }

                        // An item whose inflate returns null adds no view, so a provider whose
                        // items all return null leaves its section out.
                        provider.items.forEach { item ->
                            item.inflate(stubBinding.container) { selected ->
                                provider.onPreferenceChanged(this, item.id, selected)
                                // Runs after the provider has handled the change, so the saved
                                // item follows the provider's own reaction.
                                viewModel.save(provider, item)
                            }?.also {
                                stubBinding.container.addView(it)
                            }
                        }
                        // Only show sections that produced at least one preference view
                        if (stubBinding.container.childCount != 0) {
                            binding.preferenceContainer.addView(stubBinding.root)
                        }
                    }
                    // The spinner is hidden only after every section has been added.
                    binding.progress.setVisible(false)
                    binding.preferenceContainer.setVisible(true)
                }
                else -> Unit
            }
        }
    }
}
