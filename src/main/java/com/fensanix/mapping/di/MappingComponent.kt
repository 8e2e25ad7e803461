/*
 * Defines a singleton Dagger graph from MappingModule and a Context supplied to the builder, and
 * exposes only OperatorPreferences outside it. The builder's context binding lets any module
 * inject that Context directly.
 */
package com.fensanix.mapping.di

import android.content.Context
import com.fensanix.mapping.api.preference.OperatorPreferences
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        MappingModule::class
    ]
)
interface MappingComponent {

    // Exported bindings
    fun operatorPrefs(): OperatorPreferences

    @Component.Builder
    interface Builder {
        fun mappingModule(mappingModule: MappingModule): Builder

        fun context(@BindsInstance context: Context): Builder

        fun build(): MappingComponent
    }
}
