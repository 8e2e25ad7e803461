package com.fensanix.features.linejourney.api

/**
 * The stop selection on the journey map was cleared.
 */
class MapStopVisitSelectionRemovedEvent
