/*
 * Holds one snapshot of the lines, each line's network changes, the disruption alerts and the
 * favourites, which are combined into a single value for mapping into view state.
 */
package com.fensanix.features.services.ui.viewmodel

import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line

data class CombineFlow(
    val lines: List<Line> = emptyList(),
    val changes: Map<Line, List<JNetworkChange>> = emptyMap(),
    val disruptions: List<DisruptionAlert> = emptyList(),
    val favourites: FavouritesRepository.Favourites = FavouritesRepository.Favourites()
)
