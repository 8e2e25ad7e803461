package com.fensanix.features.linejourney.api

/**
 * A stop visit selected on the journey map.
 */
class MapStopVisitSelectedEvent(
    val visit: PinnedLineStopVisit
)
