package com.fensanix.features.verification.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.verification.api.Verification
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.features.verification.api.repository.VerificationsRepository
import com.fensanix.features.verification.api.repository.VerificationsRepository.Result
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction.ApiError
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction.NoOp
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction.RequestVerification
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction.ResendVerification
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.ViewAction.UploadSelfie
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * State machine implementation that drives the displaying of verifications
 * and requirements.
 *
 * Verifications/ requirements are "read only", accepting any of the users
 * existing and required verification requirements, which states are then "displayed".
 * */
internal class VerificationsViewModel(
    private val verificationRepository: VerificationsRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    internal data class ViewState(
        val verifications: List<Verification> = arrayListOf(),
        val verificationRequirements: List<VerificationRequirement> = arrayListOf(),

        // The verification requirement the user has selected to either
        // view the status of, or verify.
        val viewRequirement: VerificationRequirement? = null,

        // verification that relates to viewRequirement, if any
        val viewVerification: Verification? = null,

        val avatar: String = "",
        val isLoading: Boolean = false,
        val error: ViewError? = null,
        val nonce: Long = System.currentTimeMillis()
    ) {
        /**
         * True when the selected requirement is among those returned for the user, matched by id.
         */
        val requirementStarted: Boolean
            get() = verificationRequirements.any {
                it.id == viewRequirement?.id
            }
    }

    internal sealed class ViewError {
        object NotLoggedIn : ViewError()
        data class ApiError(
            val error: ApiResponse.Error? = null,
            val nonce: Long = System.currentTimeMillis()
        ) : ViewError()
    }

    internal sealed class ViewAction {
        object NoOp : ViewAction()
        data class RequestVerification(
            val requirement: VerificationRequirement,
            val completed: Boolean = false
        ) : ViewAction()

        data class ResendVerification(
            val step: WorkflowStep,
            val completed: Boolean = false
        ) : ViewAction()

        data class UploadSelfie(
            val completed: Boolean = false
        ) : ViewAction()

        data class ApiError(val error: ApiResponse.Error? = null) : ViewAction()
    }

    /* MVI View State broadcaster */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    /**
     * The channel is read only through this stateIn, which starts eagerly, so every send lands
     * here; receiveAsFlow lets one collector consume each value, and stateIn keeps the latest for
     * late subscribers.
     */
    val state: Flow<ViewState> = _state.receiveAsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ViewState(isLoading = true)
        )

    /**
     * This cast holds because stateIn returns a StateFlow; reading value gives the most recent
     * state without suspending, starting as the loading state.
     */
    val viewState: ViewState
        get() = (state as StateFlow).value

    // Last value passed to setViewState.
    private var lastViewState: ViewState = ViewState()

    // Stores the given view state and broadcasts it
    internal fun setViewState(value: ViewState) {
        lastViewState = value
        viewModelScope.launch {
            _state.send(value)
        }
    }

    /**
     * One off initialisation of subscriptions, followed by a refresh.
     *
     * Invoked by [Factory.create].
     * */
    fun initialise() {
        // The subscription is launched before refresh so the refreshed result is collected rather
        // than missed.
        viewModelScope.launch {
            verificationsFlow()
                .onEach { setViewState(it) }
                .launchIn(viewModelScope)

            refresh()
        }
    }

    /**
     * Tells the ViewModel to load the specified verification requirement
     * for displayed and optional performing of required verification
     * operations.
     *
     * After receiving the [verificationRequirement], the [ViewState]
     * will be updated with the [ViewState.viewRequirement], preferring the
     * matching instance already held in the state.
     *
     * @param verificationRequirement Requirement sub state to load
     * */
    fun loadVerificationRequirement(verificationRequirement: VerificationRequirement) {
        viewModelScope.launch {
            var viewState = viewState
            val viewRequirement = viewState.verificationRequirements.firstOrNull {
                    requirement -> requirement.id == verificationRequirement.id
            } ?: verificationRequirement
            viewState = viewState.copy(
                viewRequirement = viewRequirement
            )
            // Sent straight to the channel, so lastViewState is not updated here, unlike
            // setViewState.
            _state.send(viewState)
        }
    }

    /**
     * Force a refresh of all verifications
     * */
    fun refresh() {
        verificationRepository.refresh()
    }

    /**
     * Asks the repository to resend the verification for the given step.
     * Does nothing if the step has no notification link.
     *
     * @param step The verification step to resend the verification for.
     * */
    fun resendVerificationEmail(step: WorkflowStep) {
        // Without a notification link nothing is emitted, not even the pending action.
        val href = step.links.notification?.href ?: return
        viewModelScope.launch {
            // Pending action first so the UI can show progress; the completed copy or an error
            // follows once the first repository result arrives.
            _action.emit(ResendVerification(step))
            verificationRepository.resendVerification(step).first().also {
                when (it) {
                    is Result.Success -> _action.emit(
                        ResendVerification(
                            step,
                            completed = true
                        )
                    )
                    is Result.Error ->_action.emit(ApiError(it.error))
                    is Result.NotLoggedIn -> {
                        // Replaces the whole state with only the error, discarding loaded lists,
                        // so the UI can react to the signed-out case.
                        _state.send(
                            ViewState(
                                error = ViewError.NotLoggedIn
                            )
                        )
                    }
                }
            }
            // Emitted last so that, with a replay of one, a new subscriber receives NoOp rather
            // than repeating a finished action.
            _action.emit(NoOp)
        }
    }

    /**
     * Tells the repository to upload a selfie image.
     *
     * @param file The file to upload
     * */
    fun uploadSelfie(file: File) {
        viewModelScope.launch {
            _action.emit(UploadSelfie())
            verificationRepository.uploadSelfie(file).first().also {
                when (it) {
                    is Result.Success -> _action.emit(
                        UploadSelfie(
                            completed = true
                        )
                    )
                    is Result.Error -> _action.emit(ApiError(it.error))
                    is Result.NotLoggedIn -> {
                        // Replaces the whole state with only the error, as in
                        // resendVerificationEmail.
                        _state.send(
                            ViewState(
                                error = ViewError.NotLoggedIn
                            )
                        )
                    }
                }
            }
            // Resets the replayed action so a finished upload is not shown again to a new
            // subscriber.
            _action.emit(NoOp)
        }
    }

    /**
     * Tells the ViewModel to start the verification process for the
     * currently selected verification. Does nothing if none is selected.
     * */
    fun beginSelectedVerification() {
        viewModelScope.launch {
            // Reads the current state once; a selection changed while the request is in flight
            // does not affect it.
            val requirement = viewState.viewRequirement ?: return@launch
            _action.emit(RequestVerification(requirement))
            verificationRepository.createVerificationRequest(
                requirement
            ).first().also {
                // Any result other than an error or NotLoggedIn is treated as completion here.
                when (it) {
                    is Result.Error -> {
                        _action.emit(ApiError(it.error))
                        // NoOp follows only the error and NotLoggedIn; on success the completed
                        // action remains the replayed value.
                        _action.emit(NoOp)
                    }
                    is Result.NotLoggedIn -> {
                        // Keeps the selected requirement, so the screen offers sign-in in place of
                        // the start button.
                        _state.send(viewState.copy(isLoading = false, error = ViewError.NotLoggedIn))
                        _action.emit(NoOp)
                    }
                    else -> {
                        _action.emit(
                            RequestVerification(
                                completed = true,
                                requirement = requirement
                            )
                        )
                    }
                }
            }
        }
    }

    /* Internal pending actions that may be sent to the ui to acknowledge user events */
    private val _action = MutableSharedFlow<ViewAction>(1, 0)

    /**
     * Flow of one-off actions for the UI to react to; the latest action
     * is replayed to new subscribers.
     * */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Combines the current state of verifications and requirements and broadcast
     * as it changes to update the state of the UI with new and desired requirements.
     * */
    private fun verificationsFlow(): Flow<ViewState> = flow {
        // Emits a loading state before the repository yields its first result.
        emit(ViewState(isLoading = true))
        // transformLatest cancels the mapping of an older repository result when a newer one
        // arrives, so only the latest result reaches the state.
        emitAll(verificationRepository.verificationsFlow().transformLatest {
            emit(
                when (it) {
                    is Result.Verifications -> {
                        // Update the view requirement with the latest instance in case
                        // it changed.
                        val currentRequirement = it.verificationRequirements.firstOrNull { requirement ->
                            requirement.id == viewState.viewRequirement?.id
                        }

                        // If the refreshed list no longer holds the selected requirement, the
                        // previous selection is kept rather than dropped.
                        val requirement = currentRequirement ?: viewState.viewRequirement
                        val reqSelf = requirement?.links?.self

                        // Fetch a verification that relates to the view
                        // requirement, if any.
                        val viewVerification = it.verifications.firstOrNull { verification ->
                            verification.links.requirement == reqSelf
                        }

                        // As we immediately check to see if a verification relates to the
                        // view requirement, we can update the current view requirement
                        // accordingly.
                        val viewRequirement = if (viewVerification != null) {
                            // A matching verification exists, so the requirement is cleared and
                            // the UI shows the verification instead; the next emission then has no
                            // requirement to match.
                            null /* Unset requirement */
                        } else {
                            requirement
                        }

                        // Built from the current state, not a fresh one, so a selection made
                        // through loadVerificationRequirement survives a refresh.
                        viewState.copy(
                            verifications = it.verifications,
                            verificationRequirements = it.verificationRequirements,
                            viewRequirement = viewRequirement,
                            viewVerification = viewVerification,
                            avatar = it.ticketingUser.links.currentImage?.href ?: "",
                            isLoading = false,
                            error = null
                        )
                    }
                    is Result.Error -> ViewState(
                        isLoading = false,
                        error = ViewError.ApiError(it.error)
                    )
                    is Result.NotLoggedIn -> ViewState(
                        isLoading = false,
                        error = ViewError.NotLoggedIn
                    )
                    else -> {
                        // Result also carries other kinds used by the one-shot calls; the
                        // verifications stream is expected to yield only the three handled above.
                        throw IllegalStateException("Unhandled response")
                    }
                }
            )
        })
    }

    /**
     * Every created ViewModel is initialised, so subscriptions start as soon as it exists.
     */
    @FeatureScope
    class Factory @Inject constructor(
        private val verificationRepository: VerificationsRepository
    ) : ViewModelAssistedFactory<VerificationsViewModel> {
        override fun create(handle: SavedStateHandle): VerificationsViewModel {
            return VerificationsViewModel(verificationRepository, handle).apply {
                initialise()
            }
        }
    }
}
