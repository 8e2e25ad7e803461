/*
 * Dagger bindings for the explore feature, each marked @FeatureScope so that one instance serves
 * the whole explore component. The module picks the concrete classes behind LinesProvider,
 * ShapesProvider and VehiclesProvider, creates the bike share Retrofit service, and builds the
 * qualified banner list. The banners are made with plain constructors, so NetworkAlertBanner gets
 * its repository only when ExploreComponent.inject(banner) runs on that instance. Every method is
 * open, so a subclass passed to the component builder can replace any single binding.
 */
package com.fensanix.features.explore.di

import com.fensanix.api.helper.ShapeHelper
import com.fensanix.api.helper.VehiclesApiService
import com.fensanix.api.helper.VehiclesHelper
import com.fensanix.api.preference.MapPreferences
import com.fensanix.features.explore.api.helper.BikeShareApiService
import com.fensanix.features.explore.api.provider.AllLineShapesProvider
import com.fensanix.features.explore.api.provider.FavouritesUiLinesProvider
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.banners.MapBanner
import com.fensanix.features.explore.ui.banners.NetworkAlertBanner
import com.fensanix.features.explore.ui.banners.StopsMapBanner
import com.fensanix.features.explore.ui.banners.VehicleMapBanner
import com.fensanix.features.favourites.api.repository.FavouritesRepository
import com.fensanix.features.lines.api.helper.LineHelper
import com.fensanix.features.livebuses.api.provider.JourneyVehiclesProvider
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.HalApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Open, like MooseModule, so an app can pass its own subclass to the explore builder.
 */
@Module
open class ExploreModule {

    /**
     * LiveVehiclesMapOverlay asks this provider which lines to show and waits for its toggle
     * callback before it polls.
     */
    @FeatureScope
    @Provides
    open fun providesLinesProvider(
        linesHelper: LineHelper,
        mapPrefs: MapPreferences,
        favouritesRepository: FavouritesRepository,
    ): LinesProvider = FavouritesUiLinesProvider(linesHelper, mapPrefs, favouritesRepository)

    @FeatureScope
    @Provides
    open fun providesShapesProvider(linesHelper: LineHelper, shapesHelper: ShapeHelper): ShapesProvider =
        AllLineShapesProvider(linesHelper, shapesHelper)

    /**
     * LiveVehiclesMapOverlay polls through this provider's api and keeps its vehicles link strings
     * in items.
     */
    @FeatureScope
    @Provides
    open fun providesVehiclesProvider(
        api: VehiclesApiService,
        vehiclesHelper: VehiclesHelper,
        linesHelper: LineHelper,
        shapesProvider: ShapesProvider,
    ): VehiclesProvider = JourneyVehiclesProvider(api, vehiclesHelper)

    @FeatureScope
    @Provides
    open fun providesBikeShareApiService(@HalApi retrofit: Retrofit): BikeShareApiService =
        retrofit.create(BikeShareApiService::class.java)

    /**
     * Banners in the order they are checked; each banner's own order decides which is shown.
     */
    @FeatureScope
    @Provides
    @ExploreBanners
    open fun providesExploreBanners(): ArrayList<MapBanner> =
        arrayListOf(NetworkAlertBanner(), StopsMapBanner(), VehicleMapBanner())
}
