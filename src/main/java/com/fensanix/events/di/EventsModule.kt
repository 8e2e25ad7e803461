/*
 * Binds the HalApi-qualified attractions and rewards API services, created from the HalApi
 * Retrofit, and one UI module each for attractions and rewards built from the Context. Including
 * ApiModule and MappingModule brings their bindings into any component that lists this module.
 */
package com.fensanix.events.di

import android.content.Context
import com.fensanix.features.attractions.api.helper.AttractionsApiService
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.api.helper.RewardsApiService
import com.fensanix.features.rewards.di.RewardsUiModule
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.HalApi
import com.fensanix.mapping.di.MappingModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [ApiModule::class, MappingModule::class])
open class EventsModule {

    /**
     * The service is itself bound under HalApi, so consumers must request it with that qualifier.
     */
    @Provides @HalApi @Singleton
    open fun providesAttractionsApiService(@HalApi retrofit: Retrofit): AttractionsApiService =
        retrofit.create(AttractionsApiService::class.java)

    @Provides @HalApi @Singleton
    open fun providesRewardsApiService(@HalApi retrofit: Retrofit): RewardsApiService =
        retrofit.create(RewardsApiService::class.java)

    @Provides @Singleton
    open fun providesAttractionsUiModule(context: Context) = AttractionsUiModule(context)

    @Provides @Singleton
    open fun providesRewardsUiModule(context: Context) = RewardsUiModule(context)
}
