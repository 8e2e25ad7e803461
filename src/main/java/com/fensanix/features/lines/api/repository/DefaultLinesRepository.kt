/*
 * Loads the network's lines and the network changes that affect them, and shares both as hot flows
 * with a replay of one. Each value on requestTrigger starts a lines fetch through flatMapLatest.
 * The result is shared in externalScope and starts eagerly, so the first fetch runs when the
 * repository is built. networkChangesFlow reacts to each lines result by fetching the changes and
 * grouping them by line. refresh() pushes a new request, which runs the whole chain again.
 */
package com.fensanix.features.lines.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.LineOperator
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LinesApiEmbeds
import com.fensanix.features.lines.api.LinesApiLinks
import com.fensanix.features.lines.api.repository.LinesRepository.Result
import com.fensanix.features.lines.api.source.LinesDataSource
import com.fensanix.features.services.api.service.ServicesApiService
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.JsonApi
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class DefaultLinesRepository @Inject constructor(
    @HalApi val dataSource: LinesDataSource,
    @JsonApi val servicesApi: ServicesApiService,
    @SharedAppScope private val externalScope: CoroutineScope,
) : LinesRepository {

    /**
     * The initial value loads lines from the API as soon as eager sharing starts.
     */
    private val requestTrigger = MutableStateFlow(LinesRepository.Request(true, 0L))
    /**
     * Holds the last list that loaded without error. It is set to null on error, so the next
     * request calls the API even when fromApi is false.
     */
    private var _cached: List<Line>? = null

    /**
     * flatMapLatest cancels any fetch still running when a newer request arrives, so only the
     * latest result is emitted.
     */
    private val linesFlow = requestTrigger.flatMapLatest {

        flow {

            var error: ApiResponse.Error? = null
            var lines: List<Line> = ArrayList()
            var operators: Map<String, LineOperator> = emptyMap()

            // When this is false, no call is made and lines and operators keep their empty
            // defaults.
            if (it.fromApi || _cached == null)
                when (val result = getLines("network/lines")) {
                    is ApiResponse.Success -> {
                        lines = result.data.embeds?.lines ?: ArrayList()
                        // Lines with no embedded operator are skipped, and associateBy keeps the
                        // last operator for a repeated code. For example, operators A, A and B
                        // give a map with two entries.
                        result.data.embeds?.lines?.also { lines ->
                            operators = lines
                                .mapNotNull { it.embeds.operator }
                                .associateBy { it.code }
                        }
                    }

                    is ApiResponse.Error ->
                        error = result
                }


            // Exactly one Result is emitted per request, either the lines or the error.
            if (error == null) {
                _cached = lines
                emit(Result.Lines(lines, operators))

            } else {
                _cached = null
                emit(Result.Error(error))
            }

        }
    }.shareIn(
        scope = externalScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * This restarts whenever linesFlow emits, so changes are fetched again after each lines load.
     */
    private val networkChangesFlow: SharedFlow<Result> =
        linesFlow.flatMapLatest { result ->
            when (val lines = (result as? Result.Lines)?.lines) {
                // Any result that is not Lines becomes NetworkError here, not the original error.
                null ->
                    flowOf<Result>(Result.Error(ApiResponse.NetworkError))

                else ->
                    flow {

                        var changed: Map<Line, List<JNetworkChange>> = emptyMap()
                        var error: ApiResponse.Error? = null
                        var allChanges: List<JNetworkChange> = emptyList()

                        when (val result = getNetworkChanges()) {

                            is ApiResponse.Success -> {
                                allChanges = result.data

                                changed = lines.associateWith { line ->
                                    result.data.filter { change -> change.line.any { it.id == line.id } }
                                }.filterValues {
                                    it.isNotEmpty()
                                }
                            }

                            is ApiResponse.Error ->
                                error = result
                        }

                        // allChanges keeps every change, including ones that match no loaded line.
                        if (error == null)
                            emit(
                                Result.NetworkChanges(
                                    changed,
                                    allChanges
                                )
                            )

                        else
                            emit(Result.Error(error))
                    }
            }
        }.shareIn(
            scope = externalScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    override fun refresh() {
        // Launching in the shared scope lets callers refresh without being in a coroutine.
        externalScope.launch {
            requestTrigger.emit(LinesRepository.Request(true))
        }
    }

    override fun linesFlow(): SharedFlow<Result> =
        linesFlow

    override fun networkChangesFlow(): SharedFlow<Result> =
        networkChangesFlow

    override suspend fun getLines(href: String?): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>> =
        dataSource.getLines("/network/lines")

    override suspend fun getNetworkChanges(): ApiResponse<List<JNetworkChange>> =
        servicesApi.getNetworkChanges()

    /**
     * Fetches a single change by href, outside the shared flows.
     */
    override suspend fun getNetworkChange(href: String): ApiResponse<JNetworkChange> =
        servicesApi.getNetworkChange(href)
}
