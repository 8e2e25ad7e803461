/*
 * Builds the ticketing screen's state from the user, tickets, topups, date-time and heartbeat
 * repositories. Each Request placed in _refreshTrigger starts mainFlow again: it checks the date
 * and time, may emit Loading, then follows either the active tickets or the topups. Every
 * resulting state passes through setTicketingViewState into a channel, which init turns into the
 * eagerly collected StateFlow that getTicketingViewState reads. Nothing loads until initialise
 * launches the collectors; later loads come from login changes, refresh and new topupsHref values.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.tickets.api.repository.TopupsRepository
import com.fensanix.features.tickets.api.repository.UserTicketsRepository
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The View Model which backs the ticketing screen.
 */
class TicketingViewModel(
    private val userRepository: UserRepository,
    private val ticketsRepository: UserTicketsRepository,
     private val topupsRepository: TopupsRepository,
    private val dateTimeRepository: DateTimeRepository,
    private val heartbeatRepository: HeartbeatRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {
    // Whether the Fragment is active
    var isResumed: Boolean = false

     /**
      * Reads return the current value of _topupsHref. A write is emitted into _topupsHref from a
      * coroutine launched on viewModelScope, and that new value makes topupsFlow request the
      * topups again.
      */
     var topupsHref: String? = null
        get() = _topupsHref.value
        set(value) {
            field = value
            viewModelScope.launch {
                _topupsHref.emit(value)
            }
        }

    /**
     * Holds the last state passed to setTicketingViewState. Init uses its starting value, Loading,
     * as the initial value of state.
     */
    private var ticketingViewState : TicketingViewState
    /**
     * Declared as a Flow but built by stateIn, which is what lets getTicketingViewState cast it to
     * StateFlow.
     */
    val state : Flow<TicketingViewState>

    /**
     * With receiveAsFlow, each sent state is delivered once, to the single stateIn collector, so
     * state always carries the most recent value that was sent.
     */
    private val _state = Channel<TicketingViewState>(Channel.BUFFERED)

    init {
        // Must be assigned before the next statement, which reads it as the initial value.
        ticketingViewState = TicketingViewState.Loading
        // Receive view state from a channel, converting it to a StateFlow
        state = _state.receiveAsFlow().stateIn(viewModelScope,
                                               started = SharingStarted.Eagerly,
                                               initialValue = ticketingViewState)
    }

    val datetimeFlow :  Flow<DateTimeRepository.ClientState> =  dateTimeRepository.clientTimeState

    /**
     * True whenever the user flow holds a non-null user.
     */
    val userLoggedIn = userRepository.user.mapLatest {
        it != null
    }


    /**
     * Written by heartbeatCheckerFlow. The ticket states read it when they are built, and it
     * decides which error state to show.
     */
    private var _heartbeat : HeartbeatRepository.HeartbeatState =
        HeartbeatRepository.HeartbeatState.Hidden

    /**
     * Takes the value _heartbeat holds when the object is constructed, which is Hidden.
     */
    val heartbeatState = _heartbeat

    private val _topupsHref = MutableStateFlow<String?>(null)

    /**
     * Refresh trigger. Each emitted request reloads the data. It is emitted on screen load,
     * on refresh and when the user logs in or out.
     */
    private val _refreshTrigger : MutableStateFlow<Request> = MutableStateFlow(Request(force=true))


    /**
     * For every trigger value, this collects the repository's heartbeat states into _heartbeat. A
     * Disabled state forces a ticket refresh, but only while isResumed is true.
     */
    private fun heartbeatCheckerFlow() = _refreshTrigger.onEach {
        heartbeatRepository.heartbeatState.onEach {
            _heartbeat  = it
            if (it is HeartbeatRepository.HeartbeatState.Disabled) {
                if (isResumed) {
                    ticketsRepository.refreshUserTickets(true)
                }
            }
        }.collect()
    }


    /**
     * Flow which captures changes to the user being logged in or out.
     */
    private fun loginRefresherFlow() = userLoggedIn.distinctUntilChanged()
                                            .drop(1)
                                            .onEach {
        // Runs only for real changes. For example, login values false, false, true become false,
        // true after distinctUntilChanged, and drop(1) leaves only true, so startup does not
        // trigger an extra reload.
        _refreshTrigger.emit(Request(force=true))
    }


    /**
     * The flow which produces the ticketing view state.
     */
    private fun mainFlow(loadAndReload : Boolean) : Flow<TicketingViewState> {
        // transformLatest cancels the load in progress as soon as a newer Request arrives.
        return _refreshTrigger.transformLatest {request ->
            // User has requested a reload
            emitAll(
                flow {
                    dateTimeRepository.checkDateTime(
                        viewModelScope
                    )
                    // Loading is not emitted while tickets or topups are already shown
                    if (getTicketingViewState() !is TicketingViewState.UserTickets &&
                        getTicketingViewState() !is TicketingViewState.Topups) {
                        // Skipping Loading here keeps existing content on screen during a refresh.
                        emit(TicketingViewState.Loading)
                    }
                    // If the user is logged in and tickets are requested, load tickets and
                    // pull the active tickets
                    if (userRepository.isLoggedIn && loadAndReload) {
                        // A logged-in user with loadAndReload set gets a restarted heartbeat and a
                        // ticket refresh using the request's force flag. Otherwise, or when logged
                        // out, the screen shows topups.
                        heartbeatRepository.restartHeartbeat()
                        ticketsRepository.refreshUserTickets(request.force)
                        emitAll(ticketsFlow())
                    } else {
                        emitAll(topupsFlow())
                    }
                })
        }
    }


    fun getTicketingViewState() : TicketingViewState {
        // Before any state has been sent, this returns Loading, the stateIn initial value.
        return (state as StateFlow<TicketingViewState>).value
    }

    /**
     * The send happens in a launched coroutine, so state may not show the new value yet when this
     * returns.
     */
    private fun setTicketingViewState(value: TicketingViewState)  {
        ticketingViewState = value
        viewModelScope.launch {
            _state.send(value)
        }
    }

    private fun ticketsFlow() : Flow<TicketingViewState> {
        return flow {
            // Every new Response restarts the inner flow. A Success with no tickets falls back to
            // topups, and a Success with tickets carries the current _heartbeat and lastError.
            // Responses of other types emit nothing.
            emitAll(ticketsRepository.activeTicketsFlow().transformLatest {
                emitAll(flow {
                    if (it is UserTicketsRepository.Response.Success) {
                        if (it.tickets.isEmpty()) {
                            // If there are no active tickets show the topups
                            emitAll(topupsFlow())
                        } else {
                            emit(
                                TicketingViewState.UserTickets(
                                    it.tickets,
                                    _heartbeat,
                                    it.lastError
                                )
                            )
                        }
                    } else if (it is UserTicketsRepository.Response.ApiError) {
                        // When the heartbeat is Disabled, the repository's tickets are cleared
                        // before the error state is shown.
                        if (_heartbeat is HeartbeatRepository.HeartbeatState.Disabled) {
                            // Clear tickets if an error has occurred and heartbeat is disabled
                            ticketsRepository.clear()
                            emit(TicketingViewState.HeartbeatDisabledError(it.error, _heartbeat))
                        } else {
                            emit(
                                TicketingViewState.ApiError(it.error)
                            )
                        }
                    }
                })
            })
        }
    }


    private fun topupsFlow() : Flow<TicketingViewState> {
        // Starts from null and requests the topups again for every new href, cancelling any
        // earlier request.
        return _topupsHref.transformLatest {
            emitAll(flow {
                when (val topups = topupsRepository.getTopups(it)
                ) {
                    is ApiResponse.Success -> {
                        // Replaces the hrefs in each group with the matching categories and drops
                        // hrefs that have no match. For example, ("A", ["x", "y"]) with only
                        // category x known becomes ("A", [x]). The result is null when
                        // categoryGroups is null.
                        val categoryGroups = topups.data.categoryGroups?.map {catGroup ->
                            catGroup.first to catGroup.second.mapNotNull {s ->
                                topups.data.categories.firstOrNull {
                                    it.href == s
                                }
                            }
                        }
                        emit(TicketingViewState.Topups(topups.data.operator,
                            topups.data.coverage,
                            topups.data.parent,
                            topups.data.favourites,
                            topups.data.topups,
                            topups.data.categories,
                            categoryGroups))
                    }
                    is ApiResponse.Error -> {
                        emit(TicketingViewState.ApiError(topups))
                    }
                }
            })
        }
    }

    /**
     * Launches three collectors on viewModelScope. Because _refreshTrigger already holds a forced
     * Request, the first load starts immediately. With loadTickets false, mainFlow always shows
     * topups.
     */
    fun initialise(loadTickets: Boolean = true) {
        // Start background flows reacting to login changes and tracking the heartbeat state
        loginRefresherFlow().launchIn(viewModelScope)
        heartbeatCheckerFlow().launchIn(viewModelScope)
        mainFlow(loadTickets).onEach {
            setTicketingViewState(it)
        }.launchIn(viewModelScope)
    }


    fun refresh() {
        viewModelScope.launch {
            // Each Request is a distinct object, so the StateFlow emits it even though force is
            // always true.
            _refreshTrigger.emit(Request(force = true))
        }
    }



    /**
     * A logged-out user gets LoginRequired wrapping the code. Otherwise Posting is shown, followed
     * by the redeem result. mainFlow can later replace these states through the same channel.
     */
    fun redeemCode(code : String) {
        viewModelScope.launch {
            if (!userRepository.isLoggedIn) {
                setTicketingViewState(TicketingViewState.LoginRequired(ApiResponse.ClientError(
                       code)))
                return@launch
            } else {
                setTicketingViewState(TicketingViewState.Posting)
                when (
                    val v = ticketsRepository.redeemCode(code)
                ) {
                    is ApiResponse.Success -> {
                        setTicketingViewState(TicketingViewState.VoucherRedeem(v.data))
                    }
                    is ApiResponse.Error -> {
                        setTicketingViewState(TicketingViewState.ApiError(v))
                    }
                }
            }
        }
    }

    /**
     * Supplies the injected repositories and adds the SavedStateHandle passed to create.
     */
    @FeatureScope
    class Factory @Inject constructor(private val userRepository: UserRepository,
                                      private val ticketsRepository: UserTicketsRepository,
                                      private val topupsRepository: TopupsRepository,
                                      private val dateTimeRepository: DateTimeRepository,
                                      private val heartbeatRepository: HeartbeatRepository)
        : ViewModelAssistedFactory<TicketingViewModel> {
        override fun create(handle: SavedStateHandle): TicketingViewModel {
            return TicketingViewModel(userRepository,
                                      ticketsRepository,
                                      topupsRepository,
                                      dateTimeRepository,
                                      heartbeatRepository,
                handle
            )
        }
    }


    /**
     * Not a data class, so two Requests compare by identity and every new one counts as a change.
     * The nonce defaults to the creation time in milliseconds.
     */
    class Request(val force: Boolean, val nonce : Long = System.currentTimeMillis())



}
