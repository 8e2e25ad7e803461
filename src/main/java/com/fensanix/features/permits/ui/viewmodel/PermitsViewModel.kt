/*
 * Holds the permits screen state and feeds it from the tickets repository's permits stream.
 * Building the model asks for a refresh and then collects that stream in viewModelScope. Each
 * Permits response becomes Success state, and a lastError on it is also sent as a one-off action.
 * An ApiError response becomes Error state, and other responses are ignored. The state is Loading
 * until the first response handled here arrives.
 */
package com.fensanix.features.permits.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.permits.api.Permit
import com.fensanix.features.tickets.api.repository.UserTicketsRepository
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class PermitsViewModel(
    private val userRepository: UserRepository,
    private val ticketsRepository: UserTicketsRepository,
    private val savedState: SavedStateHandle
): ViewModel() {

    /**
     * A later Success replaces an earlier Error, so the screen shows the most recent response.
     */
    sealed class ViewState {
        object Loading: ViewState()
        data class Success(val permits: List<Permit>): ViewState()
        data class Error(val error: ApiResponse.Error): ViewState()
    }

    sealed class ViewAction {
        data class ApiError(val error: ApiResponse.Error): ViewAction()
    }

    /**
     * A StateFlow keeps only the latest value and drops a value equal to the current one, so an
     * identical Success does not notify collectors again.
     */
    private val _state = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: Flow<ViewState> = _state

    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * The upstream is collected only while the action flow has collectors, and nothing is
     * replayed. Errors emitted while no one collects are lost.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    init {
        // The refresh result reaches this model only through the permits stream collected below.
        refresh()
        ticketsRepository.permits
            .onEach { permits ->
                when (permits) {
                    is UserTicketsRepository.Response.Permits -> {
                        // Permits are still shown; a failed refresh is reported as a separate action
                        _state.emit(ViewState.Success(permits.permits))
                        if (permits.lastError != null) {
                            _action.emit(ViewAction.ApiError(permits.lastError))
                        }
                    }
                    is UserTicketsRepository.Response.ApiError -> {
                        // The error takes the place of any permit list shown before.
                        _state.emit(ViewState.Error(permits.error))
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This emits no Loading state. The current state stays until the repository's stream delivers
     * a new response.
     */
    fun refresh() {
        ticketsRepository.refreshUserPermits()
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val ticketsRepository: UserTicketsRepository
    ): ViewModelAssistedFactory<PermitsViewModel> {
        /**
         * The repositories come from injection, while each ViewModel gets its own
         * SavedStateHandle.
         */
        override fun create(handle: SavedStateHandle): PermitsViewModel {
            return PermitsViewModel(userRepository, ticketsRepository, handle)
        }
    }
}
