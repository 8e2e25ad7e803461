/*
 * Runs the password reset screen. It reads and drives an AccountViewModel shared with the host
 * activity. State updates fill the username field from the current user. One-off actions show
 * validation errors on the field itself, and API failures appear as an error snackbar. Tapping the
 * button or pressing keyboard "done" logs the tap and sends the field's text to performRecovery.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityPasswordRecoveryBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PasswordResetFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    /**
     * Scoped to the activity, so other fragments in that activity get this same instance. The
     * factory reads viewModelFactory, so the injector must have run before this property is first
     * read, or the lateinit field throws.
     */
    private val viewModel: AccountViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: ActivityPasswordRecoveryBinding by FragmentViewBindingPropertyDelegate(
        this,
        ActivityPasswordRecoveryBinding::inflate
    )

    /**
     * Fills viewModelFactory through the activity's user component, then its account subcomponent.
     */
    override val injector: (Context) -> Unit = {
        requireActivity().userComponent()
            .accountComponent()
            .inject(this)
    }

    override fun bindVm() {
        // Collection runs only while the fragment is at least STARTED, and stops with the view
        // lifecycle.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                val user = state.user ?: return@onEach
                // Runs on every state emission that has a user, so it overwrites anything typed
                // since the last one.
                binding.username.editText.setText(user.username)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Any other action is ignored on this screen.
                when (it) {
                    is AccountViewModel.ViewAction.EmailError -> renderUiError(it.error)
                    is AccountViewModel.ViewAction.ApiError -> {
                        // Uses the generic server message when the error, or its message, is null.
                        val error = it.error?.error ?: R.string.Error_Generic_Server_Error.str()
                        SnackbarUtils.queueSnackbar(snackbar, error, SnackbarUtils.Style.Error)
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(R.string.user_password_reset.str())

        binding.resetPasswordButton.setOnClickListener {
            UserTracker.tappedPasswordReset(baseActivity)
            viewModel.performRecovery(binding.username.editText.text.toString())
        }

        // Pressing "done" on the keyboard submits the reset request
        binding.username.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Goes through the button's click listener, so tracking and the request happen
                // exactly as on a tap.
                binding.resetPasswordButton.performClick()
                return@setOnEditorActionListener true
            } else {
                // Returning false lets the default handling run for other IME actions.
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Invalid moves the cursor to the end before opening the keyboard, while Empty only opens it.
     * Any other result clears the field's error with null.
     */
    private fun renderUiError(error: UserRepository.Validation) {
        when (error) {
            UserRepository.Validation.Invalid -> with(binding) {
                username.showError(getString(R.string.email_message))
                username.editText.selectEnd()
                username.editText.showKeyboard()
            }
            UserRepository.Validation.Empty -> with(binding) {
                username.showError(getString(R.string.user_password_reset_title))
                username.editText.showKeyboard()
            }
            else -> binding.username.showError(null)
        }
    }
}
