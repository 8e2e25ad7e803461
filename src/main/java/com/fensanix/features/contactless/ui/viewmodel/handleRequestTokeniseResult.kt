/*
 * Reacts to a tokenise request. A tokenisation result stores its expiry and poller URL and asks
 * the view to open the form with that URL. An error is passed on as an API action.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction

internal suspend fun ContactlessViewModel.handleRequestTokeniseResult(
    result: ContactlessRepository.Result
) {
    if (result is ContactlessRepository.Result.Tokenisation) {
        tokeniseDateTime = result.expiresAt
        tokeniseUrl = result.poller!!
        _action.emit(ViewAction.Tokenise(result.form!!, tokeniseUrl!!))
    } else if (result is ContactlessRepository.Result.Error) {
        _action.emit(ViewAction.ApiError(result.error))
    }
}
