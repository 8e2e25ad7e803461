/*
 * A contract for building a ViewModel of type T from the SavedStateHandle passed to create.
 */
package com.fensanix.framework.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelAssistedFactory<T : ViewModel> {

    fun create(handle: SavedStateHandle): T
}
