/*
 * Singleton Dagger component that builds the config graph from ConfigModule plus a loader, an
 * Android context and a base URL passed in through its builder. Callers read the repository and
 * its map snapshots from the exported getters. Because the map providers are unscoped, each getter
 * call asks the repository again.
 */
package com.fensanix.config.di

import android.content.Context
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigLoader
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingsKey
import com.fensanix.config.api.ConfigTokenKey
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ConfigModule::class
    ]
)
interface ConfigComponent {

    // Exported bindings
    fun configRepository(): ConfigRepository
    /**
     * Each of these maps is produced fresh per call by the matching ConfigModule provider from
     * configRepository().
     */
    fun apis(): Map<ConfigApiKey, @JvmSuppressWildcards String>
    fun tokens(): Map<ConfigTokenKey, @JvmSuppressWildcards String>
    fun modules(): Map<ConfigModuleKey, @JvmSuppressWildcards Boolean>
    fun features(): Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
    fun experiments(): Map<String, @JvmSuppressWildcards Boolean>
    fun settings(): Map<ConfigModuleKey, @JvmSuppressWildcards Map<ConfigSettingsKey, @JvmSuppressWildcards Any>>

    // configuration builder
    @Component.Builder
    interface Builder {
        // Lets the caller pass its own, possibly subclassed, module instance, since ConfigModule
        // is open.
        fun configModule(configModule: ConfigModule): Builder

        fun configLoader(@BindsInstance loader: ConfigLoader): Builder

        fun context(@BindsInstance context: Context): Builder

        // Bound under @ConfigApi so providesRetrofit can tell this String from any other String in
        // the graph; it becomes the Retrofit base URL.
        fun configApi(@ConfigApi @BindsInstance url: String): Builder

        // Dagger throws IllegalStateException here if any @BindsInstance input was not set.
        fun build(): ConfigComponent
    }
}
