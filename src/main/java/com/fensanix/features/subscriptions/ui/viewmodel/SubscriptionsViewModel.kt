/*
 * Drives a subscriptions screen by turning each result from the subscriptions repository into a
 * ViewState, which passes through a conflated channel into a StateFlow and is also stored as JSON
 * in the saved state. Construction starts collecting the repository flow and then asks the
 * repository to refresh. One-off events for cancelling go out on a separate replaying ViewAction
 * flow, and each cancel sequence ends with NoOp. New states are built by copying the current
 * StateFlow value, so an error result keeps the subscriptions already shown.
 */
package com.fensanix.features.subscriptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository.Result
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    private val userRepository: UserRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {
    private val _state = Channel<ViewState>(Channel.CONFLATED)
    /**
     * Only the newest unread state is kept in the conflated channel, and stateIn starts eagerly
     * with a loading state, so readers always have a current value.
     */
    val state: Flow<ViewState> = _state.receiveAsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState(isLoading = true))

    // Store our last viewstate so we can backup if appropriate
    var viewState: ViewState = ViewState()
        get() = (state as StateFlow<ViewState>).value
        /**
         * The getter reads the StateFlow's value rather than the backing field, so a state set
         * here becomes readable only once the channel has delivered it to stateIn.
         */
        private set(value) {
            field = value
            _state.trySendBlocking(value)
            // Each state is serialised with a Moshi instance built here with JsonConverter's
            // adapters, and the result is stored under the "viewState" key.
            savedState["viewState"] = JsonConverter.addAdapters(Moshi.Builder()).build()
                .adapter(ViewState::class.java).toJson(value)!!
        }

    private val _action = MutableSharedFlow<ViewAction>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes late still receives the most recent action.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    init {
        viewModelScope.launch {
            // launchIn returns at once, so refresh() is requested without waiting for the first
            // state to arrive.
            subscriptionsFlow().onEach { viewState = it }.launchIn(viewModelScope)
            refresh()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            subscriptionsRepository.refresh(true)
        }
    }

    fun cancelSubscription(subscription: Subscription) {
        viewModelScope.launch {
            // This action is emitted before the repository call, so observers see it while the
            // request is still pending; first() then takes only the first result of the cancel
            // flow.
            _action.emit(ViewAction.CancelSubscription(subscription = subscription))

            when (val result = subscriptionsRepository.cancelSubscription(subscription).first()) {
                is Result.Success -> {
                    // refresh() launches its own coroutine, so SubscriptionCancelled is emitted
                    // without waiting for the reload to finish.
                    refresh()
                    _action.emit(ViewAction.SubscriptionCancelled)
                }
                is Result.Error -> {
                    _action.emit(ViewAction.ApiError(result.error))
                }
            }

            // NoOp follows either outcome, so the action replayed to a new collector is no longer
            // the success or error event.
            _action.emit(ViewAction.NoOp)
        }
    }

    private fun subscriptionsFlow(
    ): Flow<ViewState> = flow {
        // When the user is logged out, the flow throws before it emits anything, and collection
        // stops.
        if (!userRepository.isLoggedIn) {
            // Safeguard against logged out users
            throw IllegalAccessException()
        }

        emit(ViewState(isLoading = true))

        // Each repository result maps to exactly one state. Any Result other than Subscriptions or
        // Error throws, which ends the flow.
        emitAll(
            subscriptionsRepository.subscriptionsFlow().transformLatest { result ->
                emitAll(
                    flowOf(
                        when (result) {
                            is Result.Subscriptions -> viewState.copy(
                                subscriptions = result.subscriptions,
                                isLoading = false
                            )
                            is Result.Error -> {
                                viewState.copy(
                                    isLoading = false,
                                    error = ViewError(result.error)
                                )
                            }
                            else -> throw IllegalStateException("Unhandled response")
                        }
                    )
                )
            }
        )
    }

    /**
     * copy() keeps the existing nonce, so only states built with the constructor get a fresh
     * timestamp. That nonce stops them from comparing equal to an older state with the same
     * fields.
     */
    data class ViewState(
        val subscriptions: List<Subscription> = ArrayList(),
        val isLoading: Boolean = false,
        val error: ViewError? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * Each ViewError built from a result gets its own timestamp, so the same error arriving twice
     * still gives two unequal states.
     */
    data class ViewError(
        val error: ApiResponse.Error? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    sealed class ViewAction {
        object NoOp : ViewAction()
        data class CancelSubscription(val subscription: Subscription) : ViewAction()
        object SubscriptionCancelled : ViewAction()
        data class ApiError(val error: ApiResponse.Error? = null) : ViewAction()
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val subscriptionsRepository: SubscriptionsRepository,
    ) : ViewModelAssistedFactory<SubscriptionsViewModel> {
        /**
         * The repositories come from injection, while the SavedStateHandle is supplied each time a
         * view model is created.
         */
        override fun create(handle: SavedStateHandle) = SubscriptionsViewModel(
            userRepository,
            subscriptionsRepository,
            handle
        )
    }
}
