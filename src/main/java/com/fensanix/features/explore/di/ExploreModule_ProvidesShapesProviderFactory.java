/*
 * Supplies a ShapesProvider that the module builds from a LineHelper and a ShapeHelper. get
 * resolves both providers on each call and delegates to the static method, which callers already
 * holding both helpers can also use directly.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.lines.api.helper.LineHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  private final ExploreModule module;

  private final Provider<LineHelper> linesHelperProvider;

  private final Provider<ShapeHelper> shapesHelperProvider;

  public ExploreModule_ProvidesShapesProviderFactory(ExploreModule module,
      Provider<LineHelper> linesHelperProvider, Provider<ShapeHelper> shapesHelperProvider) {
    this.module = module;
    this.linesHelperProvider = linesHelperProvider;
    this.shapesHelperProvider = shapesHelperProvider;
  }

  @Override
  public ShapesProvider get() {
    // The line helper is resolved before the shape helper, following the parameter order.
    return providesShapesProvider(module, linesHelperProvider.get(), shapesHelperProvider.get());
  }

  public static ExploreModule_ProvidesShapesProviderFactory create(ExploreModule module,
      Provider<LineHelper> linesHelperProvider, Provider<ShapeHelper> shapesHelperProvider) {
    return new ExploreModule_ProvidesShapesProviderFactory(module, linesHelperProvider, shapesHelperProvider);
  }

  public static ShapesProvider providesShapesProvider(ExploreModule module,
      LineHelper linesHelper, ShapeHelper shapesHelper) {
    // A null return from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.providesShapesProvider(linesHelper, shapesHelper));
  }
}
