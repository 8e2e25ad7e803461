/*
 * Clears all three progress flags after an error and keeps every other state field.
 */
package com.fensanix.features.contactless.ui.viewmodel

internal fun ContactlessViewModel.resetViewStateOnError() {
    viewState = viewState.copy(
        isRefreshing = false,
        isLoading = false,
        isTokenising = false
    )
}
