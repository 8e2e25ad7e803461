/*
 * Collects preference providers from every UI module that implements ModulePreferenceProvider,
 * initialises them concurrently, and publishes them through state. The UI calls initialise first,
 * then hands edited items back through save, which forwards each item to the provider it came
 * from.
 */
package com.fensanix.features.preferences.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.preference.ModulePreferenceProvider
import com.fensanix.features.preferences.api.provider.PreferenceProvider
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.FrameworkComponent
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class PreferencesViewModel(
    private val frameworkComponent: FrameworkComponent,
    private val savedState: SavedStateHandle) : ViewModel() {

    /**
     * Starts as null, so observers receive nothing until initialise posts Loading.
     */
    internal val _state = MutableLiveData<ViewState>(null)
    val state: LiveData<ViewState> = _state

    fun initialise() {

        _state.postValue(ViewState.Loading)

        val modulePreferenceProviders = frameworkComponent.uiModules()
            .filterIsInstance<ModulePreferenceProvider>()

        viewModelScope.launch {
            val deferred = mutableListOf<Deferred<PreferenceProvider>>()

            modulePreferenceProviders.forEach {
                // Shadows the outer list; a module that returns null adds no providers.
                val modulePreferenceProviders = it.preferenceProvider()
                modulePreferenceProviders?.forEach { provider ->
                    deferred.add(async {
                        provider.initialise()
                        provider
                    })
                }
            }

            // The list keeps the order in which providers were added. For example, module A's two
            // providers come before module B's one.
            val initialisedPreferences = deferred.awaitAll()
            // Post to state once all items have initialised
            _state.postValue(ViewState.Loaded(initialisedPreferences))
        }
    }

    fun save(provider: PreferenceProvider, item: PreferenceProvider.PreferenceItem) {
        viewModelScope.launch {
            // Runs without waiting for the result, and state is not refreshed afterwards.
            provider.save(item)
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        val context: Context): ViewModelAssistedFactory<PreferencesViewModel>{

        override fun create(handle: SavedStateHandle): PreferencesViewModel {
            // Resolves the framework component from the injected context for each new view model.
            return PreferencesViewModel(frameworkComponent(context), handle)
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        class Loaded(val preferences: List<PreferenceProvider>) : ViewState()
    }
}
