package com.fensanix.api.preference

import com.fensanix.features.preferences.api.provider.PreferenceProvider

/**
 * A UiModule that adds its own sections to the preferences screen.
 */
interface ModulePreferenceProvider {

    /**
     * The module's sections, in the order they show; null when it has none.
     */
    fun preferenceProvider(): List<PreferenceProvider>?
}
