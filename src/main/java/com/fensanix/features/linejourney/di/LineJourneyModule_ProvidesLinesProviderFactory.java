/*
 * Gives Dagger the LinesProvider from LineJourneyModule. get() calls the module's
 * providesLinesProvider through the static helper, which checks that the result isn't null.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.features.explore.api.provider.LinesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LineJourneyModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final LineJourneyModule module;

  public LineJourneyModule_ProvidesLinesProviderFactory(LineJourneyModule module) {
    this.module = module;
  }

  @Override
  public LinesProvider get() {
    return providesLinesProvider(module);
  }

  public static LineJourneyModule_ProvidesLinesProviderFactory create(LineJourneyModule module) {
    return new LineJourneyModule_ProvidesLinesProviderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null. As
   * written, that method always returns a new anonymous LinesProvider.
   */
  public static LinesProvider providesLinesProvider(LineJourneyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLinesProvider());
  }
}
