/*
 * Supplies the Dagger graph with a LocationRepository obtained from the injected Context.
 */
package com.fensanix.mapping.di

import android.content.Context
import com.fensanix.mapping.api.repository.LocationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class MappingModule {

    /**
     * Singleton scope makes Dagger reuse the first result within its component.
     */
    @Provides
    @Singleton
    fun providesLocationRepository(context: Context): LocationRepository =
        LocationRepository.getInstance(context)

}
