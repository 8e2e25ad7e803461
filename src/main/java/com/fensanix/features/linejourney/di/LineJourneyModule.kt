/*
 * Supplies the line journey map's data providers: no lines, vehicles through
 * JourneyVehiclesProvider, and shapes through StopShapesProvider. @FeatureScope makes each of them
 * one instance per LineJourneyComponent.
 */
package com.fensanix.features.linejourney.di

import com.fensanix.api.helper.ShapeHelper
import com.fensanix.api.helper.VehiclesApiService
import com.fensanix.api.helper.VehiclesHelper
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.livebuses.api.provider.JourneyVehiclesProvider
import com.fensanix.features.livebuses.api.provider.StopShapesProvider
import com.fensanix.framework.di.FeatureScope
import dagger.Module
import dagger.Provides

@Module
class LineJourneyModule {

    /**
     * No line filter on this map: the default provider offers no lines.
     */
    @FeatureScope
    @Provides
    fun providesLinesProvider(): LinesProvider = object : LinesProvider() {}

    /**
     * The vehicles service and VehiclesHelper come from elsewhere in the Dagger graph and are
     * passed straight to the provider.
     */
    @FeatureScope
    @Provides
    fun providesVehiclesProvider(api: VehiclesApiService, vehiclesHelper: VehiclesHelper): VehiclesProvider =
        JourneyVehiclesProvider(api, vehiclesHelper)

    /**
     * ShapeHelper is wrapped in a StopShapesProvider.
     */
    @FeatureScope
    @Provides
    fun providesShapesProvider(shapesHelper: ShapeHelper): ShapesProvider = StopShapesProvider(shapesHelper)
}
