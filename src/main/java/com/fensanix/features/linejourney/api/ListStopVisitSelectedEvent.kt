package com.fensanix.features.linejourney.api

/**
 * A stop visit selected in the journey list.
 */
class ListStopVisitSelectedEvent(
    val visit: PinnedLineStopVisit
)
