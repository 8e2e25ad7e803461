/*
 * Keeps the user's contactless funding sources in a shared in-memory cache and exposes them as one
 * shared flow. Callers push a Request into a state flow, and each request either re-emits the
 * cache or fetches from the API. Delete, set-default and register calls update the cache and then
 * push a non-forced request, so subscribers see the change without a network call. Charges and
 * tokenisation are separate cold flows that make one API call each time they are collected. The
 * saved default id in preferences decides which cached source is marked default.
 */
package com.fensanix.features.contactless.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.features.contactless.api.Charge
import com.fensanix.features.contactless.api.ContactlessApiService
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.api.FundingSourceBody
import com.fensanix.features.contactless.api.preferences.ContactlessPreferences
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.SharedAppScope
import com.fensanix.framework.util.asApiString
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

@Singleton
class ContactlessRepository @Inject constructor(
    @HalApi private val api: ContactlessApiService,
    private val prefs: ContactlessPreferences,
    @SharedAppScope private val externalScope: CoroutineScope,
) {
    /**
     * Every assignment re-marks the defaults: a source is default when its id matches the saved
     * id, and otherwise the first source is. For example, with saved id null and sources [A, B], A
     * becomes default. An empty or null list marks nothing.
     */
    private var cached: List<FundingSource>? = null
        set(value)= run{
            field = value
            cached?.forEach { it.isDefault = it.id == prefs.defaultId }
            if (cached?.any { it.isDefault } == false) cached?.firstOrNull()?.isDefault = true
            Unit
        }

    // fromApi forces the sources to be fetched from the network instead of the cache
    data class Request(val fromApi: Boolean = false, val nonce: Long = System.currentTimeMillis())

    sealed class Result {
        open class Success() : Result()
        /**
         * The nonce makes a new Sources value unequal to an earlier one holding the same list.
         */
        data class Sources(val sources: List<FundingSource>, val nonce: Long = System.currentTimeMillis()) : Success()
        data class Source(val source: FundingSource) : Success()
        data class Charges(
            val source: FundingSource,
            val sourceCharges: List<Charge> = listOf(),
            val helpLink: String? = null,
            val exportLink: String? = null,
            val nonce: Long = System.currentTimeMillis()
        ) : Success()
        data class Tokenisation(
            val expiresAt: String? = null,
            val form: String? = null,
            val poller: String? = null,
            val tokenId: String? = null
        ) : Success()
        data class Error(val error: ApiResponse.Error) : Result()
        object EmptyCache : Result()
        object Refreshing : Result()
    }

    private val requestTrigger = MutableStateFlow(Request())
    /**
     * flatMapLatest cancels any fetch still running when a newer request arrives. shareIn replays
     * the last result to new subscribers and keeps the upstream alive for 500 ms after the last
     * subscriber leaves.
     */
    private val sourcesFlow = requestTrigger.flatMapLatest { request ->
            flow {
                if (!request.fromApi && cached != null) {
                    emit(Result.Sources(cached ?: mutableListOf()))
                } else {
                    when (val response = api.getFundingSources()) {
                        is ApiResponse.Success -> {
                            // A success with no embedded sources caches an empty list, so later
                            // non-forced requests skip the network.
                            cached = response.data.embeds?.fundingSources ?: mutableListOf()
                            emit(Result.Sources(cached!!))
                        }
                        is ApiResponse.Error -> emit(Result.Error(response))
                    }
                }
            }
        }.shareIn(
            externalScope,
            SharingStarted.WhileSubscribed(500),
            1
        )

    fun fundingSourcesFlow(): Flow<Result> = sourcesFlow

    fun getSourceCharges(source: FundingSource, page: Int = 1, count: Int = 10) = flow {
        // page and count go straight to the source's charges link. The FAQ link becomes helpLink
        // and the export link becomes exportLink.
        when (val response = api.getSourceCharges(source._links.charges.href, page, count)) {
            is ApiResponse.Success -> {
                val charges = response.data.embeds?.charges ?: mutableListOf()
                emit(
                    Result.Charges(
                        source,
                        charges,
                        response.data.links?.faq?.href,
                        response.data.links?.export?.href
                )
                )
            }
            is ApiResponse.Error -> emit(Result.Error(response))
        }
    }

    fun refresh(force: Boolean = false) = externalScope.launch {
        requestTrigger.emit(Request(force))
    }

    fun delete(source: FundingSource) = flow {
        // The saved default is cleared before the call, so it stays cleared even if the delete
        // fails.
        if (prefs.defaultId == source.id) prefs.defaultId = null
        when (val response = api.deleteFundingSource(source.id)) {
            is ApiResponse.Success -> {
                // Reassigning the cache runs its setter, so if the deleted source was the default,
                // the first remaining source becomes default.
                cached = (cached ?: mutableListOf()) - source
                requestTrigger.emit(Request())
                emit(Result.Success())
            }
            is ApiResponse.Error -> emit(Result.Error(response))
        }
    }

    fun setDefault(source: FundingSource?) {
        prefs.defaultId = source?.id

        // This edits the cached objects in place without running the setter. A null source
        // therefore leaves no source marked default.
        cached?.forEach { it.isDefault = it.id == source?.id }
        // A non-forced refresh re-emits the cache to subscribers.
        refresh()
    }

    fun requestToken() = flow {
        // The tokenise link is returned as form and the self link as poller. tokenId stays null
        // until checkTokenisation finds a token.
        when (val response = api.requestTokenisation()) {
            is ApiResponse.Success ->
                emit(
                    Result.Tokenisation(
                        response.data.embeds!!.request.exiresAt.asApiString(),
                        response.data.embeds!!.request._links.tokenise!!.href,
                        response.data.embeds!!.request._links.self.href
                    )
                )
            is ApiResponse.Error -> emit(Result.Error(response))
        }
    }

    fun checkTokenisation(checkHref: String) = flow {
        when (val response = api.checkTokenisation(checkHref)) {
            is ApiResponse.Success -> {
                // A success without a token falls through to the ClientError at the end. The early
                // returns stop that trailing error from following a real result.
                response.data.token?.let {
                    emit(
                        Result.Tokenisation(
                            response.data.exiresAt.asApiString(),
                            response.data._links.tokenise?.href,
                            response.data._links.self.href,
                            it
                        )
                    )
                    return@flow
                }

            }
            is ApiResponse.Error -> {
                emit(Result.Error(response)); return@flow
            }
        }

        emit(Result.Error(ApiResponse.ClientError()))
    }

    fun registerTokenToUser(token: String) = flow {
        when (val response = api.saveFundingSource(FundingSourceBody(token))) {
            is ApiResponse.Success -> {
                // Appending through the setter re-applies the default rule. The result emitted
                // here holds only the newly saved source.
                cached = (cached ?: mutableListOf()) + arrayListOf(response.data)
                requestTrigger.emit(Request())
                emit(Result.Sources(arrayListOf(response.data)))
            }
            is ApiResponse.Error -> emit(Result.Error(response))
        }
    }

    /**
     * These expose the trigger and the cache so tests can drive and inspect them.
     */
    fun testRequestTrigger() = requestTrigger
    fun testCached() = cached
}
