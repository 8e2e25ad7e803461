/*
 * Reduces each ServicesRepository.Result into a new ServicesViewState. Loading clears any error,
 * Success replaces the list, and Error records the cause. Older data is kept in every case.
 */
package com.fensanix.features.services.ui.viewmodel.mapper

import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.ui.viewmodel.ServicesList
import com.fensanix.features.services.ui.viewmodel.ServicesViewError
import com.fensanix.features.services.ui.viewmodel.ServicesViewState

/**
 * Folds a categories result into the view state; the filter typed so far is kept across reloads.
 */
class ServicesViewStateMapper : (ServicesViewState, ServicesRepository.Result) -> ServicesViewState {
    /**
     * A reload over a shown list keeps loading false, so the fragment shows its pull spinner, not
     * the full progress bar. On Success the previous filter is copied into the new list: a filter
     * of "bus" still applies after a refresh. On Error the old services stay, though the fragment
     * hides the list while an error is set.
     */
    override fun invoke(state: ServicesViewState, result: ServicesRepository.Result): ServicesViewState =
        when (result) {
            // Loading covers the screen only while there is nothing to show yet.
            is ServicesRepository.Result.Loading -> state.copy(
                loading = state.services == null,
                error = null
            )
            is ServicesRepository.Result.Success -> state.copy(
                services = ServicesList(result.category, state.services?.filter),
                loading = false,
                refresh = false,
                error = null
            )
            is ServicesRepository.Result.Error -> state.copy(
                loading = false,
                refresh = false,
                error = ServicesViewError(result.error)
            )
        }
}
