/*
 * Supplies a VehiclesProvider that the module builds from the vehicles API service, a
 * VehiclesHelper, a LineHelper and a ShapesProvider. All four arrive as providers, so each get
 * call resolves them again in parameter order. They are then passed to the static
 * providesVehiclesProvider, which calls the module and rejects a null result.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.helper.VehiclesApiService;
import com.fensanix.api.helper.VehiclesHelper;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.lines.api.helper.LineHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  private final ExploreModule module;

  private final Provider<VehiclesApiService> apiProvider;

  private final Provider<VehiclesHelper> vehiclesHelperProvider;

  private final Provider<LineHelper> linesHelperProvider;

  // The ShapesProvider dependency is itself supplied through a provider, so resolving it can run
  // other provisioning work before this module method is called.
  private final Provider<ShapesProvider> shapesProvider;

  public ExploreModule_ProvidesVehiclesProviderFactory(ExploreModule module,
      Provider<VehiclesApiService> apiProvider, Provider<VehiclesHelper> vehiclesHelperProvider,
      Provider<LineHelper> linesHelperProvider, Provider<ShapesProvider> shapesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.vehiclesHelperProvider = vehiclesHelperProvider;
    this.linesHelperProvider = linesHelperProvider;
    this.shapesProvider = shapesProvider;
  }

  @Override
  public VehiclesProvider get() {
    // The API service is resolved first and the shapes provider last, matching the order of the
    // module method's parameters.
    return providesVehiclesProvider(module, apiProvider.get(), vehiclesHelperProvider.get(), linesHelperProvider.get(), shapesProvider.get());
  }

  public static ExploreModule_ProvidesVehiclesProviderFactory create(ExploreModule module,
      Provider<VehiclesApiService> apiProvider, Provider<VehiclesHelper> vehiclesHelperProvider,
      Provider<LineHelper> linesHelperProvider, Provider<ShapesProvider> shapesProvider) {
    return new ExploreModule_ProvidesVehiclesProviderFactory(module, apiProvider, vehiclesHelperProvider, linesHelperProvider, shapesProvider);
  }

  public static VehiclesProvider providesVehiclesProvider(ExploreModule module,
      VehiclesApiService api, VehiclesHelper vehiclesHelper, LineHelper linesHelper,
      ShapesProvider shapesProvider) {
    // A null from the module throws a NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.providesVehiclesProvider(api, vehiclesHelper, linesHelper, shapesProvider));
  }
}
