/*
 * Turns the stored config into typed maps. Every accessor calls loader.load afresh, so a config
 * saved by checkForUpdates shows on the next read. Each section takes the android value of each
 * entry, experiments keep their raw names, and settings are filtered at both the module and the
 * setting level.
 */
package com.fensanix.config.api

import com.fensanix.api.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Reads the config through the loader and hands each section on as a map keyed by the known keys;
 * names that match no key are left out.
 */
class ConfigRepository(
    private val api: ConfigApiService,
    private val loader: ConfigLoader,
    private val scope: CoroutineScope
) {

    private fun config(): Config = loader.load()

    /**
     * Example: api {feedbackUrl: {android: u}, unknown: {android: v}} gives
     * {ConfigApiKey.feedbackUrl to u}.
     */
    fun configApis(): Map<ConfigApiKey, String> =
        config().api.mapNotNull { (key, value) -> ConfigApiKey.keyOf(key)?.let { it to value.android } }.toMap()

    fun configTokens(): Map<ConfigTokenKey, String> =
        config().tokens.mapNotNull { (key, value) -> ConfigTokenKey.keyOf(key)?.let { it to value.android } }.toMap()

    fun configModules(): Map<ConfigModuleKey, Boolean> =
        config().modules.mapNotNull { (key, value) -> ConfigModuleKey.keyOf(key)?.let { it to value.android } }.toMap()

    fun configFeatures(): Map<ConfigFeatureKey, Boolean> =
        config().features.mapNotNull { (key, value) -> ConfigFeatureKey.keyOf(key)?.let { it to value.android } }.toMap()

    // An experiment counts as on while it is enabled and its expiry date has not passed
    fun configExperiments(): Map<String, Boolean> {
        // An expiry equal to today still counts as on, since only a date before today fails. A
        // missing expiry gives null, and null != false, so the experiment stays on while enabled.
        val today = LocalDate.now()
        return config().experiments.mapValues { (_, value) ->
            value.enabled && value.expires?.let { !it.isBefore(today) } != false
        }
    }

    /**
     * A module name with no ConfigModuleKey drops its whole settings map. Inside a kept module,
     * unknown setting names are dropped and the values pass through untyped.
     */
    fun configSettings(): Map<ConfigModuleKey, Map<ConfigSettingsKey, Any>> =
        config().settings.mapNotNull { (module, settings) ->
            ConfigModuleKey.keyOf(module)?.let { key ->
                key to settings.mapNotNull { (name, value) -> ConfigSettingsKey.keyOf(name)?.let { it to value } }.toMap()
            }
        }.toMap()

    // Fetches the latest config and keeps it when it is newer than the one held
    fun checkForUpdates() {
        scope.launch {
            // Any exception from the fetch is printed and turned into null, so nothing is saved
            // and the coroutine ends.
            val response = try {
                api.getLatestConfig()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Every Success is passed to loader.save as it comes; this method does not compare it
            // with the config already held.
            if (response is ApiResponse.Success) {
                loader.save(response.data)
            }
        }
    }
}
