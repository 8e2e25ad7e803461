/*
 * Immutable state for the services screens; ServicesViewStateMapper derives each new state with
 * copy. nonce is set only when a state is built from scratch, since copy keeps it.
 * ServicesViewError gets its own nonce, so two errors with the same cause usually compare unequal
 * and still count as new.
 */
package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.services.api.JServiceCategory
import com.fensanix.features.services.api.JServiceListItem

/**
 * What the services screens show: the loaded category (with the text it is filtered by), the
 * user's favourite lines, and a network change opened on its own.
 */
data class ServicesViewState(
    val loading: Boolean = false,
    val refresh: Boolean = false,
    val error: ServicesViewError? = null,
    val services: ServicesList? = null,
    val favourites: List<JServiceListItem> = emptyList(),
    val viewChange: ViewSingleChange? = null,
    val nonce: Long = System.currentTimeMillis()
)

/**
 * A loaded category; a filter keeps only the services and sub-categories whose names hold it.
 */
data class ServicesList(
    val root: JServiceCategory,
    val filter: String? = null
)

/**
 * A failed load's cause, stamped with its creation time so a repeated failure is a distinct value.
 */
data class ServicesViewError(
    val error: ApiResponse.Error,
    val nonce: Long = System.currentTimeMillis()
)

/**
 * A single network change, held apart from the category list.
 */
data class ViewSingleChange(
    val change: JNetworkChange
)
