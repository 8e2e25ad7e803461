/*
 * Ends the tokenising state after a failure and leaves every other field unchanged.
 */
package com.fensanix.features.contactless.ui.viewmodel

internal fun ContactlessViewModel.handleTokeniseFailure() {
    viewState = viewState.copy(
        isTokenising = false
    )
}
