/*
 * Exposes the repository's disruptions flow to the list screen, narrowed to the ids saved under
 * "disruptions" when there are any, together with a selected date kept in SavedStateHandle.
 * Creating the view model forces a repository reload, and later reload calls pass their flag on,
 * false by default.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import org.joda.time.DateTime

class DisruptionsListViewModel(
        private val disruptionsRepository: DisruptionsRepository,
        private val savedState: SavedStateHandle
) : ViewModel() {

    class Factory @Inject constructor(
            private val disruptionsRepository: DisruptionsRepository
    ) : ViewModelAssistedFactory<DisruptionsListViewModel> {
        override fun create(handle: SavedStateHandle): DisruptionsListViewModel = DisruptionsListViewModel(
                disruptionsRepository,
                handle
        )
    }

    /**
     * Read once from saved state; an empty list turns filtering off.
     */
    private var _filteredIds: ArrayList<String> = savedState.get("disruptions") ?: arrayListOf()
    private val _disruptions: Flow<DisruptionsRepository.Result> = disruptionsRepository.disruptionsFlow
    /**
     * Only Success results are rewritten; any other result passes through unchanged. For example,
     * filtered ids [a, b] and disruptions with ids a and c give a Success holding only a.
     */
    val disruptions: Flow<DisruptionsRepository.Result> = _disruptions.mapLatest { result ->
        if (result is DisruptionsRepository.Result.Success) {
            DisruptionsRepository.Result.Success(
                    if (_filteredIds.isNotEmpty()) result.disruptions.filter {
                        it.id in _filteredIds
                    } else result.disruptions
            )
        } else result
    }

    private val _selectedDate: MutableLiveData<DateTime> =
            savedState.getLiveData("selected_date", DateTime.now())

    val selectedDate: LiveData<DateTime> = _selectedDate

    init {
        reload(true)
    }

    fun setSelectedDate(dateTime: DateTime) {
        _selectedDate.value = dateTime
    }

    fun reload(forceRefresh: Boolean = false) {
        disruptionsRepository.reload(forceRefresh)
    }
}
