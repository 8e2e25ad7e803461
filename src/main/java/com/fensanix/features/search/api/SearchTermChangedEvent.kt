/*
 * Event data carrying the current search text, which may be null.
 */
package com.fensanix.features.search.api

data class SearchTermChangedEvent(val searchTerm: String? = null)
