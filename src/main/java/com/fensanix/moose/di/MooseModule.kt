/*
 * Wires the app's Dagger graph: it pulls in four other modules and registers extra JSON types with
 * the shared JsonConverter when it is constructed. It then supplies per-feature UI modules,
 * preference wrappers, Retrofit-built API interfaces and three repositories. Each API interface is
 * created from a Retrofit instance picked by qualifier, and the repositories consume those
 * qualified interfaces in turn. Most providers are open, so a subclass can replace them; the
 * Retrofit-backed and repository providers are final.
 */
package com.fensanix.moose.di

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup

import com.fensanix.api.helper.StopsApiService
import com.fensanix.api.helper.VehiclesApiService
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository
import com.fensanix.features.disruptions.api.source.DisruptionsDataSource
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.api.BikeShareApiEmbeds
import com.fensanix.features.explore.api.adapter.BikeShareApiEmbedsJsonAdapter
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.api.helper.FavouritesApiService
import com.fensanix.features.favourites.api.preferences.FavouritesPreference
import com.fensanix.features.favourites.di.FavouritesUiModule
import com.fensanix.features.journeyplanner.api.helper.PlanApiService
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule
import com.fensanix.features.linejourney.api.helper.JourneyApiService
import com.fensanix.features.linejourney.di.LineJourneyUiModule
import com.fensanix.features.lines.api.helper.LinesApiService
import com.fensanix.features.lines.api.repository.DefaultLinesRepository
import com.fensanix.features.lines.api.repository.LinesRepository
import com.fensanix.features.lines.api.source.LinesDataSource
import com.fensanix.features.lines.di.LinesUiModule
import com.fensanix.features.livebuses.di.LiveBusesUiModule
import com.fensanix.features.search.api.helper.SearchApiService
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.api.service.ServicesApiService
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.di.SharedAppScope
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.mapping.di.MappingModule
import com.fensanix.user.di.UserModule

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jsonapi.JsonApi

import kotlinx.coroutines.CoroutineScope

import retrofit2.Retrofit

/**
 * Some bindings requested below are not provided by this class itself, such as Context, the
 * qualified Retrofit instances and the shared CoroutineScope. These must be bound by the included
 * modules or by the component.
 */
@Module(
    includes = [
        ApiModule::class,
        FrameworkModule::class,
        UserModule::class,
        MappingModule::class
    ]
)
open class MooseModule {

    /**
     * Runs on every construction of the module and writes into JsonConverter's global registries.
     * The BikeShareApiEmbeds adapter and the JsonApi resource types are therefore present only for
     * conversions that happen after a MooseModule has been created.
     */
    init {
        JsonConverter.typeAdapters[BikeShareApiEmbeds::class.java] =
            BikeShareApiEmbedsJsonAdapter()
        JsonConverter.jsonApiTypes.addAll(JsonApi.resources())
    }

    /**
     * The declared type is a nullable function, but this default returns a non-null lambda that
     * ignores the container and yields no view. Consumers therefore get a provider that simply
     * returns null, and a subclass can override it to supply a real view.
     */
    @Provides
    @TicketAdvertViewProvider
    open fun providesTicketAdvertViewProvider(): ((ViewGroup) -> View?)? {
        return { null }
    }

    /**
     * Android returns the same SharedPreferences instance for a given file name within a process,
     * so this unscoped provider still hands out shared state.
     */
    @FavouriteSharedPreferences
    @Provides
    open fun providesFavouriteSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "com.wearebase.moose.mooseui.favourites_sync",
            Context.MODE_PRIVATE,
        )
    }

    @Singleton
    @Provides
    open fun providesDeparturesUiModule(context: Context): DeparturesUiModule {
        return DeparturesUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesDisruptionsUiModule(context: Context): DisruptionsUiModule {
        return DisruptionsUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesExploreUiModule(context: Context): ExploreUiModule {
        return ExploreUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesFavouritesUiModule(context: Context): FavouritesUiModule {
        return FavouritesUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesJourneyPlannerUiModule(context: Context): JourneyPlannerUiModule {
        return JourneyPlannerUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesLineJourneyUiModule(context: Context): LineJourneyUiModule {
        return LineJourneyUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesLinesUiModule(context: Context): LinesUiModule {
        return LinesUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesLiveBusesUiModule(context: Context): LiveBusesUiModule {
        return LiveBusesUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesSearchUiModule(context: Context): SearchUiModule {
        return SearchUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesServicesUiModule(context: Context): ServicesUiModule {
        return ServicesUiModule(context)
    }

    /**
     * Takes the qualified SharedPreferences from providesFavouriteSharedPreferences, so favourites
     * are stored in that dedicated file.
     */
    @Singleton
    @Provides
    open fun provideFavouritesPreferences(
        @FavouriteSharedPreferences prefs: SharedPreferences,
    ): FavouritesPreference {
        return FavouritesPreference(prefs)
    }

    @Singleton
    @Provides
    open fun provideMapPreferences(context: Context): MapPreferences {
        return MapPreferences(context)
    }

    @Singleton
    @Provides
    open fun providePromptPreferences(context: Context): PromptPreferences {
        return PromptPreferences(context)
    }

    @com.fensanix.framework.di.JsonApi
    @Singleton
    @Provides
    fun providesServicesApiService(@com.fensanix.framework.di.JsonApi retrofit: Retrofit): ServicesApiService {
        return retrofit.create(ServicesApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesJourneyApiService(@HalApi retrofit: Retrofit): JourneyApiService {
        return retrofit.create(JourneyApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesFavouritesApiService(@HalApi retrofit: Retrofit): FavouritesApiService {
        return retrofit.create(FavouritesApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesStopsApiService(@HalApi retrofit: Retrofit): StopsApiService {
        return retrofit.create(StopsApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesPlanApiService(@HalApi retrofit: Retrofit): PlanApiService {
        return retrofit.create(PlanApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesLinesApiService(@HalApi retrofit: Retrofit): LinesApiService {
        return retrofit.create(LinesApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesVehiclesApiService(@HalApi retrofit: Retrofit): VehiclesApiService {
        return retrofit.create(VehiclesApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesSearchApiService(@HalApi retrofit: Retrofit): SearchApiService {
        return retrofit.create(SearchApiService::class.java)
    }

    @HalApi
    @Singleton
    @Provides
    fun providesLinesDataSource(@HalApi retrofit: Retrofit): LinesDataSource {
        return retrofit.create(LinesDataSource::class.java)
    }

    @Singleton
    @Provides
    fun providesLinesRepository(
        @HalApi dataSource: LinesDataSource,
        @com.fensanix.framework.di.JsonApi servicesApi: ServicesApiService,
        @SharedAppScope externalScope: CoroutineScope,
    ): LinesRepository = _linesRepo
        ?: DefaultLinesRepository(dataSource, servicesApi, externalScope).also {
            // The field is set only after construction succeeds; if the constructor throws, it
            // stays null and the next call tries again.
            _linesRepo = it
        }

    /**
     * Uses the same caching as providesLinesRepository: the first ServicesRepository built is kept
     * in the companion and returned from then on, whatever arguments arrive later.
     */
    @Singleton
    @Provides
    fun providesServicesRepository(
        @com.fensanix.framework.di.JsonApi servicesApi: ServicesApiService,
        @SharedAppScope externalScope: CoroutineScope,
    ): ServicesRepository = _servicesRepo
        ?: ServicesRepository(servicesApi, externalScope).also {
            _servicesRepo = it
        }

    @HalApi
    @Singleton
    @Provides
    fun providesDisruptionsApiDataSource(@HalApi retrofit: Retrofit): DisruptionsDataSource {
        return retrofit.create(DisruptionsDataSource::class.java)
    }

    /**
     * Follows the same companion-cached pattern as the other two repositories, wrapping only the
     * remote HAL data source.
     */
    @Singleton
    @Provides
    fun providesDisruptionsRepository(
        @HalApi remoteDataSource: DisruptionsDataSource,
    ): DisruptionsRepository = _disruptionsRepo ?: DisruptionsRepository(remoteDataSource).also {
        _disruptionsRepo = it
    }

    /**
     * Holders shared by all instances, read and set only by the three repository providers;
     * nothing in this class resets them.
     */
    companion object {
        private var _linesRepo: LinesRepository? = null
        private var _servicesRepo: ServicesRepository? = null
        private var _disruptionsRepo: DisruptionsRepository? = null
    }
}
