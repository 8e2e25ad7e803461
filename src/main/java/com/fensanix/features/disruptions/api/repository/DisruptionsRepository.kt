/*
 * Caches disruption alerts from a data source and shares them as one replayed stream of Success or
 * Error results. Each Refresh request placed in a state flow restarts the pipeline through
 * flatMapLatest, which calls the API only when forced or when nothing is cached, stores the
 * alerts, then emits the cache. The derived flows filter that shared stream by id, by network and
 * activity, or by href, and pass errors through unchanged.
 */
package com.fensanix.features.disruptions.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.DisruptionsApiResponseEmbeds
import com.fensanix.features.disruptions.api.source.DisruptionsDataSource
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.HalApi
import com.fensanix.moose.util.filterActive
import com.fensanix.moose.util.filterHref
import com.fensanix.moose.util.filterNetwork
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import org.joda.time.DateTime

@Singleton
class DisruptionsRepository @Inject constructor(
    @HalApi val apiSource: DisruptionsDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScope by MainScope() {

    /**
     * Null means no successful fetch has been stored yet, which makes even an unforced refresh
     * call the API.
     */
    private var _cached: List<DisruptionAlert>? = null

    sealed class Request {
        /**
         * MutableStateFlow drops a value equal to its current one, so the timestamp nonce keeps
         * two reloads with the same force flag distinct and lets each reload rerun the pipeline.
         */
        data class Refresh(val force: Boolean, val nonce: Long = System.currentTimeMillis()) : Request()
    }

    sealed class Result {
        data class Success(val disruptions: List<DisruptionAlert>) : Result()
        data class Error(val error: ApiResponse.Error? = null) : Result()
    }

    /**
     * Starts forced, so the first subscriber triggers an API fetch.
     */
    private val _refreshTrigger = MutableStateFlow<Request>(Request.Refresh(force = true))
    /**
     * Shared while subscribed with a replay of one, so late collectors get the latest result at
     * once, and the upstream is cancelled when no collectors remain.
     */
    private val _disruptionFlow: SharedFlow<Result> = _refreshTrigger
        .flatMapLatest {
            when (it) {
                is Request.Refresh -> flow {
                    // Fetch from the API when forced or nothing is cached yet
                    if (it.force || _cached == null) {
                        val response = apiSource.getDisruptions()
                        (response as? ApiResponse.Success)?.apply {
                            saveDisruptions(data.embeds)
                        } ?: run {
                            // Emits Error with null when the response is neither Success nor
                            // Error, and returns before emitting any older cache.
                            emit(Result.Error(response as? ApiResponse.Error))
                            return@flow
                        }
                    }
                    // A successful fetch leaves the cache non-null, so Success always follows it.
                    _cached?.let { emit(Result.Success(it)) }
                }.flowOn(dispatcher)
                else -> emptyFlow()
            }
        }
        .shareIn(this, SharingStarted.WhileSubscribed(), 1)

    val disruptionsFlow: Flow<Result> get() = _disruptionFlow

    fun getDisruptionFlow(id: String): Flow<Result> =
        _disruptionFlow.mapLatest {
            if (it is Result.Success)
                Result.Success(it.disruptions.filter { disrupt ->
                    disrupt.id == id
                })
            else it
        }

    /**
     * The default date is evaluated once per call, so every later emission filters against that
     * same instant.
     */
    fun getNetworkDisruptionFlow(
        date: DateTime = DateTime.now()
    ): Flow<Result> = _disruptionFlow.mapLatest {
        if (it is Result.Success)
            Result.Success(
                it.disruptions.filterNetwork()
                    .filterActive(date)
                    .toList()
            )
        else it
    }

    fun getFilteredDisruptionFlow(
        href: String,
        linkedLines: ArrayList<Line> = arrayListOf(),
        date: DateTime = DateTime.now()
    ): Flow<Result> =
        _disruptionFlow.mapLatest {
            if (it is Result.Success) {
                Result.Success(
                    it.disruptions.filterActive(date)
                        .filterHref(href, linkedLines)
                        .toList()
                )
            } else it
        }

    suspend fun saveDisruptions(embeds: DisruptionsApiResponseEmbeds?) {
        // A missing payload still caches an empty list, so later unforced reloads skip the API.
        _cached = embeds?.alerts ?: arrayListOf()
    }

    fun reload(fromApi: Boolean = false) {
        // tryEmit on a MutableStateFlow always succeeds, and flatMapLatest cancels any fetch still
        // in flight.
        _refreshTrigger.tryEmit(Request.Refresh(force = fromApi))
    }
}
