package com.fensanix.framework.api

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A delegate for a [MutableStateFlow] that has it's value stored to
 * the [savedStateHandle] to survive process death.
 */
class MutableSaveStateFlow<T>(
  private val savedStateHandle: SavedStateHandle,
  private val key: String,
  defaultValue: T
) {

  /**
   * A value restored from the saved state wins over defaultValue; a stored null also falls back to
   * defaultValue.
   */
  private val _state = MutableStateFlow(savedStateHandle[key] ?: defaultValue)

  var value: T
    get() {
      return _state.value
    }
    set(value) {
      _state.value = value
      savedStateHandle[key] = value
    }

  fun asStateFlow(): StateFlow<T> = _state

  /**
   * Writing through the returned flow updates only the flow, not savedStateHandle, so such values
   * are not saved; setting [value] saves them.
   */
  fun asMutableStateFlow(): MutableStateFlow<T> = _state
}
