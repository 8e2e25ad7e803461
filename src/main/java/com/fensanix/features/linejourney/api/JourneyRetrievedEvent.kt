package com.fensanix.features.linejourney.api

/**
 * Published once a line journey has loaded: the pinned form for the list and map, and the
 * journey as the API returned it.
 */
class JourneyRetrievedEvent(
    val pinnedJourney: PinnedLineJourney,
    val journey: Journey
)
