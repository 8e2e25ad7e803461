/*
 * Immutable value holding the single debugInformation string this event carries.
 */
package com.fensanix.features.search.api

data class SearchFeedbackSelectedEvent(
    val debugInformation: String
)
