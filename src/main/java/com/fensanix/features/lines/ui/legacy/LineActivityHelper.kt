/*
 * Chains two switchMaps, one on the href and one on the line, so every new value of either source
 * replaces the inner LiveData and collection restarts.
 */
package com.fensanix.features.lines.ui.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.lines.api.Line

/**
 * Holds the line shown by LineActivity and looks up the disruptions for it. The lookup starts
 * once both the line's href and the line itself have been posted, and gives the full list; the
 * activity filters it by the line and the timetable date.
 */
class LineActivityHelper(private val disruptionsRepository: DisruptionsRepository) {

    val selectedLineHref = MutableLiveData<String>()

    val selectedLine = MutableLiveData<Line>()

    val disruptions: LiveData<DisruptionsRepository.Result> = selectedLineHref.switchMap {
        // The posted line is not passed to the repository: each restart collects the same
        // disruptionsFlow again as new LiveData.
        selectedLine.switchMap { disruptionsRepository.disruptionsFlow.asLiveData() }
    }
}
