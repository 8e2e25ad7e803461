/*
 * Builds the state for a screen listing lines. It merges line and network-change results from the
 * lines repository into one ViewState and passes each state through a buffered channel, which a
 * StateFlow holds for the UI. The init block refreshes the repository, then collects the merged
 * flow. reload sends a refreshing state, then refreshes again. viewNetworkChange builds a
 * single-line detail from the current state, while favourites and disruptions come straight from
 * their own repositories.
 */
package com.fensanix.features.lines.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineOperator
import com.fensanix.features.lines.api.repository.LinesRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class LinesListViewModel(
    private val linesRepository: LinesRepository,
    private val disruptionsRepository: DisruptionsRepository,
    private val favouritesRepository: FavouritesRepository,
    private val feedbackPreferences: FeedbackPromptPreferences,
    private val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * Pairs a line with one chosen change and the lines that change names, looked up in the
     * current list.
     */
    data class ViewSingle(
        val line: Line,
        val networkChanges: Pair<JNetworkChange, List<Line>>? = null
    )

    /**
     * The nonce defaults to the creation time, so two errors with the same cause usually compare
     * unequal and a StateFlow does not drop the second as a repeat.
     */
    data class ViewError(
        val error: ApiResponse.Error? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    data class ViewState(
        val lines: List<Line> = mutableListOf(),
        val operators: Map<String, LineOperator> = mapOf(),
        val changes: Map<Line, List<JNetworkChange>> = mapOf(),
        val single: ViewSingle? = null,
        val isLoading: Boolean = true,
        val refreshing: Boolean = false,
        val error: ViewError? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * Sends from several coroutines queue here, and receiveAsFlow hands each value to the single
     * stateIn collector.
     */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    /**
     * Eagerly starts collecting in viewModelScope at once, so the latest value exists before any
     * UI subscribes.
     */
    val state: Flow<ViewState> = _state
        .receiveAsFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ViewState(isLoading = true)
        )

    private var _viewState: ViewState = ViewState()

    /**
     * Reads the StateFlow's current value, so each copy() in this class builds on the last emitted
     * state. The cast holds because stateIn returns a StateFlow.
     */
    val viewState: ViewState get() = (state as StateFlow<ViewState>).value
    private fun setViewState(value: ViewState) {
        _viewState = value
        viewModelScope.launch {
            _state.send(value)
        }
    }

    /**
     * Backed by the "filter" key of the SavedStateHandle, so the text survives recreation of the
     * ViewModel.
     */
    private val _filterText: MutableLiveData<String> =
        savedState.getLiveData<String>("filter")
    val filterText: LiveData<String> = _filterText

    val favourites = favouritesRepository.getFavouritesFlow()
    val disruptions = this.disruptionsRepository.disruptionsFlow

    init {
        viewModelScope.launch {
            this@LinesListViewModel.linesRepository.refresh()
            // Collection begins only after refresh() returns. launchIn(this@launch) makes it a
            // child of this launch, so it ends with viewModelScope.
            linesFlow().onEach { state -> _state.send(state) }.launchIn(this@launch)
        }
    }

    fun reload() {
        viewModelScope.launch {
            // Clears any old error so it is not shown while the reload runs.
            _state.send(viewState.copy(isLoading = true, refreshing = true, error = null))
            linesRepository.refresh()
        }
    }

    fun viewNetworkChange(lineId: String, changeId: String) {
        viewModelScope.launch {
            // The launch returns without emitting when neither a line nor any linked line has
            // this id.
            val line = viewState.lines.firstOrNull { line ->
                line.id == lineId || line.linkedLines.any { it.id == lineId }
            } ?: return@launch
            // The change key is matched by lineId. Example: if change C lists lines A, B and X and
            // the list holds only A and B, changeLines is [A, B], because ids not found are
            // dropped. No matching key or change id ends the launch without emitting.
            val (originalChange, changeLines) = (viewState.changes.keys.firstOrNull {
                it.id == lineId
            }?.let {
                viewState.changes[it]?.let { lineChanges ->
                    lineChanges.firstOrNull { it.id == changeId }?.let { change ->
                        change to change.line.mapNotNull { ln ->
                            viewState.lines.find {
                                it.id == ln.id
                            }
                        }
                    }
                }
            } ?: return@launch)
            _state.send(
                viewState.copy(
                    single = ViewSingle(line, originalChange to changeLines),
                    error = null
                )
            )
        }
    }

    val shouldShowFeedback get() = feedbackPreferences.showPrompt()

    fun setFilterText(newText: String) {
        _filterText.value = newText
    }

    private fun linesFlow() = flow {
        // Emitted first so collectors see a loading state before any repository result.
        emit(viewState.copy(isLoading = true, refreshing = false, error = null))
        // Each repository result becomes a one-state flow built on the current viewState.
        val lineChanges = linesRepository.linesFlow().flatMapLatest {
            when (it) {
                is LinesRepository.Result.Lines -> flowOf(viewState.copy(lines = it.lines, operators = it.operators, isLoading = false, refreshing = false, error = null))
                is LinesRepository.Result.Error -> flowOf(viewState.copy(isLoading = false, refreshing = false, error = ViewError(it.error)))
                else -> throw Error("Unhandled result $it")
            }
        }
        // A successful result here replaces only the changes map.
        val statuses = linesRepository.networkChangesFlow().flatMapLatest {
            when (it) {
                is LinesRepository.Result.NetworkChanges -> flowOf(viewState.copy(changes = it.mapped))
                is LinesRepository.Result.Error -> flowOf(viewState.copy(isLoading = false, refreshing = false, error = ViewError(it.error)))
                else -> throw Error("Unhandled result $it")
            }
        }
        // zip pairs the n-th lines state with the n-th changes state, so nothing is emitted until
        // both sides have produced a value. Lines, operators, flags and error come from the lines
        // side and only changes from the other side, so an error from the changes side is not
        // kept.
        emitAll<ViewState>(lineChanges.zip(statuses) { one, other ->
            viewState.copy(lines = one.lines, operators = one.operators, changes = other.changes, isLoading = one.isLoading, refreshing = one.refreshing, error = one.error)
        })
    }

    class Factory @Inject constructor(
        private val linesRepository: LinesRepository,
        private val disruptionsRepository: DisruptionsRepository,
        private val favouritesRepository: FavouritesRepository,
        private val feedbackPreferences: FeedbackPromptPreferences
    ) : ViewModelAssistedFactory<LinesListViewModel> {
        /**
         * The other dependencies are injected into the factory, and the SavedStateHandle is
         * supplied with each call.
         */
        override fun create(handle: SavedStateHandle) =
            LinesListViewModel(
                linesRepository,
                disruptionsRepository,
                favouritesRepository,
                feedbackPreferences,
                handle
            )
    }
}
