/*
 * Loads one ticket by the id held in the saved state, maps repository responses into
 * TicketViewState and lets the screen activate that ticket. Every state change goes through a
 * buffered channel that feeds an eagerly started StateFlow, and viewState reads back that
 * StateFlow's current value, so a read right after a send can still return the earlier state.
 * loadTicket, which the Factory calls once at creation, collects the ticket, starts the heartbeat
 * collector when the ticket is active, and starts a timer that asks the repository for a refresh
 * every interval. activateTicket and mapErrorToState write either the mapped ticket or an error
 * into that same state.
 */
package com.fensanix.features.tickets.ui.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.api.repository.HeartbeatRepository.HeartbeatState
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.repository.UserTicketsRepository
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketViewStateMapper
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Built through Factory, which passes a new TicketViewStateMapper and calls loadTicket straight
 * after construction.
 */
class TicketViewModel(
    private val userRepository: UserRepository,
    private val ticketsRepository: UserTicketsRepository,
    private val heartbeatRepository: HeartbeatRepository,
    private val viewStateMapper: TicketViewStateMapper,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * The saved state must hold the key "ticket.id"; without it, construction throws
     * IllegalArgumentException.
     */
    val ticketId: String = savedState.get<String>("ticket.id")?:
        throw IllegalArgumentException("No ticket ID provided to view model")

    private val _action = MutableSharedFlow<TicketViewAction>()
    val action: Flow<TicketViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)


    /**
     * A buffered channel means a sender suspends only when the buffer is full; receiveAsFlow hands
     * each value to a single collector, which here is the stateIn below.
     */
    private val _state = Channel<TicketViewState>(Channel.BUFFERED)
    /**
     * Eager sharing starts collecting at construction, so states sent before the UI subscribes
     * still update the value. StateFlow keeps only the latest value and skips a value equal to the
     * current one.
     */
    val state: Flow<TicketViewState> = _state
        .receiveAsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            initialValue = TicketViewState(
                isIdle = true
            )
        )


    /**
     * Waits one full REFRESH_TIMEOUT before the first emission, then emits once per interval while
     * the collecting coroutine stays active.
     */
    val timerFlow: Flow<Unit> = flow {
        delay(REFRESH_TIMEOUT)
        while (coroutineContext.isActive) {
            emit(Unit)
            delay(REFRESH_TIMEOUT)
        }
    }
    /**
     * Cold flow: the onEach runs only while loadTicket's launchIn collects it. Disabled sets
     * HeartbeatError, and any other state keeps whatever error is already shown, so a
     * HeartbeatError stays after the heartbeat recovers.
     */
    private val heartbeatFlow: Flow<HeartbeatState> = heartbeatRepository.heartbeatState
        .onEach { heartbeatState ->
            viewState = viewState.copy(
                error = if (heartbeatState is HeartbeatState.Disabled) {
                    // Heartbeat is failing, so show a connection warning to the user
                    TicketViewError.HeartbeatError
                } else {
                    viewState.error
                }
            )
        }

    /**
     * Current view state, read from the state flow.  Setting it
     * sends the new state through the state channel.
     */
    var viewState: TicketViewState
        get() = (state as StateFlow<TicketViewState>).value
        /**
         * Each assignment launches its own coroutine to send, so the getter keeps returning the
         * old value until the stateIn collector receives the new one.
         */
        private set(value) {
            viewModelScope.launch { _state.send(value) }
        }


    /**
     * Keeps the heartbeat collector so that a later emission of an active ticket does not start a
     * second one while this one is running.
     */
    private var heartbeatJob: Job? = null

    fun refreshHeartbeat() {
        heartbeatRepository.restartHeartbeat()
    }

    fun loadTicket() {
        viewModelScope.launch {
            // Resets to an idle state with no error before the ticket collection starts.
            viewState = TicketViewState(
                error = null,
                isIdle = true
            )
            // Each response emitted for this ticket is mapped against the current state and sent.
            // The collector runs in this launch's scope, next to the timer set up below.
            ticketsRepository
                .getTicket(ticketId)
                .onEach { ticket ->
                    _state.send(
                        viewStateMapper.invoke(
                            viewState = viewState,
                            ticketMapper = TicketUiStateMapper(),
                            disabledTravel = heartbeatRepository.disableTravel(),
                            response = ticket
                        )
                    )
                    // This reads viewState right after sending, so it may still hold the state
                    // from before this ticket was mapped. An active ticket starts the heartbeat
                    // collector in this scope unless one is already running.
                    if (viewState.ticketState is TicketUiState.Active && heartbeatJob?.isActive != true) {
                        heartbeatJob = heartbeatFlow.launchIn(this)
                    }
                }
                .launchIn(this)

            /**
             * Refresh the ticket each time the timer ticks.
             */
            timerFlow.onEach {
                // Each call to loadTicket starts one more timer collector in viewModelScope, and
                // it runs until the view model is cleared.
                if (currentCoroutineContext().isActive) {
                    ticketsRepository.refreshSingleTicket(true)
                }
            }.launchIn(viewModelScope)
        }
    }



    /**
     * Example: ServerError with code 401 gives LoggedOut, 403 gives Forbidden and 500 gives
     * ApiError(error); null gives CantActivate; any other Error subtype gives ApiError. Every case
     * also clears the loading, activating and idle flags.
     */
    fun mapErrorToState(error: ApiResponse.Error?) {
        val viewError: TicketViewError = when(error) {
            is ApiResponse.ServerError -> when(error.code) {
                /**
                 * The user is not logged in
                 */
                401 -> TicketViewError.LoggedOut
                403 -> TicketViewError.Forbidden
                else -> TicketViewError.ApiError(error)
            }
            null -> TicketViewError.CantActivate
            else -> TicketViewError.ApiError(error)
        }
        // Assigns through the viewState setter, so the update is sent from a newly launched
        // coroutine rather than from the caller.
        viewState = viewState.copy(
            isLoading = false, activating = false, isIdle = false, error = viewError
        )

    }


    /**
     * Activate the ticket if applicable
     */
    fun activateTicket() {
        viewModelScope.launch {
            // Only an Inactive ticket state yields a ticket. A null state, an Active state or any
            // other state ends with NotFound.
            val ticketState: TicketUiState? = viewState.ticketState
            val ticket: UserTicket? = (ticketState as? TicketUiState.Inactive)?.ticket
            if (ticket == null) {
                _state.send(viewState.copy(error = TicketViewError.NotFound))
                return@launch
            }
            /**
             * Make sure the ticket can be activated before proceeding
             */
            if (!ticket.canActivate()) {
                // Keeps the rest of the state and only sets the error.
                _state.send(viewState.copy(error = TicketViewError.CantActivate))
                return@launch
            }
            // The loading state is sent before the network call so the UI can show progress during
            // activation.
            _state.send(
                        viewState.copy(
                            isLoading = true,
                            activating = true,
                            error = null
                        )
            )
            // On success, the single returned ticket is wrapped in a one-item Response.Success so
            // the same mapper used by loadTicket builds the state. A response that is neither
            // Success nor Error maps as null, which gives CantActivate.
            when(val response = ticketsRepository.activateTicket(ticket)) {
                is ApiResponse.Success -> {
                    _state.send(
                        viewStateMapper.invoke(
                            viewState = viewState,
                            ticketMapper = TicketUiStateMapper(),
                            disabledTravel = heartbeatRepository.disableTravel(),
                            response = UserTicketsRepository.Response.Success(listOf(response.data))
                        )
                    )
                }
                /**
                 * On a 409 conflict, refresh the ticket instead of showing an error.
                 */
                is ApiResponse.Error -> if (response.code == 409) {
                    // This branch does not clear the loading and activating flags that were set
                    // above.
                    ticketsRepository.refreshSingleTicket(true)
                } else {
                    mapErrorToState(response)
                }
                else -> mapErrorToState(null)
            }
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val ticketsRepository: UserTicketsRepository,
        private val heartbeatRepository: HeartbeatRepository,
    ) : ViewModelAssistedFactory<TicketViewModel> {

        /**
         * Starts loading at once, so callers get a view model that is already collecting its
         * ticket.
         */
        override fun create(handle: SavedStateHandle): TicketViewModel {
            return TicketViewModel(
                userRepository = userRepository,
                ticketsRepository = ticketsRepository,
                heartbeatRepository = heartbeatRepository,
                viewStateMapper = TicketViewStateMapper(),
                savedState = handle
            ).apply {
                loadTicket()
            }
        }

    }

    /**
     * REFRESH_TIMEOUT is 30 × 1000 = 30000 ms.
     */
    companion object {
        /**
         * Set the refresh timeout.
         */
        const val REFRESH_TIMEOUT: Long = 30 * DateUtils.SECOND_IN_MILLIS
    }

}
