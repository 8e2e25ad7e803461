/*
 * Lets a user ask for a password reset by entering a username, as part of the login flow. bindUi
 * fills the field and wires the button and the keyboard action to the shared view model's
 * performRecovery, while bindVm turns each emitted state into UI changes. The view model is scoped
 * to the host activity, so its state is shared with other fragments of that activity rather than
 * owned by this one. Injection through the injector has to happen before viewModel is first read,
 * because its factory wraps the injected viewModelFactory.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ErrorType
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ViewState.PasswordRequested
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ViewState.RequestError
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ViewState.ValidationError
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityPasswordRecoveryBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject

@Deprecated("Login feature should be merged with account management")
class PasswordRecoveryFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * activityViewModels keeps one instance per activity, and this factory lambda only runs on
     * first access, after viewModelFactory has been injected.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: ActivityPasswordRecoveryBinding by FragmentViewBindingPropertyDelegate(
        this,
        ActivityPasswordRecoveryBinding::inflate,
    )

    override val injector: Context.() -> Unit = {
        requireActivity().userComponent().loginComponent().inject(this@PasswordRecoveryFragment)
    }

    override fun onResume() {
        super.onResume()
        baseActivity.title = str(R.string.user_password_reset)
        UserTracker.currentPage(baseActivity)
    }

    override fun bindUi() = binding.run {
        // The username passed in arguments is applied once and then removed, so a later bindUi
        // call with the same arguments does not overwrite what the user has typed.
        arguments?.getString("extra.username")?.let {
            username.editText.setText(it)
            arguments?.remove("extra.username")
        }

        // The keyboard opens only when no username was prefilled, so a prefilled name leaves the
        // button as the next step.
        if (username.editText.text.isBlank()) {
            username.editText.showKeyboard()
        }
        resetPasswordButton.setOnClickListener {
            UserTracker.tappedPasswordReset(baseActivity)
            viewModel.performRecovery(username.editText.text.toString())
        }
        // Done on the keyboard goes through performClick, so tracking and the request take the
        // same path as a tap; any other action returns false and keeps the default handling.
        username.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetPasswordButton.performClick()
                true
            } else {
                false
            }
        }
    }

    override fun bindVm() = binding.run {
        viewModel.state.observe(this@PasswordRecoveryFragment, Observer { state ->
            username.showError(null)

            // The field's error is cleared just above, before each state is handled, so only the
            // latest validation result is shown.
            when (state) {
                is PasswordRequested -> {
                    SnackbarUtils.queueSnackbar(snackbar, str(R.string.Response_Password_Recovery), SnackbarUtils.Style.Success)
                    // After success both the input and the button are hidden, so no second request
                    // can be made from this screen.
                    resetPasswordButton.setVisible(false)
                    username.setVisible(false)
                }
                is RequestError -> {
                    // A network failure gets a retry action that clicks the button again, which
                    // sends the current field text; any other failure returns focus to the field
                    // for editing.
                    if (state.error is ApiResponse.NetworkError) {
                        state.error.showSnackbar(baseActivity) {
                            binding.resetPasswordButton.performClick()
                        }
                    } else {
                        state.error.showSnackbar(baseActivity)
                        username.editText.selectEnd()
                        username.editText.showKeyboard()
                    }
                }
                is ValidationError -> {
                    // Validation errors other than these two leave the field without an error
                    // message.
                    when (state.error) {
                        ErrorType.INVALID_USERNAME -> {
                            username.showError(getString(R.string.email_message))
                            username.editText.selectEnd()
                            username.editText.showKeyboard()
                        }
                        ErrorType.EMPTY_USERNAME -> {
                            username.showError(getString(R.string.Response_Password_Entry))
                            username.editText.showKeyboard()
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        })
    }
}
