/*
 * Finishes a tokenisation attempt. It drops the stored poller URL and expiry and reports errors.
 * When a tokenisation carries a token id, it registers that token with the user and reports the
 * outcome.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import kotlinx.coroutines.flow.first

internal suspend fun ContactlessViewModel.handleTokeniseResult(result: ContactlessRepository.Result) {
    // These are cleared before the result is checked, so no outcome keeps a stale poller URL.
    tokeniseUrl = null
    tokeniseDateTime = null
    if (result is ContactlessRepository.Result.Error) {
        handleTokeniseFailure()
        // Errors with code -1 are not shown to the user
        if (result.error.code != -1) {
            _action.emit(ViewAction.SourceError(result.error))
        }
    }

    if (result !is ContactlessRepository.Result.Tokenisation) return
    // A tokenisation without a token id ends here and emits no action.
    result.tokenId ?: return


    // Only the first emission of the registration flow is awaited. Results other than sources or
    // an error are ignored.
    contactlessRepository.registerTokenToUser(result.tokenId!!).first().apply {
        when (this) {
            is ContactlessRepository.Result.Sources -> {
                _action.emit(ViewAction.SourceAdded(sources.first()))
            }
            is ContactlessRepository.Result.Error -> {
                resetViewStateOnError()
                _action.emit(ViewAction.SourceError(error))
            }
            else -> Unit
        }
    }
}
