package com.fensanix.features.linejourney.api

import com.fensanix.api.Stop

/**
 * Published once the journey's starting stop has loaded.
 */
class StopRetrievedEvent(
    val stop: Stop
)
