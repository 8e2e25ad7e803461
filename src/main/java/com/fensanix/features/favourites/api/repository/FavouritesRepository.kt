package com.fensanix.features.favourites.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.Stop
import com.fensanix.api.model.Link
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.favourites.api.helper.FavouritesApiService
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The FavouritesRepository shares favourite data among the various ui components.
 *
 * The only job of this repository is to synchronise remote API and local persistence and provide clean flows to consumers.
 */
@Singleton
class FavouritesRepository @Inject constructor(
    val userRepository: UserRepository,
    @HalApi val api: FavouritesApiService,
    val prefs: FavouritesPreference,
    @SharedAppScope val scope: CoroutineScope
) {
    private var timedTask: Job = Job()
    /** Set while the local list holds changes that its last upload failed to send. */
    private var uploadFailed = false
    data class Favourites(
        val lines: List<Link> = ArrayList(),
        val stops: List<Link> = ArrayList(),
        val plans: List<Link> = ArrayList(),
        val unknown: List<Link> = ArrayList()
    )

    sealed class Request {
        // The nonce makes each request unequal to the last; a StateFlow drops an emission equal to
        // its current value, so without it repeated stores would be lost.
        data class Store(val nonce: Long = System.currentTimeMillis()) : Request()
        data class Retrieve(val nonce: Long = System.currentTimeMillis()) : Request()
        data class Refresh(val nonce: Long = System.currentTimeMillis()) : Request()
    }

    /**
     * Starts as Retrieve, so the first collector pulls the remote list before reading local data.
     */
    private val requestTrigger = MutableStateFlow<Request>(Request.Retrieve())
    private val favourites: SharedFlow<Favourites> =
        requestTrigger.flatMapLatest {
            return@flatMapLatest flow {
                // remote work only happens for a logged in user
                if (userRepository.isLoggedIn) {
                    when (it) {
                        is Request.Retrieve -> {
                            // A pending upload is sent first, so the remote list read below holds
                            // its changes.
                            timedTask.join()
                            // sync just the links from favourites still in remote
                            if (uploadFailed) {
                                // The local changes go up again rather than being replaced by the
                                // older remote list.
                                sync()
                            } else when (val resource = api.getUserFavourites(prefs.getListId())) {
                                is ApiResponse.Success -> {
                                    // A null body or null links leaves local storage untouched.
                                    resource.data?.links?.let { l ->
                                        prefs.store(l)
                                    }
                                }
                                else -> {}
                            }
                        }

                        is Request.Store -> {
                            // debounce uploads: restart the delayed sync on every store request
                            timedTask.cancel()
                            timedTask = scope.async {
                                // Stores within 250 ms of each other collapse into one upload,
                                // because each new Store cancels the pending job first.
                                delay(250)
                                sync()
                                // Refresh skips remote work and only re-reads prefs, so the
                                // uploaded result is pushed to consumers without another fetch.
                                requestTrigger.emit(Request.Refresh())
                            }
                            // Returning here emits nothing for this request; the refreshed list
                            // reaches consumers only after the delayed sync emits Refresh.
                            return@flow
                        }

                        else -> {
                            // Nothing to do all we cared about was in place
                        }
                    }
                }

                // every request except a logged in Store ends here
                val favouriteLinks = getFavourites()
                emit(favouriteLinks)
            }
        }.shareIn(scope, SharingStarted.Lazily, 1)


    init {
        // a user with an access token triggers an upload; the list is bound to the user's id
        userRepository.user.onEach { user ->
            if (!user?.accessToken.isNullOrBlank()) {
                // Any user update carrying an access token uploads the local list, so favourites
                // made before sign-in reach the account.
                requestTrigger.emit(Request.Store())
            }
            if (!user?.userId.isNullOrEmpty()) {
                // safe to store
                user?.userId.let { id ->
                    if (prefs.getListUserId().isEmpty() || prefs.getListUserId() != id) {
                        // The stored list owner is rewritten only when the id changes.
                        prefs.setListUserId(id ?: "")
                    }
                }
            }
        }.launchIn(scope)
    }

    // anything that cares about favourites should use this single point to stay up to date
    fun getFavouritesFlow(): Flow<Favourites> = favourites
    fun refresh() {
        scope.launch {
            // Re-fetches from the API for a logged in user, then emits local data either way.
            requestTrigger.emit(Request.Retrieve())
        }
    }

    // store
    fun getFavourites() : Favourites {
        val links = prefs.retrieve()
        return Favourites(links.lines, links.stops, links.plans, links.unknown)
    }

    fun isFavourite(stop: Stop): Boolean {
        return prefs.isFavourite(stop.href)
    }

    fun isFavourite(line: Line): Boolean {
        return prefs.isFavourite(line.href)
    }

    fun isFavourite(href: String): Boolean {
        return prefs.isFavourite(href)
    }

    fun isFavourite(href: Link): Boolean {
        return prefs.isFavourite(href)
    }

    fun favourite(stop: Stop) {
        // Local storage changes at once, so isFavourite reflects it before any upload finishes.
        prefs.favourite(stop)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    fun favourite(line: Line) {
        prefs.favourite(line)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    fun favourite(journey: SavedJourney) {
        prefs.favourite(journey)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    /// remove from favourites store
    fun unfavourite(stop: Stop) {
        prefs.unfavourite(stop)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    fun unfavourite(line: Line) {
        prefs.unfavourite(line)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    fun unfavourite(journey: SavedJourney) {
        prefs.unfavourite(journey)
        scope.launch {
            requestTrigger.emit(Request.Store())
        }
    }

    // remote //

    suspend fun sync() {
        // needs auth
        if (!userRepository.isLoggedIn) {
            // Signed-out users keep favourites locally only.
            return
        }

        // All four categories go up in one list, so the upload replaces the whole remote set with
        // the local one.
        val hrefs = mutableListOf<Link>()
        prefs.retrieve().also {
            it.lines.let { l -> hrefs.addAll(l) }
            it.stops.let { s -> hrefs.addAll(s) }
            it.plans.let { p -> hrefs.addAll(p) }
            it.unknown.let { u -> hrefs.addAll(u) }
        }

        // translate relative local hrefs to absolute uris
        hrefs.forEachIndexed { index, l ->
            if (!l.href.matches(Regex("((http[s]?|ftp)://)(.*)"))) {
                hrefs[index] = Link(FrameworkConstants.apiUrl + l.href)
            }
        }

        // send all links and store what the api returns
        when (val resource =
            api.putUserFavourites(prefs.getListId(), hrefs)) {
            is ApiResponse.Success -> {
                uploadFailed = false
                resource.data?.links?.let { l ->
                    prefs.store(l)
                }
            }
            else -> uploadFailed = true
        }
    }

    fun testRequestTrigger() = requestTrigger
}
