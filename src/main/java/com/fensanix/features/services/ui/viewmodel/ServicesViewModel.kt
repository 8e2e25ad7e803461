/*
 * Drives a services screen by keeping one ServicesViewState in a MutableStateFlow and replacing it
 * with copies as repository data arrives or the user acts. loadCategory starts two collectors: one
 * rebuilds the favourites section from lines, changes, disruptions and favourites, and one maps
 * category results for loadId. refresh, viewNetworkChange and filterItems each launch a coroutine
 * that reads the current state, copies it and emits the copy. The category id is kept in
 * SavedStateHandle so it survives the ViewModel being recreated.
 */
package com.fensanix.features.services.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.repository.LinesRepository
import com.fensanix.features.lines.api.repository.LinesRepository.Result.NetworkChanges
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.ui.viewmodel.mapper.FavouriteLineDataMapper
import com.fensanix.features.services.ui.viewmodel.mapper.ServicesViewStateMapper
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class ServicesViewModel(
    private val servicesRepository: ServicesRepository,
    private val linesRepository: LinesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val disruptionsRepository: DisruptionsRepository,
    private val viewStateMapper: ServicesViewStateMapper,
    private val favouriteLineMapper: FavouriteLineDataMapper,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Creates each ServicesViewModel with the injected repositories, new mapper instances and the
     * SavedStateHandle given for that instance.
     */
    class Factory @Inject constructor(
        private val servicesRepository: ServicesRepository,
        private val linesRepository: LinesRepository,
        private val favouritesRepository: FavouritesRepository,
        private val disruptionsRepository: DisruptionsRepository
    ) : ViewModelAssistedFactory<ServicesViewModel> {
        override fun create(handle: SavedStateHandle): ServicesViewModel =
            ServicesViewModel(
                servicesRepository,
                linesRepository,
                favouritesRepository,
                disruptionsRepository,
                ServicesViewStateMapper(),
                FavouriteLineDataMapper(),
                handle
            )
    }

    /**
     * Each update is applied at once, so the next update, built from viewState, starts from it.
     */
    private val _state = MutableStateFlow(ServicesViewState(loading = true))
    /**
     * The mutable flow is exposed only as a read-only Flow, so outside code can observe the state
     * but cannot emit to it.
     */
    val state: Flow<ServicesViewState> = _state
    /**
     * Starts as the loading state and then follows whatever was last sent.
     */
    val viewState get() = _state.value
    private fun setViewState(state: ServicesViewState) {
        // The update is made in a started coroutine, so it lands after the caller returns, not
        // immediately.
        viewModelScope.launch { _state.emit(state) }
    }

    /**
     * Starts from the id stored under "category_id"; the setter writes every change back there as
     * well.
     */
    private var _loadId: String? = savedState["category_id"]
        set(value) {
            field = value
            savedState["category_id"] = value
        }
    /**
     * A null id is read as "/", so loadCategory() with no argument loads the "/" category.
     */
    private val loadId: String
        get() = _loadId ?: "/"

    /**
     * These repository flows are obtained once, when the ViewModel is built, and reused by every
     * loadCategory call.
     */
    private val favourites = favouritesRepository.getFavouritesFlow()

    private val lines = linesRepository.linesFlow()
    private val changes = linesRepository.networkChangesFlow()
    private val disruptions = disruptionsRepository.disruptionsFlow

    /**
     * Any result that is not Success becomes an empty list. Sharing with a replay of 1 gives new
     * collectors the latest list, and WhileSubscribed keeps the upstream running only while
     * something collects.
     */
    val disruptionsFlow: SharedFlow<List<DisruptionAlert>> = disruptionsRepository.getNetworkDisruptionFlow().mapLatest {
        (it as? DisruptionsRepository.Result.Success)?.disruptions ?: emptyList()
    }.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        1
    )

    /**
     * Both collectors are launched into this coroutine's scope, so it stays active for as long as
     * they keep collecting.
     */
    fun loadCategory(href: String? = null) {
        _loadId = href
        viewModelScope.launch {
            // A result that is not NetworkChanges becomes an empty map, so the combine below still
            // gets a value.
            val mappedChanges = changes.flatMapLatest { flowOf((it as? NetworkChanges)?.mapped ?: emptyMap()) }
            // combine emits only once each of the four flows has emitted at least once, and after
            // that whenever any of them emits.
            combine(
                lines.flatMapLatest { flowOf((it as? LinesRepository.Result.Lines)?.lines ?: emptyList()) },
                mappedChanges,
                disruptions.flatMapLatest {
                    flowOf((it as? DisruptionsRepository.Result.Success)?.disruptions ?: emptyList())
                },
                favourites
            ) { lines, changes, disruptions, favourites ->
                CombineFlow(lines, changes, disruptions, favourites)
            }
            .onEach { fs ->
                _state.emit(
                    viewState.copy(
                        favourites = favouriteLineMapper(
                            fs.lines,
                            fs.changes,
                            fs.disruptions,
                            favourites = fs.favourites.lines
                        )
                    )
                )
            }
            .launchIn(this)

            // The id is read when this line runs, so the value set by the href assignment above is
            // the one used.
            servicesRepository.categoriesFlow(loadId).onEach {
                _state.emit(viewStateMapper(viewState, it))
            }.launchIn(this)
        }
    }

    /**
     * loading is true only when there is no content yet or the last attempt failed. For example, a
     * root count of 5 with no error gives loading false and refresh true, while a count of 0 gives
     * loading true. Any earlier error is cleared.
     */
    fun refresh() {
        viewModelScope.launch {
            _state.emit(
                viewState.copy(
                    loading = (viewState.services?.root?.count ?: 0) == 0 || viewState.error != null,
                    refresh = true,
                    error = null
                )
            )
            // Disruptions are reloaded first, and then the services for the current category are
            // refreshed.
            disruptionsRepository.reload(true)
            servicesRepository.refresh(loadId)
        }
    }

    fun viewNetworkChange(changeHref: String) {
        viewModelScope.launch {
            _state.emit(viewState.copy(loading = true))
            // Takes the first value of the network-changes flow and looks for the change whose
            // self link URI equals changeHref.
            var change: JNetworkChange? = this@ServicesViewModel.linesRepository.networkChangesFlow().firstOrNull()?.let {
                (it as? NetworkChanges)?.all?.firstOrNull { it.links?.self()?.uri() == changeHref }
            }
            // Only when the cached list does not hold the change is it fetched by its href. On an
            // error, the error state is emitted and the coroutine returns before the success state
            // below.
            if (change == null) {
                when (val result = this@ServicesViewModel.linesRepository.getNetworkChange(changeHref)) {
                    is ApiResponse.Success<*> -> change = result.data as JNetworkChange
                    is ApiResponse.Error -> return@launch _state.emit(
                        viewState.copy(
                            viewChange = null,
                            loading = false,
                            refresh = false,
                            error = ServicesViewError(
                                result
                            )
                        )
                    )
                }
            }
            // This is reached with a change taken either from the cached list or from a successful
            // fetch.
            _state.emit(
                viewState.copy(
                    viewChange = ViewSingleChange(change),
                    loading = false,
                    refresh = false,
                    error = null
                )
            )
        }
    }

    /**
     * An empty filter is stored as null, which clears the filter; if services is null it stays
     * null.
     */
    fun filterItems(filter: String) {
        viewModelScope.launch {
            _state.emit(
                viewState.copy(
                    services = viewState.services?.copy(filter = filter.ifEmpty { null }),
                    loading = false,
                    refresh = false,
                    error = null
                )
            )
        }
    }

}
