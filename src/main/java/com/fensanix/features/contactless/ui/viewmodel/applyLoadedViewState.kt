/*
 * Replaces the view model's whole view state with an already built state.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewState

private suspend fun ContactlessViewModel.applyLoadedViewState(state: ViewState) {
    viewState = state
}
