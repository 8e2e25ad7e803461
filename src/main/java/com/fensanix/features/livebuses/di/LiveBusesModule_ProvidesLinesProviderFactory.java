/*
 * Supplies LiveBusesModule's lines provider by calling the module method on every get(). Keeping a
 * single instance is left to whatever wraps this factory.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.features.explore.api.provider.LinesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveBusesModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final LiveBusesModule module;

  public LiveBusesModule_ProvidesLinesProviderFactory(LiveBusesModule module) {
    this.module = module;
  }

  @Override
  public LinesProvider get() {
    return providesLinesProvider(module);
  }

  public static LiveBusesModule_ProvidesLinesProviderFactory create(LiveBusesModule module) {
    return new LiveBusesModule_ProvidesLinesProviderFactory(module);
  }

  public static LinesProvider providesLinesProvider(LiveBusesModule instance) {
    // Throws if the module method returns null, so consumers never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesProvider());
  }
}
