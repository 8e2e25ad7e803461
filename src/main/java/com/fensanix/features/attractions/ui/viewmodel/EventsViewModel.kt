/*
 * Loads attractions and events through AttractionsHelper, starting both at construction, and folds
 * each outcome into one ViewState flow. A refresh sets its own refreshing flag and reruns a load,
 * and both the success and failure callbacks clear that flag. The search term is also kept in the
 * SavedStateHandle, so it survives process recreation.
 */
package com.fensanix.features.attractions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.AttractionType
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Shared by the attractions and events lists of the what's on screen: both lists, the attraction
 * categories, the search term and the state of their loads.
 */
class EventsViewModel(
    private val handle: SavedStateHandle,
    private val attractionsHelper: AttractionsHelper
) : ViewModel() {

    data class ViewError(val error: ApiResponse.Error)

    /**
     * isLoading starts true and drops at the first outcome of either load, so one list can still
     * be null afterwards. error holds the latest failure of either load, and any success clears
     * it.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val attractionsRefreshing: Boolean = false,
        val eventsRefreshing: Boolean = false,
        val attractions: List<Attraction>? = null,
        val attractionCategories: List<AttractionType>? = null,
        val events: List<Event>? = null,
        val error: ViewError? = null
    )

    private val _state = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = _state

    /**
     * Restores a term saved in the handle; otherwise it starts empty.
     */
    private val _filterTerm = MutableStateFlow(handle.get<String>(KEY_FILTER) ?: "")
    val filterTerm: StateFlow<String> = _filterTerm

    /**
     * The two calls launch separately and may finish in either order.
     */
    init {
        loadAttractions()
        loadEvents()
    }

    /**
     * Written to the handle as well as to the flow, so the restore in _filterTerm sees it after
     * recreation.
     */
    fun filter(term: String) {
        handle[KEY_FILTER] = term
        _filterTerm.value = term
    }

    fun refreshAttractions() {
        _state.update { it.copy(attractionsRefreshing = true) }
        loadAttractions()
    }

    fun refreshEvents() {
        _state.update { it.copy(eventsRefreshing = true) }
        loadEvents()
    }

    private fun loadAttractions() {
        attractionsHelper.getAttractions(
            viewModelScope,
            onSuccess = { attractions ->
                _state.update {
                    // Categories are rebuilt from the new list each time, never merged with the
                    // old ones. For example, types valued A, empty and A give one category A,
                    // using the first A's first icon URL, or an empty string if it has none.
                    it.copy(
                        isLoading = false,
                        attractionsRefreshing = false,
                        attractions = attractions,
                        attractionCategories = categoriesOf(attractions),
                        error = null
                    )
                }
            },
            onError = { error, code -> failed(ApiResponse.Error(error, code), attractions = true) },
            onFailure = { failed(ApiResponse.NetworkError, attractions = true) }
        )
    }

    private fun loadEvents() {
        attractionsHelper.getEvents(
            viewModelScope,
            onSuccess = { events ->
                _state.update { it.copy(isLoading = false, eventsRefreshing = false, events = events, error = null) }
            },
            onError = { error, code -> failed(ApiResponse.Error(error, code), attractions = false) },
            onFailure = { failed(ApiResponse.NetworkError, attractions = false) }
        )
    }

    /**
     * The lists are left as they were, so data from an earlier success stays visible after a
     * failed refresh.
     */
    private fun failed(error: ApiResponse.Error, attractions: Boolean) {
        _state.update {
            if (attractions) {
                it.copy(isLoading = false, attractionsRefreshing = false, error = ViewError(error))
            } else {
                it.copy(isLoading = false, eventsRefreshing = false, error = ViewError(error))
            }
        }
    }

    /**
     * Every attraction type once, by its value, with the first icon given for it.
     */
    private fun categoriesOf(attractions: List<Attraction>): List<AttractionType> =
        attractions.flatMap { it.types }
            .filter { it.value.isNotEmpty() }
            .distinctBy { it.value }
            .map { AttractionType(it.value, it.icon.firstOrNull()?.url ?: "") }

    /**
     * Supplies the saved-state handle on each create call, so the filter term can be restored.
     */
    class Factory @Inject constructor(
        private val attractionsHelper: AttractionsHelper
    ) : ViewModelAssistedFactory<EventsViewModel> {
        override fun create(handle: SavedStateHandle): EventsViewModel =
            EventsViewModel(handle, attractionsHelper)
    }

    companion object {
        /**
         * Key of the filter term in the saved-state handle.
         */
        private const val KEY_FILTER = "filter"
    }
}
