/*
 * Holds the search term and the place results the search screen shows, and exposes the lines and
 * favourites flows that its tabs read. search() stores the term in the SavedStateHandle, cancels
 * any running search and pushes states into a channel. state turns that channel into a StateFlow
 * that starts from the saved term, so a restored screen shows its term before any answer arrives.
 */
package com.fensanix.features.search.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.repository.LinesRepository
import com.fensanix.features.search.api.SearchResult
import com.fensanix.features.search.api.helper.SearchApiService
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Search shared by the search screen's tabs: places matching the term from the search API, and the
 * lines list that the lines tab filters by the same term.
 */
class SearchViewModel(
    private val api: SearchApiService,
    private val linesRepository: LinesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * nonce makes two errors with equal contents compare unequal, so a repeated error still shows.
     */
    data class ViewError(
        val error: ApiResponse.Error,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * results is null until a search has answered for the term.
     */
    data class ViewState(
        val term: String = "",
        val results: List<SearchResult>? = null,
        val error: ViewError? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * A buffered channel lets search() send without waiting for a collector; stateIn with Eagerly
     * collects it at once and keeps the latest value for new collectors.
     */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    val state: Flow<ViewState> = _state
        .receiveAsFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ViewState(term = savedState.get<String>(KEY_TERM) ?: "")
        )

    /**
     * The cast holds because stateIn returns a StateFlow; state is only typed as Flow.
     */
    val viewState: ViewState get() = (state as StateFlow<ViewState>).value

    /** The current term, kept across process death. */
    var searchTerm: String
        get() = savedState.get<String>(KEY_TERM) ?: ""
        private set(value) {
            savedState[KEY_TERM] = value
        }

    /** The user's last known position, read by the results list to offer "my location". */
    var userLocation: LatLng? = null

    val favourites = favouritesRepository.getFavouritesFlow()
    val linesFlow = linesRepository.linesFlow()

    /**
     * Starts as an unattached Job so that the first search has something to cancel.
     */
    private var searchJob: Job = Job()

    /**
     * Searches for the term. Each call cancels the search before it, so only the latest term's
     * answer is shown; a blank term clears the results without calling the API.
     */
    fun search(query: String) {
        searchTerm = query
        // Cancelling stops the previous coroutine at its next suspension, so an older term's
        // answer can no longer be sent; search("ba") followed by search("bank") leaves only the
        // answer for "bank".
        searchJob.cancel()
        searchJob = viewModelScope.launch {
            if (query.isBlank()) {
                _state.send(ViewState(term = query, results = emptyList()))
                return@launch
            }
            // Loading state first: results are null and the old error is cleared, so the screen
            // can tell a search in progress (null) from no matches (an empty list).
            _state.send(viewState.copy(term = query, results = null, error = null))
            // A response without embeds counts as no matches; an error keeps the term and shows an
            // empty list with the error attached.
            when (val result = api.search(query)) {
                is ApiResponse.Success ->
                    _state.send(ViewState(term = query, results = result.data.embeds?.place ?: emptyList()))
                is ApiResponse.Error ->
                    _state.send(viewState.copy(term = query, results = emptyList(), error = ViewError(result)))
            }
        }
    }

    fun refreshLines() {
        linesRepository.refresh()
    }

    /**
     * Takes the injected services and receives the SavedStateHandle at creation, so each view
     * model gets its own saved state.
     */
    class Factory @Inject constructor(
        private val api: SearchApiService,
        private val linesRepository: LinesRepository,
        private val favouritesRepository: FavouritesRepository
    ) : ViewModelAssistedFactory<SearchViewModel> {
        override fun create(handle: SavedStateHandle) =
            SearchViewModel(
                api,
                linesRepository,
                favouritesRepository,
                handle
            )
    }

    companion object {
        private const val KEY_TERM = "search_term"
    }
}
