package com.fensanix.api

/**
 * Published when a stop is favourited or unfavourited, so the map and the open stop window show
 * the new state.
 */
class StopFavouriteEvent(
    val stop: Stop,
    val isFavourite: Boolean
)
