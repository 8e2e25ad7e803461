/*
 * A Dagger Factory that supplies a VehiclesProvider by resolving a VehiclesApiService and a
 * VehiclesHelper from their Providers and passing both to LiveBusesModule's
 * providesVehiclesProvider method. The module instance and both providers are fixed at
 * construction, and each get call resolves the dependencies again and invokes the module method.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.api.helper.VehiclesApiService;
import com.fensanix.api.helper.VehiclesHelper;
import com.fensanix.features.explore.api.provider.VehiclesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveBusesModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  private final LiveBusesModule module;

  private final Provider<VehiclesApiService> vehiclesApiServiceProvider;

  private final Provider<VehiclesHelper> vehiclesHelperProvider;

  public LiveBusesModule_ProvidesVehiclesProviderFactory(LiveBusesModule module,
      Provider<VehiclesApiService> vehiclesApiServiceProvider,
      Provider<VehiclesHelper> vehiclesHelperProvider) {
    this.module = module;
    this.vehiclesApiServiceProvider = vehiclesApiServiceProvider;
    this.vehiclesHelperProvider = vehiclesHelperProvider;
  }

  @Override
  public VehiclesProvider get() {
    // The API service is resolved before the helper, following the parameter order of the module
    // method.
    return providesVehiclesProvider(module, vehiclesApiServiceProvider.get(), vehiclesHelperProvider.get());
  }

  public static LiveBusesModule_ProvidesVehiclesProviderFactory create(LiveBusesModule module,
      Provider<VehiclesApiService> vehiclesApiServiceProvider,
      Provider<VehiclesHelper> vehiclesHelperProvider) {
    // Static entry point that stores the module and providers; no dependency is resolved until get
    // is called.
    return new LiveBusesModule_ProvidesVehiclesProviderFactory(module, vehiclesApiServiceProvider, vehiclesHelperProvider);
  }

  public static VehiclesProvider providesVehiclesProvider(LiveBusesModule instance,
      VehiclesApiService vehiclesApiService, VehiclesHelper vehiclesHelper) {
    // Throws if the module method returns null instead of handing a null VehiclesProvider to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesProvider(vehiclesApiService, vehiclesHelper));
  }
}
