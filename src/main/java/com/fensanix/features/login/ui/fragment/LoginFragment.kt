/*
 * Runs the login screen. It prefills and sets up the username and password fields. It turns button
 * taps and the keyboard's Go action into calls on a view model shared with the host activity. It
 * then shows that view model's state as field errors or snackbars. The view model's factory lambda
 * reads the lateinit viewModelFactory, so the injector has to run before viewModel is first
 * accessed, or that read throws.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ErrorType
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.Intent as ViewIntent
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityLoginBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject

class LoginFragment : BaseFragment() {

    companion object {
        const val EXTRA_FORCE_LOGIN = "EXTRA_FORCE_LOGIN"
    }

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * Gets the login subcomponent from the activity's user component and injects this fragment,
     * which is what fills viewModelFactory.
     */
    override val injector: (context: Context) -> Unit = {
        requireActivity()
            .userComponent()
            .loginComponent()
            .inject(this)
    }

    override val binding by FragmentViewBindingPropertyDelegate(this, ActivityLoginBinding::inflate)

    /**
     * activityViewModels scopes the instance to the host activity, so other fragments of that
     * activity share its state; the factory lambda is only called when no instance exists yet.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels {
        StateViewModelFactory(
            viewModelFactory,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        baseActivity.title = str(R.string.login_title)
        UserTracker.currentPage(baseActivity)
    }

    override fun bindUi() {

        // Prefill credentials passed in once, then drop them from the arguments
        arguments?.getString("extra.username")?.let {
            binding.username.editText.setText(it)
            // Removing the key means a later bindUi on this same fragment instance finds no
            // argument and leaves whatever the user has typed since.
            arguments?.remove("extra.username")
        }

        arguments?.getString("extra.password")?.let {
            binding.password.editText.setText(it)
            arguments?.remove("extra.password")
        }

        // If the username has text, the password gets focus. Otherwise the username gets focus
        // when it is empty or the password has text. A whitespace-only username with a blank
        // password matches neither branch, so no keyboard is shown.
        if (binding.username.editText.text.isNotBlank()) {
            binding.password.editText.showKeyboard()
        } else if (binding.password.editText.text.isBlank().not() || binding.username.editText.text.isEmpty()) {
            binding.username.editText.showKeyboard()
        }

        binding.username.editText.run {
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            typeface = ResourcesCompat.getFont(requireContext(), R.font.regular_font)
        }
        binding.password.editText.run {
            // The password variation masks the input but can switch the field to a monospace font,
            // so the typeface is set after inputType.
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD

            typeface = ResourcesCompat.getFont(requireContext(), R.font.regular_font)
        }

        binding.run {
            // Old errors are cleared first. The raw text goes to the view model unchecked, and any
            // validation failure comes back as a ValidationError state.
            loginButton.setOnClickListener {
                username.showError(null)
                password.showError(null)
                viewModel.performLogin(username.editText.text.toString(), password.editText.text.toString())
            }
            forgotPasswordButton.setOnClickListener {
                UserTracker.tappedForgotPassword(baseActivity)
                viewModel.moveTo(
                    ViewIntent.ResetPassword(
                        username.editText.text.toString()
                    )
                )
            }
            registerButton.setOnClickListener {
                UserTracker.tappedCreateAccount(baseActivity)
                viewModel.moveTo(
                    ViewIntent.Register(
                        username.editText.text.toString(),
                        password.editText.text.toString()
                    )
                )
            }
            // Go runs the same path as tapping login, and returning true consumes the action; any
            // other action falls through to default handling.
            password.editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loginButton.performClick()
                    true
                } else
                    false
            }
        }
    }

    override fun bindVm() {
        // Every emission clears both field errors first, so any state other than the two error
        // states leaves the fields unmarked.
        viewModel.state.observe(viewLifecycleOwner) {
            binding.run {
                username.showError(null)
                password.showError(null)
            }
            when (it) {
                is ViewState.RequestError -> {
                    // Network errors get a snackbar whose action clicks login again, re-reading
                    // the current field text, and they are not tracked as a failed attempt.
                    if (it.error is ApiResponse.NetworkError) {
                        it.error.showSnackbar(baseActivity) { binding.loginButton.performClick() }
                    } else {
                        UserTracker.trackLoginAttempt(requireContext(), false, "")
                        binding.run {
                            username.showError(null)
                            password.showError(null)
                            it.error.showSnackbar(baseActivity)
                            // For a 401, both fields get an error with an empty message. The
                            // fields are flagged but no text is shown, and the snackbar carries
                            // the explanation.
                            if (it.error.code == 401) {
                                username.showError("")
                                password.showError("")
                            }
                        }
                    }
                }
                is ViewState.ValidationError -> {
                    // Each validation error marks only the offending field and opens the keyboard
                    // on it; INVALID_USERNAME also moves the cursor to the end of the text.
                    it.error.run {
                        when (this) {
                            ErrorType.INVALID_USERNAME -> {
                                binding.username.showError(str(R.string.email_message))
                                binding.username.editText.selectEnd()
                                binding.username.editText.showKeyboard()
                            }
                            ErrorType.EMPTY_USERNAME -> {
                                binding.username.showError(str(R.string.Response_Password_Entry))
                                binding.username.editText.showKeyboard()
                            }
                            ErrorType.EMPTY_PASSWORD -> {
                                binding.password.showError(str(R.string.password_empty_tip))
                                binding.password.editText.showKeyboard()
                            }
                            ErrorType.SHORT_PASSWORD -> {
                                binding.password.showError(str(R.string.password_length_tip))
                                binding.password.editText.showKeyboard()
                            }
                            else -> Unit
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
