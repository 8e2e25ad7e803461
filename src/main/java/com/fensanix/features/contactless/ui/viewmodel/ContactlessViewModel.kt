/*
 * Holds the screen state for a user's contactless funding sources. It loads the source list, loads
 * the selected source's charges page by page, and handles deletion, choosing a default source and
 * tokenising a new source. Every change goes through the viewState setter. That setter pushes the
 * snapshot into a buffered channel exposed as a StateFlow, and also stores it as JSON in the
 * SavedStateHandle so init can restore it. One-off events go out on the separate _action flow.
 * Each login emission triggers a refresh and loadAllSources, and every finished source list
 * restarts a collector on the selected source id, so changing that id is what loads charges.
 */
package com.fensanix.features.contactless.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.contactless.api.Charge
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.contactless.api.repository.ContactlessRepository.Result
import com.fensanix.framework.api.FlowDataWrapper
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Built by Factory with a SavedStateHandle; the keys read here are tokenise_dateTime,
 * tokenise_url, viewState, defaultSourceCharges and sourceId, and only viewState is written back.
 */
class ContactlessViewModel(
    internal val contactlessRepository: ContactlessRepository,
    private val userRepository: UserRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * One-shot events sent on _action rather than kept in ViewState, so they are neither replayed
     * to late collectors nor restored from saved state.
     */
    sealed class ViewAction {
        object LoggedIn : ViewAction()
        object Refreshing : ViewAction()
        data class Tokenise(val formUrl: String, val poller: String) : ViewAction()
        object Deleting : ViewAction()
        data class SourceAdded(
            val source: FundingSource
        ) : ViewAction()
        data class SourceDeleted(
            val source: FundingSource
        ) : ViewAction()
        data class SourceError(
            val error: ApiResponse.Error
        ) : ViewAction()
        data class ApiError(
            val error: ApiResponse.Error? = null
        ) : ViewAction()
    }

    /**
     * Immutable snapshot; every update is a copy(). The timestamp defaults are evaluated when each
     * instance is built, and the Sources branch of allSourcesFlow overwrites nonce with the
     * repository's value, so a new source list differs from the current state even when the
     * content is the same.
     */
    data class ViewState(
        val sources: List<FundingSource> = arrayListOf(),
        val single: ViewSingle? = null,
        val isLoading: Boolean = true,
        val isDeleting: Boolean = false,
        val isTokenising: Boolean = false,
        val isRefreshing: Boolean = false,
        val loadingStartTimestamp: Long = System.currentTimeMillis(),
        val isLoggedIn: Boolean = false,
        val error: ViewError? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * Carries its own nonce, so two errors wrapping the same ApiResponse.Error still compare
     * unequal and are both published.
     */
    data class ViewError(
        val error: ApiResponse.Error? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * The selected source's detail: page is the last charges page loaded, starting at 1, and
     * moreAvailable stays true while the last page came back full.
     */
    data class ViewSingle(
        val itemId: String? = null,
        val item: FundingSource? = null,
        val detail: List<Charge> = arrayListOf(),
        val helpLink: String? = null,
        val exportLink: String? = null,
        val page: Int = 1,
        val isLoading: Boolean = true,
        val isPaginating: Boolean = false,
        val moreAvailable: Boolean = true
    )

    /**
     * Read once at construction; nothing in this class writes it back to the saved state.
     */
    internal var tokeniseDateTime: String? = savedState.get<String>("tokenise_dateTime")

    /**
     * When null, checkTokenisation returns at once without touching state.
     */
    internal var tokeniseUrl: String? = savedState.get<String>("tokenise_url")

    /**
     * No replay and no buffer: an event emitted before anyone subscribes is dropped, and emit
     * suspends until the current subscribers take it.
     */
    internal val _action = MutableSharedFlow<ViewAction>()

    /**
     * Lazily starts collecting _action on the first UI subscriber and keeps that collection for
     * the life of viewModelScope.
     */
    val action: Flow<ViewAction> = _action
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily
        )

    /**
     * Each sent state is received exactly once, by the stateIn collector below.
     */
    private val _state: Channel<ViewState> = Channel(Channel.BUFFERED)

    /**
     * Eagerly starts draining the channel at construction, so the first published state replaces
     * the loading placeholder as soon as it is sent.
     */
    val state: Flow<ViewState> = _state
        .receiveAsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ViewState(
                isLoading = true
            )
        )

    /** Reads the latest written state; writing publishes the state and persists it in the saved state. */
    var viewState: ViewState = ViewState()
        get() = field
        /**
         * Field first, then publish, then persist; getters called during the send already see the
         * new value.
         */
        internal set(value) {
            field = value
            // Blocks the calling thread when the channel buffer is full instead of dropping the
            // state.
            _state.trySendBlocking(value)

            // A new Moshi instance is built on every write, and the whole snapshot, including
            // sources and loaded charges, is serialised.
            val savedState = JsonConverter
                .addAdapters(Moshi.Builder())
                .build()
                .adapter<ViewState>(ViewState::class.java)
                .toJson(value)!!
            // This is the key that init reads back through _savedState when the view model is
            // recreated with the same handle.
            this@ContactlessViewModel.savedState["viewState"] = savedState
        }

    /**
     * Property initialisers and init blocks run in declaration order, so this and the fields below
     * are set before init reads them; moving init above them would read unset values.
     */
    private val _savedState: String? = savedState.get<String>("viewState")

    /**
     * When true and no source id is selected, loadSourceCharges falls back to the default source,
     * or to the first one.
     */
    private val _loadDefaultCharges: Boolean = savedState.get<Boolean>("defaultSourceCharges") ?: false

    /**
     * The collector on _viewChargesSourceId; only one is kept, and each loadSourceCharges call
     * cancels the previous one.
     */
    private var sourceChargesJob: Job? = null

    /**
     * Starts with an empty id, which this class treats as no source selected.
     */
    private val _viewChargesSourceId: MutableStateFlow<FlowDataWrapper<String>> = MutableStateFlow(
        value = FlowDataWrapper("")
    )

    /**
     * Maps a null wrapped value to an empty string, so callers only ever test isNotEmpty().
     */
    private var viewChargesSourceId: String
        get() = when (val value = _viewChargesSourceId.value.value) {
            null -> ""
            else -> value
        }
        set(value) {
            // tryEmit on a MutableStateFlow never fails, so the setter cannot lose the id.
            _viewChargesSourceId.tryEmit(FlowDataWrapper(value))
        }

    init {
        // The selection is restored before the state so any later charges collector sees the saved
        // id straight away.
        viewChargesSourceId = savedState.get<String>("sourceId") ?: ""

        // Assigning through the setter publishes the restored snapshot and writes it straight back
        // to the saved state.
        if (_savedState != null) {
            viewState = JsonConverter
                .addAdapters(Moshi.Builder())
                .build()
                .adapter<ViewState>(ViewState::class.java)
                .fromJson(_savedState)!!
        }

        // Runs for each user emission: the login flag always follows the user, and a non-null user
        // forces a refresh and starts another sources collection.
        userRepository.user.onEach { user ->
            viewState = viewState
                .copy(
                    isLoggedIn = user != null
                )

            if (user != null) {
                contactlessRepository.refresh(true)
                loadAllSources()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Returns the state of all sources.
     */
    private fun allSourcesFlow(): Flow<ViewState> {
        // Checked when collection starts; if the user is not logged in, the flow fails with
        // IllegalAccessException before emitting anything.
        return flow {
            if (!userRepository.isLoggedIn) {
                throw IllegalAccessException()
            }

            // The first emission is a loading state built from the current snapshot with busy
            // flags and error cleared, so the existing sources stay visible while loading.
            emit(
                viewState
                    .copy(
                        isLoading = true,
                        isDeleting = false,
                        isTokenising = false,
                        error = null
                    )
            )
            // transformLatest cancels handling of a result as soon as the repository emits a newer
            // one; each branch copies viewState as it is at that moment, so a single set elsewhere
            // is kept.
            emitAll(
                flow = contactlessRepository
                    .fundingSourcesFlow()
                    .transformLatest(flatMapLatest@ { result ->
                        when (result) {
                            // A null result ends loading but keeps the previous sources.
                            null -> emit(
                                viewState
                                    .copy(
                                        isLoading = false,
                                        isDeleting = false,
                                        isTokenising = false
                                    )
                            )

                            // Refreshing only raises the event; no state is emitted for it.
                            Result.Refreshing -> _action.emit(ViewAction.Refreshing)

                            // EmptyCache shares this branch, so the cast yields null and it
                            // publishes a ViewError whose error is null.
                            Result.EmptyCache,
                            is Result.Error -> emit(
                                viewState
                                    .copy(
                                        isLoading = false,
                                        isDeleting = false,
                                        isTokenising = false,
                                        error = ViewError(
                                            error = (result as? Result.Error)?.error
                                        )
                                    )
                            )

                            is Result.Sources -> {
                                // The list is replaced wholesale, and the result's nonce is taken
                                // so a repeated list still publishes as a new state.
                                emit(
                                    viewState
                                        .copy(
                                            sources = result.sources,
                                            isLoading = false,
                                            isDeleting = false,
                                            isTokenising = false,
                                            nonce = result.nonce
                                        )
                                )
                            }

                            is Result.Source -> {
                            }

                            else -> throw IllegalStateException("Can only handle data with fundingSources(${result?.javaClass?.simpleName}")
                        }
                    })
            )
        }
    }

    /**
     * Will load available funding sources the user has. When a source is selected from the UI the charges for that
     * source will be retrieved and loaded in, all as part of the same view state.
     */
    fun loadAllSources() {
        // Decides per emission whether the selected source survives the new list before charges
        // are reloaded.
        allSourcesFlow().onEach { state: ViewState ->
            when {
                // Example: with "b" selected, sources [a, b] publish as they are; [a] still
                // loading also publishes; [a] finished clears the selection and the single.
                viewChargesSourceId.isNotEmpty() -> {
                    when {
                        (state.sources.any { source -> source.id == viewChargesSourceId }) -> {
                            viewState = state
                        }

                        // While loading, the list is still the previous one, so a missing id is
                        // not yet treated as a deleted source.
                        state.isLoading -> {
                            viewState = state
                        }

                        else -> {
                            // set the sources to be the new list but try and un-set the single
                            viewChargesSourceId = ""
                            // The empty id also reaches the still-active previous charges
                            // collector; without _loadDefaultCharges it matches no source there
                            // and loads nothing.
                            viewState = state.copy(single = null)
                            // Returning skips loadSourceCharges for this emission, so the previous
                            // collector is not replaced here.
                            return@onEach
                        }
                    }
                }

                else -> {
                    // With nothing selected, every emission is published unchanged.
                    viewState = state
                }
            }

            // Every finished sources emission calls loadSourceCharges, which replaces the
            // collector on the selected id with a new one.
            if (!state.isLoading) {
                loadSourceCharges(state.sources)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the Deleting event and sets isDeleting before collecting the repository's delete flow.
     */
    fun deleteSource(source: FundingSource) {
        viewModelScope.launch {
            _action.emit(ViewAction.Deleting)

            viewState = viewState
                .copy(
                    isDeleting = true
                )

            contactlessRepository
                .delete(source)
                .collect { result: Result? ->
                    when (result) {
                        // A null result leaves the state untouched.
                        null -> Unit

                        Result.Refreshing -> {
                            _action.emit(ViewAction.Refreshing)
                        }

                        is Result.Sources -> {
                            // The returned list replaces the sources before the selection check
                            // below.
                            viewState = viewState
                                .copy(
                                    sources = result.sources,
                                    isLoading = false,
                                    isDeleting = false,
                                    isTokenising = false
                                )
                            // if we're looking at this source, we don't have it anymore
                            if (viewChargesSourceId == source.id) {
                                // The single is cleared before the id is reset, so no state is
                                // published showing a removed source.
                                viewState = viewState.copy(single = null)
                                viewChargesSourceId = ""
                            }
                        }

                        // An empty cache clears the busy flags but keeps the sources already
                        // shown.
                        Result.EmptyCache -> {
                            viewState = viewState
                                .copy(
                                    isLoading = false,
                                    isDeleting = false,
                                    isTokenising = false
                                )
                        }

                        is Result.Source -> {

                        }

                        is Result.Error -> handleDeleteResult(result, source)

                        is Result.Success -> handleDeleteResult(result, source)

                        else -> throw IllegalStateException("After deletion, data should contain sources({$result})")
                    }
                }
        }
    }

    /**
     * Only calls the repository; this method publishes no state or event.
     */
    fun setDefaultSource(source: FundingSource) {
        contactlessRepository.setDefault(source)
    }

    /**
     * The event goes out before the refresh is requested.
     */
    fun refreshSources() {
        viewModelScope.launch {
            _action.emit(ViewAction.Refreshing)
            contactlessRepository.refresh(true)
        }
    }

    /**
     * isTokenising is published before the request, and collectLatest drops handling of an older
     * result once a newer one arrives.
     */
    fun requestTokenisation() {
        viewModelScope.launch {
            viewState = viewState
                .copy(
                    isTokenising = true
                )

            contactlessRepository
                .requestToken()
                .collectLatest { result ->
                    if (result is Result.Error) {
                        // An error ends tokenising and surfaces the error; every other result goes
                        // to handleRequestTokeniseResult.
                        viewState = viewState
                            .copy(
                                isTokenising = false,
                                error = ViewError(
                                    error = result.error
                                )
                            )
                    } else handleRequestTokeniseResult(result)
                }
        }
    }

    /**
     * Returns a Job so the caller can cancel the check; with no URL it returns a new standalone
     * Job that is not a child of viewModelScope.
     */
    fun checkTokenisation(): Job {
        if (tokeniseUrl == null) {
            return Job()
        }

        // Skips a redundant publish and saved-state write when the flag is already set.
        if (!viewState.isTokenising) {
            viewState = viewState
                .copy(
                    isTokenising = true
                )
        }

        // launchIn(this) makes the check a child of the returned job, so cancelling that job stops
        // the collection.
        return viewModelScope.launch {
            tokeniseUrl?.let { url ->
                contactlessRepository
                    .checkTokenisation(url)
                    .onEach { result ->
                        if (result is Result.Error) {
                            // An error result ends tokenising and keeps the error; other results
                            // go to handleTokeniseResult.
                            viewState = viewState
                                .copy(
                                    isTokenising = false,
                                    error = ViewError(
                                        error = result.error
                                    )
                                )
                        } else handleTokeniseResult(result)
                    }
                    .catch {
                        // onEach sits upstream of catch, so an exception from the repository flow
                        // or from the result handlers ends here as an ApiError event with no error
                        // attached.
                        viewState = viewState
                            .copy(
                                isTokenising = false
                            )
                        _action.emit(ViewAction.ApiError())
                    }
                    .launchIn(this)
            }
        }
    }

    /** When a source is requested we'll set the charges for it here */
    fun setCurrentSourceId(id: String) {
        viewModelScope.launch {
            // Setting the id triggers the collector started by loadSourceCharges, which
            // loads that source's charges.
            viewChargesSourceId = id
        }
    }

    /**
     * The previous collector is cancelled first, so after this call only one is watching the
     * selected id.
     */
    private fun loadSourceCharges(sources: List<FundingSource>) {
        sourceChargesJob?.cancel()
        // With an empty list no new collector starts, and the old one is already cancelled.
        if (!sources.isNotEmpty()) return

        // Collecting the StateFlow delivers the current id at once, so the selected source's
        // charges load without waiting for a new selection.
        sourceChargesJob = _viewChargesSourceId
            .onEach { fdW: FlowDataWrapper<String> ->
                val sourceId = fdW.value

                // ok we know what source we're trying to get
                val source = when {
                    (sourceId.isEmpty() && _loadDefaultCharges) ->
                        sources.firstOrNull(FundingSource::isDefault) ?: sources.firstOrNull()
                    else -> sources.firstOrNull { source -> source.id == sourceId }
                }

                // Example: id "x" with sources [a, b] matches nothing, so nothing loads; an empty
                // id with _loadDefaultCharges picks the isDefault source, or a.
                if(source == null) {
                    return@onEach
                }

                // Each charges load is launched in viewModelScope, not under sourceChargesJob, so
                // cancelling that job does not stop a load already started.
                chargesFlow(source).onEach { state: ViewState ->
                    viewState = state
                }.launchIn(viewModelScope)
            }.launchIn(viewModelScope)
    }

    /**
     * Re-sets the id of the source shown in the single; does nothing when no item is shown.
     */
    fun refreshCharges() {
        viewModelScope.launch {
            viewState.single?.item?.let { fundingSource ->
                _action.emit(ViewAction.Refreshing)
                viewChargesSourceId = fundingSource.id
            }
        }
    }

    /**
     * Emits a loading single for the source, then handles only the first result of page 1 and
     * stops.
     */
    private fun chargesFlow(source: FundingSource): Flow<ViewState> {
        return flow {
            emit(
                viewState.copy(
                    single = ViewSingle(
                        itemId = source.id,
                        item = source,
                        isLoading = true
                    ),
                    isLoading = true,
                    isDeleting = false,
                    isTokenising = false,
                    error = null
                )
            )

            // firstOrNull takes just one emission, so a later update from this repository flow is
            // not seen here.
            contactlessRepository
                .getSourceCharges(source, 1, ITEMS_PER_PAGE)
                .firstOrNull()
                .let { result: Result? ->
                    when (result) {
                        is Result.Error -> {
                            // The error keeps the current single, with loading off, so charges
                            // already shown stay on screen.
                            emit(
                                viewState.copy(
                                    single = viewState.single?.copy(
                                        isLoading = false
                                    ),
                                    isLoading = false,
                                    isDeleting = false,
                                    isTokenising = false,
                                    error = ViewError(
                                        error = result.error
                                    )
                                )
                            )
                        }

                        is Result.Charges -> {
                            // A fresh single replaces any earlier pages. Example: with
                            // ITEMS_PER_PAGE 10, 10 charges give moreAvailable true and 7 give
                            // false.
                            emit(
                                viewState.copy(
                                    single = ViewSingle(
                                        itemId = source.id,
                                        item = result.source,
                                        detail = result.sourceCharges,
                                        helpLink = result.helpLink,
                                        exportLink = result.exportLink,
                                        page = 1,
                                        isLoading = false,
                                        isPaginating = false,
                                        moreAvailable = (result.sourceCharges.size >= ITEMS_PER_PAGE)
                                    ),
                                    isLoading = false,
                                    isDeleting = false,
                                    isTokenising = false,
                                    error = null
                                )
                            )
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Fetches the next charges page for the shown source and appends it to the loaded list.
     */
    fun paginateCharges() {
        viewModelScope.launch {
            val currentSingle = viewState.single ?: return@launch
            val currentPage = currentSingle.page
            val currentSource = currentSingle.item ?: return@launch
            if (currentSingle.detail == null) return@launch

            // The check and the isPaginating publish happen without a suspension between them on
            // viewModelScope's main dispatcher, so a second call made while a page is loading
            // finds the flag set and returns.
            if (currentSingle.moreAvailable && !currentSingle.isPaginating) {
                viewState = viewState.copy(
                    single = currentSingle.copy(
                        isPaginating = true
                    ),
                    error = null
                )

                // Example: with page 2 and 20 charges loaded, this requests page 3; 10 results
                // give 30 charges, page 3 and moreAvailable true, while 4 results set
                // moreAvailable false.
                contactlessRepository
                    .getSourceCharges(currentSource, currentPage + 1, ITEMS_PER_PAGE)
                    .firstOrNull()
                    .let { result: Result? ->
                        when (result) {
                            is Result.Error -> viewState = viewState.copy(
                                single = viewState.single?.copy(
                                    isLoading = false,
                                    isPaginating = false
                                ),
                                isLoading = false,
                                isDeleting = false,
                                isTokenising = false,
                                error = ViewError(
                                    error = result.error
                                )
                            )

                            is Result.Charges -> viewState = viewState.copy(
                                single = currentSingle.copy(
                                    detail = currentSingle.detail.plus(result.sourceCharges),
                                    helpLink = result.helpLink,
                                    exportLink = result.exportLink,
                                    page = currentSingle.page + 1,
                                    isLoading = false,
                                    isPaginating = false,
                                    moreAvailable = (result.sourceCharges.size >= ITEMS_PER_PAGE)
                                ),
                                isLoading = false,
                                isDeleting = false,
                                isTokenising = false,
                                error = null
                            )

                            else -> {
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Used as the page size in both charge requests and as the full-page threshold for
         * moreAvailable.
         */
        private const val ITEMS_PER_PAGE: Int = 10
    }

    /**
     * Holds the injected repositories and builds a new view model around each SavedStateHandle it
     * is given.
     */
    @FeatureScope
    class Factory @Inject constructor(
        private val contactlessRepository: ContactlessRepository,
        private val userRepository: UserRepository
    ) : ViewModelAssistedFactory<ContactlessViewModel> {
        override fun create(handle: SavedStateHandle): ContactlessViewModel {
            return ContactlessViewModel(
                contactlessRepository = contactlessRepository,
                userRepository = userRepository,
                savedState = handle
            )
        }

    }
}
