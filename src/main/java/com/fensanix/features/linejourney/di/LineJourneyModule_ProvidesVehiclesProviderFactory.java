/*
 * Builds a VehiclesProvider by fetching a VehiclesApiService and a VehiclesHelper from their
 * providers and passing both to the module's providesVehiclesProvider method. Nothing is cached,
 * so every get call pulls both dependencies again and asks the module for a new result, which is
 * checked for null before it is returned.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.api.helper.VehiclesApiService;
import com.fensanix.api.helper.VehiclesHelper;
import com.fensanix.features.explore.api.provider.VehiclesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LineJourneyModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  private final LineJourneyModule module;

  private final Provider<VehiclesApiService> apiProvider;

  private final Provider<VehiclesHelper> vehiclesHelperProvider;

  public LineJourneyModule_ProvidesVehiclesProviderFactory(LineJourneyModule module,
      Provider<VehiclesApiService> apiProvider, Provider<VehiclesHelper> vehiclesHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.vehiclesHelperProvider = vehiclesHelperProvider;
  }

  @Override
  public VehiclesProvider get() {
    // Java evaluates arguments from left to right, so the API service is obtained before the
    // helper. If either provider throws, the module method is never called.
    return providesVehiclesProvider(module, apiProvider.get(), vehiclesHelperProvider.get());
  }

  // Only stores the module and providers; nothing is fetched until get runs.
  public static LineJourneyModule_ProvidesVehiclesProviderFactory create(LineJourneyModule module,
      Provider<VehiclesApiService> apiProvider, Provider<VehiclesHelper> vehiclesHelperProvider) {
    return new LineJourneyModule_ProvidesVehiclesProviderFactory(module, apiProvider, vehiclesHelperProvider);
  }

  public static VehiclesProvider providesVehiclesProvider(LineJourneyModule instance,
      VehiclesApiService api, VehiclesHelper vehiclesHelper) {
    // A null result from the module becomes a NullPointerException here instead of reaching a
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesProvider(api, vehiclesHelper));
  }
}
