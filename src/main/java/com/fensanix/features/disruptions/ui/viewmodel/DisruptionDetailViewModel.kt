/*
 * Keeps the id of the disruption being shown in SavedStateHandle and turns it into a stream of
 * repository results. Assigning disruptionId saves the id and pushes it into refreshTrigger.
 * flatMapLatest then cancels the previous id's repository flow and follows getDisruptionFlow for
 * the new one.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class DisruptionDetailViewModel(
        private val disruptionsRepository: DisruptionsRepository,
        private val savedState: SavedStateHandle
) : ViewModel() {

    class Factory @Inject constructor(
            private val disruptionsRepository: DisruptionsRepository
    ) : ViewModelAssistedFactory<DisruptionDetailViewModel> {
        override fun create(handle: SavedStateHandle): DisruptionDetailViewModel = DisruptionDetailViewModel(
                disruptionsRepository,
                handle
        )
    }

    /**
     * Starts as an empty string when no id was saved; this first value does not run the setter.
     */
    var disruptionId: String = savedState.get<String>("disruption_id").orEmpty()
        set(value) {
            field = value
            savedState.set("disruption_id", value)
            viewModelScope.launch {
                refreshTrigger.emit(value)
            }
        }


    /**
     * Declared after disruptionId so it can be seeded with it. Because it is a StateFlow, setting
     * the same id again emits nothing and does not restart the query.
     */
    private val refreshTrigger = MutableStateFlow(disruptionId)
    private val _disruption: Flow<DisruptionsRepository.Result> = refreshTrigger.flatMapLatest {
        // A blank id gives an empty flow, so collectors receive no result until a real id is set.
        if (it.isNotBlank()) disruptionsRepository.getDisruptionFlow(it)
        else emptyFlow()
    }
    val disruption: Flow<DisruptionsRepository.Result> get() = _disruption

}
