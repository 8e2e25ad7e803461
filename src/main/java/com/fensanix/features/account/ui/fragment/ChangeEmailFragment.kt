/*
 * Collects an email and a password and asks the shared AccountViewModel to change the email,
 * showing field errors from its action flow. Like the other account fragments, it is injected by
 * the account subcomponent and takes its view model from the activity scope, so it shares state
 * with them.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentChangeEmailBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Changes the account's email, confirmed with the password.
 */
class ChangeEmailFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    private val viewModel: AccountViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentChangeEmailBinding by FragmentViewBindingPropertyDelegate(this, FragmentChangeEmailBinding::inflate)

    override val injector: (Context) -> Unit = {
        requireActivity().userComponent().accountComponent().inject(this)
    }

    override fun bindVm() {
        // Only EmailError and PasswordError are handled here; every other action is ignored by
        // this fragment.
        viewModel.action.flowWithLifecycle(lifecycle).onEach {
            // Empty input gets the prompt text, and any other validation result gets the format or
            // length message; for example, a blank password shows password_empty_message.
            when (it) {
                is AccountViewModel.ViewAction.EmailError -> binding.username.showError(
                    if (it.error == UserRepository.Validation.Empty) str(R.string.email_tip) else str(R.string.email_message)
                )
                is AccountViewModel.ViewAction.PasswordError -> binding.password.showError(
                    if (it.error == UserRepository.Validation.Empty) str(R.string.password_empty_message) else str(R.string.password_length_message)
                )
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.account_update_email))
        binding.actionSave.setOnClickListener {
            // Old errors are cleared before each request, so only the errors of this attempt stay
            // shown.
            binding.username.showError(null)
            binding.password.showError(null)
            // Tracked on every tap, before the view model validates the input.
            UserTracker.updateEmailRequested(baseActivity)
            // Passes the raw field text, untrimmed.
            viewModel.changeEmail(
                binding.username.editText.text.toString(),
                binding.password.editText.text.toString()
            )
        }
    }
}
