/*
 * Handles a delete result by stopping the loading indicator, then reporting either the deleted
 * source or the API error as a one-off view action.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction

internal suspend fun ContactlessViewModel.handleDeleteResult(
    result: ContactlessRepository.Result,
    source: FundingSource
) {
    // Loading is cleared first, whatever the result, so the indicator stops even when no action is
    // emitted.
    viewState = viewState.copy(
        isLoading = false
    )
    if (result is ContactlessRepository.Result.Success) {
        _action.emit(ViewAction.SourceDeleted(source))
        return
    }
    if (result is ContactlessRepository.Result.Error) {
        _action.emit(
            ViewAction.ApiError(result.error)
        )
        return
    }
}
