/*
 * Caches one StateFlow per category href in a map guarded by its own lock. The first
 * categoriesFlow call for a href creates the flow in Loading and starts a load; later calls get
 * the same flow, which then holds the last result. refresh reloads into the existing flow and
 * leaves the old result in place until the new one lands. Every load runs in the external scope,
 * so it outlives the screen that asked for it.
 */
package com.fensanix.features.services.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.features.services.api.JServiceCategory
import com.fensanix.features.services.api.service.ServicesApiService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the categories of the services list, one flow per category href, and keeps the last result
 * of each so going back up the list shows it at once.
 */
class ServicesRepository @Inject constructor(
    private val api: ServicesApiService,
    private val externalScope: CoroutineScope
) {

    sealed class Result {
        object Loading : Result()
        /**
         * The nonce makes a reload with identical content a new value, so the StateFlow still
         * emits it.
         */
        data class Success(val category: JServiceCategory, val nonce: Long = System.currentTimeMillis()) : Result()
        data class Error(val error: ApiResponse.Error, val nonce: Long = System.currentTimeMillis()) : Result()
    }

    private val categories = HashMap<String, MutableStateFlow<Result>>()

    /**
     * The category at [href] ("/" for the root of the list); the first request for a href loads it.
     */
    fun categoriesFlow(href: String): Flow<Result> = synchronized(categories) {
        categories[href] ?: MutableStateFlow<Result>(Result.Loading).also {
            categories[href] = it
            load(href, it)
        }
    }

    fun refresh(href: String) {
        val flow = synchronized(categories) { categories.getOrPut(href) { MutableStateFlow(Result.Loading) } }
        load(href, flow)
    }

    private fun load(href: String, flow: MutableStateFlow<Result>) {
        externalScope.launch {
            // The href "/" is swapped for ROOT; any other href is requested as given. Every
            // failure, network ones included, ends as Result.Error.
            flow.value = when (val response = api.getCategory(if (href == "/") ROOT else href)) {
                is ApiResponse.Success -> Result.Success(response.data)
                is ApiResponse.Error -> Result.Error(response)
            }
        }
    }

    companion object {
        const val ROOT = "/network/services"
    }
}
