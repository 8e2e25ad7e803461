/*
 * Holds the journey planner's search criteria, current result page and chosen plan as one
 * immutable ViewState, which is pushed through a buffered channel into a StateFlow and also saved
 * as JSON in the SavedStateHandle so it can be restored. Screen changes go out as Intent values
 * carrying a navigation destination id, while short-lived UI signals such as progress, step
 * selection and API errors travel on a shared flow that replays nothing. Most mutators read the
 * current value through viewState, build a copy and hand it to setViewState. On construction the
 * saved JSON decides which screen is shown first.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.model.Link
import com.fensanix.features.journeyplanner.api.Plan
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository
import com.fensanix.features.journeyplanner.ui.view.JourneyPlannerDateSettingsDialog
import com.fensanix.framework.api.SingleLiveEvent
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

import org.joda.time.DateTime

class JourneyPlannerViewModel(
    private val repository: JourneyRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * Each navigation target passes its destination id as dest; Results also carries the plans to
     * list.
     */
    sealed class Intent(val dest: Int = -1) {
        object Search : Intent(R.id.journeyPlannerFragment)
        data class Results(val response: List<Plan>) :
            Intent(R.id.journeyPlannerResultsFragment)

        object ViewPlan : Intent(R.id.journeyPlannerPlanFragment)
    }

    /**
     * Sent on action rather than stored in ViewState, so these are not saved or restored.
     */
    sealed class ViewAction {
        object Searching : ViewAction()
        object Loading : ViewAction()
        data class ViewStep(val step: PlanStep, val index: Int = 0) : ViewAction()
        data class ApiError(val error: ApiResponse.Error) : ViewAction()
    }

    /**
     * Written only by moveTo; observers read it through intent.
     */
    private val _intent = SingleLiveEvent<Intent>()
    val intent: LiveData<Intent>
        get() = _intent

    data class JourneyPoint(val location: LatLng, val label: String = "")

    data class JourneySettings(
        val direction: JourneyPlannerDateSettingsDialog.Choice = JourneyPlannerDateSettingsDialog.Choice.DepartAt,
        val dateTime: DateTime? = null
    )

    /**
     * result holds the latest looked-up point before it is assigned; setResultPart moves it into
     * origin or destination and clears it.
     */
    data class SearchCriteria(
        val origin: JourneyPoint? = null,
        val destination: JourneyPoint? = null,
        val result: JourneyPoint? = null,
        val settings: JourneySettings = JourneySettings()
    )


    // Which end of the journey a looked-up point is assigned to
    enum class JourneyPart { Origin, Destination }

    /**
     * Models the current state of the journey planner
     */
    data class ViewState(
        val searchCriteria: SearchCriteria = SearchCriteria(),
        val response: List<Plan> = ArrayList(),
        val link: Link? = null,
        val next: Link? = null,
        val previous: Link? = null,
        val viewPlan: Plan? = null,
        val nonce: Long = System.currentTimeMillis()
    )

    /**
     * Every state change is sent here; the eager stateIn below turns the stream into the current
     * value, starting from a default ViewState until the first value arrives.
     */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    val state: Flow<ViewState> = _state.receiveAsFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ViewState()
    )

    /**
     * The cast holds because stateIn returns a StateFlow. A value sent to the channel shows up
     * here only after the eager collector has received it.
     */
    val viewState: ViewState
        get() = (state as StateFlow<ViewState>).value

    /**
     * The JSON is written under the key "state" before the value is sent. Both steps run in a
     * launched coroutine, so neither has happened yet when this returns.
     */
    private fun setViewState(value: ViewState) {
        viewModelScope.launch {
            savedState.set(
                "state",
                JsonConverter.addAdapters(Moshi.Builder()).build().adapter(ViewState::class.java).toJson(value)
            )
            _state.send(value)
        }
    }

    init {
        // No saved key, or an empty saved string, opens the search screen.
        savedState.get<String>("state")?.let { state ->
            if (state.isEmpty()) moveTo(Intent.Search)
            else {
                val checked = JsonConverter.addAdapters(Moshi.Builder()).build().adapter(ViewState::class.java)
                    .fromJson(state)!!
                // init is not a coroutine, so the restored state goes into the channel with
                // trySendBlocking instead of send.
                _state.trySendBlocking(checked)
                // Restoring prefers the open plan, then the results list, then search. viewPlan
                // saves the state again and navigates.
                if (checked.viewPlan != null) viewPlan(checked.viewPlan)
                else if (checked.response.isNotEmpty()) {
                    moveTo(Intent.Results(checked.response))
                } else moveTo(Intent.Search)
            }
        } ?: moveTo(Intent.Search)
    }

    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * With replay = 0 and WhileSubscribed, any action emitted while nothing collects is dropped
     * rather than queued.
     */
    val action: Flow<ViewAction> = _action.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        replay = 0
    )

    /**
     * Sets LiveData.value directly, so it must run on the main thread. The calls from coroutines
     * here run in viewModelScope.
     */
    fun moveTo(intent: Intent) {
        _intent.value = intent
    }

    fun reset() {
        setViewState(ViewState())
    }

    fun lookupPoint(latLng: LatLng) {
        viewModelScope.launch {
            // The criteria are taken before the lookup suspends. When it finishes, result is added
            // to these older criteria, which replace any criteria set in the meantime.
            val existing = viewState.searchCriteria
            _action.emit(ViewAction.Searching)
            val name = repository.lookupLocation(latLng)
            setViewState(viewState.copy(searchCriteria = existing.copy(result = JourneyPoint(latLng, name))))
        }
    }

    /**
     * If nothing was looked up, nothing changes. Example: result = A with part Origin gives origin
     * = A and result = null, and destination is left as it was.
     */
    fun setResultPart(part: JourneyPart) {
        val existing = viewState.searchCriteria
        val result = existing.result ?: return
        setViewState(
            viewState.copy(
                searchCriteria = when (part) {
                    JourneyPart.Destination -> existing.copy(destination = result, result = null)
                    JourneyPart.Origin -> existing.copy(origin = result, result = null)
                }
            )
        )
    }

    /**
     * Replaces the whole criteria and keeps only the date settings, so an omitted argument clears
     * that end and any pending result.
     */
    fun setSearch(
        origin: JourneyPoint? = null,
        dest: JourneyPoint? = null
    ) {
        setViewState(
            viewState.copy(
                searchCriteria = SearchCriteria(
                    origin = origin,
                    destination = dest,
                    result = null,
                    settings = viewState.searchCriteria.settings
                )
            )
        )
    }

    fun setOrigin(latLng: LatLng, title: String) {
        setViewState(
            viewState.copy(
                searchCriteria = viewState.searchCriteria.copy(
                    origin = JourneyPoint(latLng, title)
                )
            )
        )
    }

    fun setDestination(latLng: LatLng, title: String) {
        setViewState(
            viewState.copy(
                searchCriteria = viewState.searchCriteria.copy(
                    destination = JourneyPoint(latLng, title)
                )
            )
        )
    }

    /**
     * A time already past is replaced with now; null stays null, meaning no time limit.
     */
    fun setPlanConfig(choice: JourneyPlannerDateSettingsDialog.Choice, dateTime: DateTime? = null) {
        val dt = if (dateTime?.isBeforeNow == true) DateTime.now() else dateTime
        setViewState(
            viewState.copy(
                searchCriteria = viewState.searchCriteria.copy(
                    settings = JourneySettings(choice, dt)
                )
            )
        )
    }

    /**
     * Does nothing only when both ends are empty. If one end is set, it moves across and leaves
     * the other end empty.
     */
    fun swapLocations() {
        val existing = viewState.searchCriteria
        if (existing.destination == null && existing.origin == null) return
        setViewState(
            viewState.copy(
                searchCriteria = existing.copy(
                    origin = existing.destination,
                    destination = existing.origin
                )
            )
        )
    }

    /**
     * Saving the plan in state lets init reopen the plan screen after restoration.
     */
    fun viewPlan(plan: Plan) {
        setViewState(viewState.copy(viewPlan = plan))
        moveTo(Intent.ViewPlan)
    }

    fun viewStep(planStep: PlanStep, index: Int) {
        viewModelScope.launch {
            _action.emit(ViewAction.ViewStep(planStep, index))
        }
    }

    fun searchJourneys() {
        val criteria = viewState.searchCriteria
        // A search needs both ends; otherwise the call does nothing and emits no action.
        if (criteria.destination == null || criteria.origin == null) return
        viewModelScope.launch {
            _action.emit(ViewAction.Searching)
            // Times already in the past are dropped so the search runs from now
            val dateTime =
                criteria.settings.dateTime?.let { if (!it.isBeforeNow) it.withSecondOfMinute(0) else null }
            // The time is passed as leaveAfter or arriveBy according to direction. Example:
            // DepartAt at a future 10:15:42 gives leaveAfter 10:15:00 and arriveBy null. A null
            // time, or a Choice other than these two, sends neither.
            val (departure, arrival) = when (criteria.settings.direction) {
                JourneyPlannerDateSettingsDialog.Choice.DepartAt -> dateTime to null
                JourneyPlannerDateSettingsDialog.Choice.ArriveBy -> null to dateTime
                else -> null to null
            }

            val response = repository.searchJourneys(
                criteria.origin!!.location,
                criteria.destination!!.location,
                leaveAfter = departure,
                arriveBy = arrival
            )

            when (response) {
                is ApiResponse.Success -> {
                    // A missing embeds or plans gives an empty list, which still goes to the
                    // results screen.
                    val list = response.data.embeds?.plans.orEmpty()
                    setViewState(
                        viewState.copy(
                            response = list,
                            link = response.data.links!!.self,
                            next = response.data.links?.later,
                            previous = response.data.links?.earlier
                        )
                    )
                    moveTo(Intent.Results(list))
                }

                is ApiResponse.Error -> {
                    _action.emit(ViewAction.ApiError(response))
                }
            }
        }
    }

    /**
     * Loads a page from a stored link href and replaces the list and links in place. It does not
     * navigate, because the results screen is already showing.
     */
    fun paginate(href: String) {
        viewModelScope.launch {
            _action.emit(ViewAction.Searching)
            when (val response = repository.loadResults(href)) {
                is ApiResponse.Success -> {
                    val list = response.data.embeds?.plans.orEmpty()
                    setViewState(
                        viewState.copy(
                            response = list,
                            link = response.data.links!!.self,
                            next = response.data.links?.later,
                            previous = response.data.links?.earlier
                        )
                    )
                }

                is ApiResponse.Error -> {
                    _action.emit(ViewAction.ApiError(response))
                }
            }
        }
    }

    /**
     * The repository is injected, while each SavedStateHandle is passed to create when a view
     * model is built.
     */
    @FeatureScope
    class Factory @Inject constructor(
        val repository: JourneyRepository
    ) : ViewModelAssistedFactory<JourneyPlannerViewModel> {
        override fun create(handle: SavedStateHandle): JourneyPlannerViewModel {
            return JourneyPlannerViewModel(repository, handle)
        }
    }
}
