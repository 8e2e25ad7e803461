/*
 * Turns a repository result into a new view state and emits it through the given collector. It
 * copies the current state, so any field the result does not touch is kept.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewError
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend fun ContactlessViewModel.emitSourcesState(
    collector: FlowCollector<ViewState>,
    result: ContactlessRepository.Result
) {
    // Sources clear every progress flag and any error, and restamp the loading time. Errors clear
    // the flags but keep the existing sources. Any other result type throws.
    val state = when (result) {
        is ContactlessRepository.Result.Sources -> viewState.copy(
            sources = result.sources,
            isRefreshing = false,
            isLoading = false,
            isTokenising = false,
            error = null,
            loadingStartTimestamp = System.currentTimeMillis()
        )
        is ContactlessRepository.Result.Error -> viewState.copy(
            isRefreshing = false,
            isLoading = false,
            isTokenising = false,
            error = ViewError(error = result.error)
        )
        else -> throw IllegalArgumentException()
    }
    collector.emitAll(
        flowOf(state)
    )
}
