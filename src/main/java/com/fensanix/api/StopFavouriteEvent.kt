package com.fensanix.api

/**
 * Published when a stop is added to or removed from the favourites.
 */
class StopFavouriteEvent(
    val stop: Stop,
    val isFavourite: Boolean
)
