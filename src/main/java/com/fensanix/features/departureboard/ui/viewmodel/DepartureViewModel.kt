/*
 * View model with two request methods for the departure board. Each launches in viewModelScope,
 * which is cancelled when the view model is cleared, and returns its Job so one call can be
 * cancelled on its own. Factory is injected with the @HalApi StopsApiService and builds one view
 * model per SavedStateHandle.
 */
package com.fensanix.features.departureboard.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.SingleHal
import com.fensanix.api.Stop
import com.fensanix.api.StopVisitsApiEmbeds
import com.fensanix.api.helper.StopsApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.handleResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a stop and its departures for the departure board, handing each result to the matching
 * callback. Requests run in the view model's scope, so they outlive a configuration change.
 */
class DepartureViewModel(
    private val api: StopsApiService,
    private val savedState: SavedStateHandle
) : ViewModel() {

    fun getStop(
        href: String,
        consumer: (Stop) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = viewModelScope.launch {
        // A null stop body is dropped, so consumer runs only with an actual stop.
        api.getStop(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }

    fun getStopVisits(
        href: String,
        consumer: (SingleHal<StopVisitsApiEmbeds>) -> Unit = {},
        retrieveError: ((message: String?, code: Int) -> Unit)? = null,
        networkError: (() -> Unit)? = null
    ): Job = viewModelScope.launch {
        // The same rule applies to visits: a null body never reaches consumer.
        api.getStopVisits(href).handleResponse({ it?.let(consumer) }, retrieveError, networkError)
    }

    class Factory @Inject constructor(
        @HalApi private val api: StopsApiService
    ) : ViewModelAssistedFactory<DepartureViewModel> {
        /**
         * The api is shared from injection, while the handle is passed in at creation, so each
         * view model gets its own saved state.
         */
        override fun create(handle: SavedStateHandle) =
            DepartureViewModel(api, handle)
    }
}
