/*
 * Shows a registration form with username, password and confirmation fields, and hands the entered
 * text to an activity-scoped view model that validates it and registers the user. bindUi fills the
 * fields from fragment arguments, chooses the starting focus, sets input types and fonts, and
 * wires the buttons and the keyboard action. bindVm observes the view model's state and turns each
 * state into button enablement, per-field errors or snackbars. The view model's factory reads
 * viewModelFactory, so injector must have run before viewModel is first used.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.fensanix.api.ApiResponse
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.selectEnd
import com.fensanix.framework.util.showKeyboard
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityRegisterBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject

class RegisterFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * activityViewModels creates the instance lazily and scopes it to the host activity, so its
     * state outlives this fragment's view.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding by FragmentViewBindingPropertyDelegate(this, ActivityRegisterBinding::inflate)

    override val injector: ((Context) -> Unit) = {
        userComponent(requireActivity()).loginComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored whenever this fragment returns to the
        // foreground.
        baseActivity.title = str(R.string.register_title)
        UserTracker.currentPage(baseActivity)
    }

    override fun bindUi() {
        // Each prefilled value is removed after it is copied, so a later bindUi on the same
        // arguments won't overwrite what the user has typed since.
        arguments?.getString("extra.username")?.let {
            binding.username.editText.setText(it)
            arguments?.remove("extra.username")
        }
        arguments?.getString("extra.password")?.let {
            binding.password.editText.setText(it)
            arguments?.remove("extra.password")
        }

        when {
            binding.password.editText.text.isNotBlank() && binding.username.editText.text.isNotBlank() -> binding.confirmPassword.editText
            binding.username.editText.text.isNotBlank() -> binding.password.editText
            else -> binding.username.editText
        }.let { it.showKeyboard() }

        binding.username.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The font is set after inputType because Android switches password-variation fields to a
        // monospace typeface when the input type is set; reversing the order would lose the custom
        // font.
        binding.username.editText.typeface =
            ResourcesCompat.getFont(this.requireContext(), R.font.regular_font)
        binding.password.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password.editText.typeface =
            ResourcesCompat.getFont(this.requireContext(), R.font.regular_font)
        binding.confirmPassword.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.confirmPassword.editText.typeface =
            ResourcesCompat.getFont(this.requireContext(), R.font.regular_font)

        binding.registerButton.setOnClickListener {
            // Raw text is sent unchecked; any validation failure comes back as a ValidationError
            // state handled in bindVm.
            viewModel.performRegistration(
                binding.username.editText.text.toString(),
                binding.password.editText.text.toString(),
                binding.confirmPassword.editText.text.toString()
            )
        }
        binding.haveAccountButton.setOnClickListener {
            requireActivity().let { UserTracker.tappedExistingAccount(it) }
            // Current field text is passed on so the login screen can start with the same
            // credentials.
            viewModel.moveTo(
                UserAuthenticationViewModel.Intent.Login(
                    binding.username.editText.text.toString(),
                    binding.password.editText.text.toString()
                )
            )
        }

        // The Go action runs the same path as tapping register; other actions return false so the
        // default handling still applies.
        binding.confirmPassword.editText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    binding.registerButton.performClick()
                    true
                }
                else -> false
            }
        }
    }

    override fun bindVm() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            binding.registerButton.isEnabled = true
            // Every state first re-enables the button and clears all field errors, so only the
            // latest state's feedback is shown.
            binding.username.showError(null)
            binding.password.showError(null)
            binding.confirmPassword.showError(null)

            when (viewState) {
                is UserAuthenticationViewModel.ViewState.Loading -> {
                    // Disabled while loading to block repeat submissions; the next state
                    // re-enables it.
                    binding.registerButton.isEnabled = false
                }
                is UserAuthenticationViewModel.ViewState.RegistrationError -> {
                    when (viewState.error) {
                        is ApiResponse.NetworkError -> {
                            // The retry action clicks register again, resending whatever the
                            // fields hold at that moment.
                            viewState.error.showSnackbar(baseActivity) { binding.registerButton.performClick() }
                        }
                        else -> {
                            viewState.error.showSnackbar(baseActivity)
                        }
                    }
                }
                is UserAuthenticationViewModel.ViewState.ValidationError -> {
                    when (viewState.error) {
                        UserAuthenticationViewModel.ErrorType.INVALID_USERNAME -> {
                            binding.username.showError(str(R.string.email_message))
                            binding.username.editText.selectEnd()
                            binding.username.editText.showKeyboard()
                        }
                        UserAuthenticationViewModel.ErrorType.EMPTY_USERNAME -> {
                            binding.username.showError(str(R.string.Response_Password_Entry))
                            binding.username.editText.showKeyboard()
                        }
                        UserAuthenticationViewModel.ErrorType.SHORT_PASSWORD -> {
                            // Flags the shorter field, or both when the lengths are equal. For
                            // example, password 4 chars and confirmation 6 flags only password; 5
                            // and 5 flags both, and the keyboard ends on confirmation because its
                            // showKeyboard runs last.
                            if (binding.password.editText.text.length <= binding.confirmPassword.editText.text.length) {
                                binding.password.showError(str(R.string.password_length_tip))
                                binding.password.editText.showKeyboard()
                            }
                            if (binding.confirmPassword.editText.text.length <= binding.password.editText.text.length) {
                                binding.confirmPassword.showError(str(R.string.password_length_tip))
                                binding.confirmPassword.editText.showKeyboard()
                            }
                        }
                        UserAuthenticationViewModel.ErrorType.EMPTY_PASSWORD -> {
                            // If password is not empty, the confirmation is treated as the empty
                            // one and gets the mismatch tip instead.
                            if (binding.password.editText.text.isEmpty()) {
                                binding.password.showError(str(R.string.password_empty_tip))
                                binding.password.editText.showKeyboard()
                            } else {
                                binding.confirmPassword.showError(str(R.string.mismatch_tip))
                                binding.confirmPassword.editText.showKeyboard()
                            }
                        }
                        UserAuthenticationViewModel.ErrorType.MISMATCH_PASSWORDS -> {
                            // Both fields are marked, and focus goes to confirmation so the user
                            // retypes it.
                            binding.password.showError(str(R.string.mismatch_message))
                            binding.confirmPassword.showError(str(R.string.mismatch_message))
                            binding.confirmPassword.editText.showKeyboard()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val EXTRA_FORWARD_INTENT = "EXTRA_FORWARD_INTENT"
    }
}
