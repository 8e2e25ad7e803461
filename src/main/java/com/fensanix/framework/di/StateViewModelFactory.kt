/*
 * Connects an assisted factory to the saved-state ViewModel machinery. The owner's saved-state
 * registry supplies the handle, and this class only forwards it.
 */
package com.fensanix.framework.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Creates the ViewModel through its [ViewModelAssistedFactory], handing it the [SavedStateHandle]
 * of [owner]; [defaultArgs] seed that handle when there is no saved state.
 */
class StateViewModelFactory<T : ViewModel>(
    private val factory: ViewModelAssistedFactory<T>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * key and modelClass are ignored. Callers must request the class that factory builds, because
     * the unchecked cast does not fail here on a mismatch; it fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
        factory.create(handle) as VM
}
