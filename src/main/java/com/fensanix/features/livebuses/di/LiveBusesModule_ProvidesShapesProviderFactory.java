/*
 * A Dagger Factory that supplies a ShapesProvider by passing a ShapeHelper from its Provider to
 * LiveBusesModule's providesShapesProvider method. The module instance is kept and called on every
 * get.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.explore.api.provider.ShapesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveBusesModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  private final LiveBusesModule module;

  private final Provider<ShapeHelper> shapesHelperProvider;

  public LiveBusesModule_ProvidesShapesProviderFactory(LiveBusesModule module,
      Provider<ShapeHelper> shapesHelperProvider) {
    this.module = module;
    this.shapesHelperProvider = shapesHelperProvider;
  }

  @Override
  public ShapesProvider get() {
    return providesShapesProvider(module, shapesHelperProvider.get());
  }

  public static LiveBusesModule_ProvidesShapesProviderFactory create(LiveBusesModule module,
      Provider<ShapeHelper> shapesHelperProvider) {
    return new LiveBusesModule_ProvidesShapesProviderFactory(module, shapesHelperProvider);
  }

  public static ShapesProvider providesShapesProvider(LiveBusesModule instance,
      ShapeHelper shapesHelper) {
    // Throws if the module method returns null, so consumers never receive a null ShapesProvider.
    return Preconditions.checkNotNullFromProvides(instance.providesShapesProvider(shapesHelper));
  }
}
