package com.fensanix.features.journeyplanner.api

import com.fensanix.api.model.Link

/**
 * A favourite plan link as a journey that the planner can open.
 */
fun Link.asSavedJourney(): SavedJourney = SavedJourney(href)
