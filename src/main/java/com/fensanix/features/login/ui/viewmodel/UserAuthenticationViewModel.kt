/*
 * Drives the login, registration and password-recovery screens. Each perform method first
 * validates input through the user repository and stops with a ValidationError state on failure.
 * Otherwise it launches a coroutine that shows Loading, then sets a result state. Navigation
 * requests go through a separate intent stream, and moveTo clears any error state before sending
 * one. A successful login stores the user, checks the terms, then saves the login; a login that
 * follows registration may first go to the opt-in preferences screen before reaching LoggedIn.
 */
package com.fensanix.features.login.ui.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.api.repository.UserRepository.Validation
import com.fensanix.api.repository.UserRepository.Validation.Empty
import com.fensanix.api.repository.UserRepository.Validation.Invalid
import com.fensanix.api.repository.UserRepository.Validation.Mismatch
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel.ViewState.ValidationError
import com.fensanix.features.preferences.api.PreferenceEmbed
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.features.terms.api.helpers.TermsRepository
import com.fensanix.framework.api.SingleLiveEvent
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.user.R
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

class UserAuthenticationViewModel(
    private val userRepository: UserRepository,
    private val termsRepository: TermsRepository,
    private val prefsService: UserPreferenceApiService,
    @Suppress("UNUSED_PARAMETER") private val savedState: SavedStateHandle
): ViewModel() {

    companion object {
        const val REGISTER_MINIMUM_PASSWORD_LENGTH = 8
    }

    /**
     * Each intent carries the destination id its observer moves to; ShowTerms carries -1 instead
     * of an id from R.
     */
    sealed class Intent(val dest: Int) {
        object ShowTerms: Intent(-1)
        data class Login(val username: String = "", val password: String = "") : Intent(R.id.loginFragment)
        data class Register(val username: String = "", val password: String = "") : Intent(R.id.registerFragment)
        data class ResetPassword(val username: String = "") : Intent(R.id.passwordRecoveryFragment)
        object ShowPreferences: Intent(R.id.registerPreferencesFragment)
    }

    enum class ErrorType {
        INVALID_USERNAME,
        EMPTY_USERNAME,
        EMPTY_PASSWORD,
        MISMATCH_PASSWORDS,
        SHORT_PASSWORD
    }

    sealed class ViewState {
        /**
         * ErrorState is open so the three error kinds share one parent, which moveTo tests to
         * clear errors before navigating.
         */
        open class ErrorState: ViewState()
        /**
         * The message defaults to -1 when no string resource is given; every call in this class
         * passes one.
         */
        data class Loading(@StringRes val message: Int = -1) : ViewState()
        data class LoggedIn(val user: UserRepository.User) : ViewState()
        data class Registered(val username: String, val password: String) : ViewState()
        data class ValidationError(val error: ErrorType) : ErrorState()
        data class RegistrationError(val error: ApiResponse.Error) : ErrorState()
        data class RequestError(val error: ApiResponse.Error) : ErrorState()
        object PasswordRequested : ViewState()
        data class OptInPreferences(val prefs: List<PreferenceEmbed>) : ViewState()
    }

    /**
     * Set only by a successful login. savePreferences and saveLogin return early while it is null
     * and read it with !! afterwards.
     */
    var user: UserRepository.User? = null

    private val _intent = SingleLiveEvent<Intent>()
    val intent: LiveData<Intent> = _intent
    fun moveTo(intent: Intent) {
        // An error left in state would otherwise still be showing when the next screen observes
        // state.
        if (_state.value is ViewState.ErrorState) _state.value = null
        _intent.value = intent
    }

    private val _state = MutableLiveData<ViewState?>(null)
    val state: LiveData<ViewState?> = _state

    fun performLogin(username: String, password: String, fromRegistration: Boolean = false) {
        // An Invalid or Empty result maps to a ValidationError and any other result to null, so
        // the let block runs only on failure. For example, an empty username sets EMPTY_USERNAME
        // and returns before any request.
        when (validateUsername(username)) {
            Invalid -> ValidationError(ErrorType.INVALID_USERNAME)
            Empty -> ValidationError(ErrorType.EMPTY_USERNAME)
            else -> null
        }?.let { errorType ->
            _state.value = errorType
            return
        }

        when (validatePassword(password)) {
            // For login, an Invalid password is reported as SHORT_PASSWORD.
            Invalid -> ValidationError(ErrorType.SHORT_PASSWORD)
            Empty -> ValidationError(ErrorType.EMPTY_PASSWORD)
            else -> null
        }?.let { errorType ->
            _state.value = errorType
            return
        }

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here and after the suspend call.
            _state.value = ViewState.Loading(R.string.signing_in)

            val loginResponse = userRepository.login(username, password)
            when {
                loginResponse is ApiResponse.Success -> {
                    // Stored before the terms check so that saveLogin, and later savePreferences,
                    // can read it.
                    user = loginResponse.data

                    val authenticated = checkUserTerms(loginResponse.data.accessToken)
                    // A false result means checkUserTerms has already set RequestError or
                    // navigated to the terms, so nothing more happens here.
                    if (authenticated) saveLogin(fromRegistration)
                }
                loginResponse is ApiResponse.Error -> {
                    _state.value = ViewState.RequestError(loginResponse)
                }
            }
        }
    }

    fun performRegistration(username: String, password: String, confirmPassword: String) {
        when (validateUsername(username)) {
            Invalid -> ValidationError(ErrorType.INVALID_USERNAME)
            Empty -> ValidationError(ErrorType.EMPTY_USERNAME)
            else -> null
        }?.let { errorType ->
            _state.value = errorType
            return
        }

        // Passing confirmPassword lets the repository also return Mismatch.
        when (validatePassword(password, confirmPassword)) {
            Invalid -> ValidationError(ErrorType.SHORT_PASSWORD)
            Empty -> ValidationError(ErrorType.EMPTY_PASSWORD)
            Mismatch -> ValidationError(ErrorType.MISMATCH_PASSWORDS)
            else -> null
        }?.let { errorType ->
            _state.value = errorType
            return
        }

        viewModelScope.launch {
            _state.value = ViewState.Loading(R.string.registering)

            val registrationResponse = userRepository.register(username, password, confirmPassword)
            when {
                // Logs in with the same credentials and fromRegistration set to true. Validation
                // runs again, and the flow can then lead to the opt-in preferences screen.
                registrationResponse is ApiResponse.Success -> performLogin(username, password, true)
                registrationResponse is ApiResponse.Error -> {
                    _state.value = ViewState.RegistrationError(registrationResponse)
                }
            }
        }
    }

    fun performRecovery(username: String) {
        when (validateUsername(username)) {
            Invalid -> ValidationError(ErrorType.INVALID_USERNAME)
            Empty -> ValidationError(ErrorType.EMPTY_USERNAME)
            else -> null
        }?.let { errorType ->
            _state.value = errorType
            return
        }

        viewModelScope.launch {
            _state.value = ViewState.Loading(R.string.sending_password_reset_email)

            when (val recoveryResponse = userRepository.requestPasswordReset(username)) {
                is ApiResponse.Success -> _state.value = ViewState.PasswordRequested
                is ApiResponse.Error -> _state.value = ViewState.RequestError(recoveryResponse)
            }
        }
    }

    fun savePreferences(prefs: Map<String, Boolean>) {
        // Without a logged-in user nothing happens, not even Loading.
        user ?: return

        _state.value = ViewState.Loading(R.string.generic_loading)
        viewModelScope.launch {
            // The result of this call is not inspected; state moves to LoggedIn as soon as it
            // returns.
            prefsService.setUserPreferences(prefs)
            _state.value = ViewState.LoggedIn(user!!)
        }
    }

    // Returns false when the login flow has to stop here (request error or terms still to be accepted)
    suspend fun checkUserTerms(accessToken: String): Boolean {
        // Replaces the signing-in message while the terms are fetched.
        _state.value = ViewState.Loading(R.string.generic_loading)

        when (val tos = termsRepository.getTerms()) {
            is ApiResponse.Error -> {
                _state.value = ViewState.RequestError(tos)
                return false
            }
            is ApiResponse.Success -> {
                // A missing or empty accept link records the version straight away. With a link,
                // the user is sent to the terms only when the version differs from the last one
                // accepted. Otherwise the version is recorded with the link.
                if (tos.data.links.acceptLink?.isEmpty() != false) {
                    // With acceptLink null, ?.isEmpty() yields null and null != false is true, so
                    // this branch runs. A non-empty link yields false and falls through to the
                    // version check.
                    termsRepository.record(tos.data.version)
                }
                else if (tos.data.version != termsRepository.lastAccepted()) {
                    // Needed because moveTo clears only error states, and Loading would otherwise
                    // stay shown behind the terms screen.
                    _state.value = null
                    moveTo(Intent.ShowTerms)
                    return false
                }
                else {
                    termsRepository.record(tos.data.version, tos.data.links.acceptLink)
                }
            }
        }

        // True tells performLogin to go on to saveLogin.
        return true
    }

    fun saveLogin(fromRegistration: Boolean = false) {
        user ?: return

        // Runs in its own coroutine, separate from the one in performLogin that called it.
        viewModelScope.launch {
            _state.value = ViewState.Loading(R.string.signing_in)
            userRepository.saveLogin(user!!)

            if (fromRegistration) {
                val prefs = prefsService.getRegistrationPreferences()
                if (prefs is ApiResponse.Success) {
                    // Only preferences of type "optin" are offered. A null embeds or preference
                    // list gives null here, which isNullOrEmpty treats the same as no opt-ins.
                    val optIns = prefs.data.embeds?.preference?.filter { it.type == "optin" }
                    if (!optIns.isNullOrEmpty()) {
                        _state.value = ViewState.OptInPreferences(optIns)
                        // The state is set before navigating, and moveTo leaves it in place
                        // because it is not an ErrorState.
                        moveTo(Intent.ShowPreferences)
                        // Skips LoggedIn here; savePreferences sets it once the user has chosen.
                        return@launch
                    }
                }
            }

            // Reached for a plain login, when the preferences request fails, or when there are no
            // opt-ins.
            _state.value = ViewState.LoggedIn(user!!)
        }
    }

    /**
     * Delegates so that all three flows share the repository's rules for Invalid and Empty.
     */
    fun validateUsername(email: String): Validation {
        return userRepository.validateUsername(email)
    }

    fun validatePassword(password: String, check: String? = null): Validation {
        return userRepository.validatePassword(password, check)
    }

    /**
     * A single injected factory builds a new view model for each SavedStateHandle it is given. The
     * HalApi qualifier selects which UserPreferenceApiService binding is injected.
     */
    @Singleton
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val termsRepository: TermsRepository,
        @param:HalApi private val prefsService: UserPreferenceApiService,
    ) : ViewModelAssistedFactory<UserAuthenticationViewModel> {
        override fun create(handle: SavedStateHandle): UserAuthenticationViewModel {
            return UserAuthenticationViewModel(userRepository, termsRepository, prefsService, handle)
        }
    }
}
