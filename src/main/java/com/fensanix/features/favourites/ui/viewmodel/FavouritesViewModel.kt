/*
 * Turns the repository's stream of favourite links into one screen state of saved journeys,
 * favourite stops and favourite lines. Each emission of the favourites flow, collected from init,
 * runs reload. Reload fills the line list once, fetches uncached stops in parallel and publishes a
 * single ViewState. Every published state goes through a buffered channel into an eagerly started
 * StateFlow and is also written as JSON into the SavedStateHandle. The line and stop caches live
 * across reloads, so later emissions mostly filter what was already fetched.
 */
package com.fensanix.features.favourites.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.Stop
import com.fensanix.api.helper.StopsApiService
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.helper.LinesApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.moose.util.deduplicate
import com.fensanix.moose.util.toAbsLink
import com.squareup.moshi.Moshi

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class FavouritesViewModel constructor(
    private val favouritesRepository: FavouritesRepository,
    private val linesApi: LinesApiService,
    private val stopsApi: StopsApiService,
    private val savedState: SavedStateHandle,
) : ViewModel() {
    class Factory @Inject constructor(
        private val favouritesRepository: FavouritesRepository,
        @HalApi private val linesApi: LinesApiService,
        @HalApi private val stopsApi: StopsApiService,
    ) : ViewModelAssistedFactory<FavouritesViewModel> {

        override fun create(handle: SavedStateHandle): FavouritesViewModel {
            return FavouritesViewModel(favouritesRepository, linesApi, stopsApi, handle)
        }
    }

    data class ViewState(
        val journeys: ArrayList<SavedJourney> = arrayListOf(),
        val stops: ArrayList<Stop> = arrayListOf(),
        val timetables: ArrayList<Line> = arrayListOf(),
        val isLoading: Boolean = true,
        val error: ApiResponse.Error? = null,
    )

    /**
     * The setter pushes into this channel, and the StateFlow built on it starts with isLoading
     * true, so collectors see a loading state before the first reload finishes.
     */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    val state: Flow<ViewState> =
        _state.receiveAsFlow().stateIn(viewModelScope, SharingStarted.Eagerly, ViewState(isLoading = true))
    var viewState = ViewState()
        get() = (state as StateFlow<ViewState>).value
        private set(value) {
            field = value
            _state.trySendBlocking(value)
            // The whole state, lists included, is serialised with the shared adapters and stored
            // under the "viewState" key.
            val json = JsonConverter.addAdapters(Moshi.Builder()).build().adapter(ViewState::class.java).toJson(value)
            savedState["viewState"] = json!!
        }

    /**
     * Both caches outlive a single reload. cachedLines is only filled while it is empty, so a
     * failed line fetch leaves it empty and the next reload tries again.
     */
    private var cachedLines: List<Line> = ArrayList()
    private var cachedStops = ArrayList<Stop>()

    init {
        viewModelScope.launch {
            favouritesRepository.getFavouritesFlow().onEach { reload(it) }.launchIn(this)
        }
    }

    fun refresh() {
        favouritesRepository.refresh()
    }

    fun unfavourite(stop: Stop) {
        favouritesRepository.unfavourite(stop)
    }

    fun unfavourite(line: Line) {
        favouritesRepository.unfavourite(line)
    }

    fun unfavourite(journey: SavedJourney) {
        favouritesRepository.unfavourite(journey)
    }

    suspend fun reload(favouriteLinks: FavouritesRepository.Favourites) {
        val timetables = ArrayList<Line>()
        val timetableStops = ArrayList<Stop>()
        val journeys = ArrayList<SavedJourney>()
        var newError: ApiResponse.Error? = null

        if (cachedLines.isEmpty()) {
            when (val response = linesApi.getLines()) {
                is ApiResponse.Success -> cachedLines = response.data.embeds?.lines?.deduplicate() ?: arrayListOf()
                is ApiResponse.Error -> newError = response
            }
        }

        // Lines are matched by their absolute link against the favourite line links, and an empty
        // cache yields no timetables.
        timetables.addAll(cachedLines.filter { it.href.toAbsLink() in favouriteLinks.lines })

        // One async per favourite stop runs in viewModelScope, and every failure writes newError,
        // so after several failures the last to finish is kept. Example: with favourites A and B
        // and only A cached, only B is fetched, and if B fails the state shows A plus B's error.
        favouriteLinks.stops.map { url ->
            viewModelScope.async {
                // Stops already in the cache are not fetched again
                if (cachedStops.any { it.href.toAbsLink().href == url.href }) return@async
                when (val response = stopsApi.getStop(url.href)) {
                    is ApiResponse.Success -> cachedStops.add(response.data)
                    is ApiResponse.Error -> newError = response
                }
            }
        }.awaitAll()
        // Filtering again drops stops that are still cached but no longer favourited.
        timetableStops.addAll(cachedStops.filter { it.href.toAbsLink() in favouriteLinks.stops })

        journeys.addAll(favouriteLinks.plans.map { SavedJourney(it.href) })

        // Every field is replaced, and error becomes null when nothing failed in this reload.
        viewState = viewState.copy(
            journeys = journeys,
            stops = timetableStops,
            timetables = timetables,
            isLoading = false,
            error = newError
        )
    }


}
