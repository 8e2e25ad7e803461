/*
 * Supplies a ShapesProvider by pulling a ShapeHelper from its provider and passing it to the
 * module's providesShapesProvider method. Nothing is cached here, so each get call fetches a fresh
 * ShapeHelper and asks the module again.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.explore.api.provider.ShapesProvider;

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
public final class LineJourneyModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  // The one module instance whose method builds the result. Every get call reuses it.
  private final LineJourneyModule module;

  private final Provider<ShapeHelper> shapesHelperProvider;

  public LineJourneyModule_ProvidesShapesProviderFactory(LineJourneyModule module,
      Provider<ShapeHelper> shapesHelperProvider) {
    this.module = module;
    this.shapesHelperProvider = shapesHelperProvider;
  }

  @Override
  public ShapesProvider get() {
    // The helper is fetched when get runs, not when the factory is built, so its own construction
    // waits until a ShapesProvider is requested.
    return providesShapesProvider(module, shapesHelperProvider.get());
  }

  public static LineJourneyModule_ProvidesShapesProviderFactory create(LineJourneyModule module,
      Provider<ShapeHelper> shapesHelperProvider) {
    return new LineJourneyModule_ProvidesShapesProviderFactory(module, shapesHelperProvider);
  }

  public static ShapesProvider providesShapesProvider(LineJourneyModule instance,
      ShapeHelper shapesHelper) {
    // Throws a NullPointerException if the module method returns null, so a null ShapesProvider
    // never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.providesShapesProvider(shapesHelper));
  }
}
