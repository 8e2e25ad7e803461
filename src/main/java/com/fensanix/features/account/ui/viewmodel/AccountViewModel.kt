/*
 * Backs the account screens with three streams: state follows the repository's user, action
 * carries one-off outcomes to every collector, and intent carries navigation targets. Each request
 * method first checks its input locally, emits a started action, runs the repository call in
 * viewModelScope, and then emits the outcome followed by NoOp. An input failure is reported at
 * once through tryEmit and stops the request.
 */
package com.fensanix.features.account.ui.viewmodel

import androidx.annotation.IdRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.user.R
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Shared by the account screens: the signed-in user, the screen to move to and the outcome of each
 * account request.
 */
class AccountViewModel(
    private val handle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val prefsService: UserPreferenceApiService
) : ViewModel() {

    data class ViewState(val user: UserRepository.User? = null)

    /**
     * The Requested actions mark a call as started. Result actions with an error field carry null
     * on success and the failure otherwise.
     */
    abstract class ViewAction {
        object NoOp : ViewAction()
        object NotLoggedIn : ViewAction()
        object UsernameChangeRequested : ViewAction()
        object AccountDeleteRequested : ViewAction()
        object RecoveryRequested : ViewAction()
        data class AccountRecovered(val error: ApiResponse.Error? = null) : ViewAction()
        data class EmailChanged(val error: ApiResponse.Error? = null) : ViewAction()
        data class AccountDeleted(val error: ApiResponse.Error? = null) : ViewAction()
        data class EmailError(val error: UserRepository.Validation) : ViewAction()
        data class PasswordError(val error: UserRepository.Validation) : ViewAction()
        data class ApiError(val error: ApiResponse.Error? = null) : ViewAction()
    }

    /**
     * dest is the navigation destination id of the target screen.
     */
    sealed class Intent(@IdRes val dest: Int) {
        object ManageAccount : Intent(R.id.accountManageFragment)
        object ChangeEmail : Intent(R.id.changeEmailFragment)
        object ResetPassword : Intent(R.id.passwordResetFragment)
        object DeleteAccount : Intent(R.id.deleteAccountFragment)
    }

    /**
     * Eagerly starts collecting in viewModelScope right away, so value is ready before any screen
     * subscribes. Until the repository's flow emits, it holds ViewState(lastUser).
     */
    val state: StateFlow<ViewState> = userRepository.user
        .map { ViewState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState(userRepository.lastUser))

    /**
     * Every collector (the activity and the shown fragment) sees each action.
     */
    private val _action = MutableSharedFlow<ViewAction>(extraBufferCapacity = 16)
    val action: Flow<ViewAction> = _action

    /**
     * Unlike action, the channel hands each intent to only one collector. It keeps intents sent
     * while nobody collects, up to its buffer.
     */
    private val _intent = Channel<Intent>(Channel.BUFFERED)
    val intent: Flow<Intent> = _intent.receiveAsFlow()

    /**
     * The flow has no replay, so actions emitted before any collector are dropped. This check runs
     * once, for the first subscriber only.
     */
    init {
        viewModelScope.launch {
            // Waits for the first collector, so the screen learns that nobody is signed in.
            _action.subscriptionCount.first { it > 0 }
            if (!userRepository.isLoggedIn) {
                _action.emit(ViewAction.NotLoggedIn)
            }
        }
    }

    /**
     * trySend never suspends; if the buffer is full, the intent is dropped.
     */
    fun moveTo(intent: Intent) {
        _intent.trySend(intent)
    }

    fun validatePassword(password: String): Boolean =
        userRepository.validatePassword(password) == UserRepository.Validation.Valid

    /**
     * The email is checked before the password, and only the first failure is reported. For
     * example, an invalid email with an invalid password yields EmailError alone and sends no
     * request.
     */
    fun changeEmail(email: String, password: String) {
        val emailValidation = userRepository.validateUsername(email)
        if (emailValidation != UserRepository.Validation.Valid) {
            _action.tryEmit(ViewAction.EmailError(emailValidation))
            return
        }
        val passwordValidation = userRepository.validatePassword(password)
        if (passwordValidation != UserRepository.Validation.Valid) {
            _action.tryEmit(ViewAction.PasswordError(passwordValidation))
            return
        }
        _action.tryEmit(ViewAction.UsernameChangeRequested)
        viewModelScope.launch {
            val response = userRepository.requestUsernameChange(email, password)
            // Any response that is not an ApiResponse.Error becomes EmailChanged(null).
            _action.emit(ViewAction.EmailChanged(response as? ApiResponse.Error))
            _action.emit(ViewAction.NoOp)
        }
    }

    /**
     * Only the username is validated. A failure is reported as EmailError, the same action
     * changeEmail uses for a bad email.
     */
    fun performRecovery(username: String) {
        val validation = userRepository.validateUsername(username)
        if (validation != UserRepository.Validation.Valid) {
            _action.tryEmit(ViewAction.EmailError(validation))
            return
        }
        _action.tryEmit(ViewAction.RecoveryRequested)
        viewModelScope.launch {
            val response = userRepository.requestPasswordReset(username)
            // Failures arrive as ApiError and success as AccountRecovered, so the AccountRecovered
            // error field is always null here.
            if (response is ApiResponse.Error) {
                _action.emit(ViewAction.ApiError(response))
            } else {
                _action.emit(ViewAction.AccountRecovered())
            }
            _action.emit(ViewAction.NoOp)
        }
    }

    /**
     * There is no local password check, so the request always starts and the server alone decides.
     */
    fun requestAccountDeletion(password: String) {
        _action.tryEmit(ViewAction.AccountDeleteRequested)
        viewModelScope.launch {
            val response = userRepository.requestAccountDeletion(password)
            _action.emit(ViewAction.AccountDeleted(response as? ApiResponse.Error))
            _action.emit(ViewAction.NoOp)
        }
    }

    /**
     * Injected with the repository and the HalApi service; the SavedStateHandle arrives with each
     * create call.
     */
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        @HalApi private val prefsService: UserPreferenceApiService
    ) : ViewModelAssistedFactory<AccountViewModel> {
        override fun create(handle: SavedStateHandle): AccountViewModel =
            AccountViewModel(handle, userRepository, prefsService)
    }
}
