/*
 * Supplies a LineJourneyUiModule from a Context: get() asks the context provider for a Context and
 * passes it through the static providesLineJourneyUiModule to MooseModule, refusing a null return.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.linejourney.di.LineJourneyUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesLineJourneyUiModuleFactory implements Factory<LineJourneyUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesLineJourneyUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LineJourneyUiModule get() {
    // The Context is looked up lazily on each call rather than captured once in the constructor.
    return providesLineJourneyUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesLineJourneyUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesLineJourneyUiModuleFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when a module and a Context are already at hand.
   */
  public static LineJourneyUiModule providesLineJourneyUiModule(MooseModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLineJourneyUiModule(context));
  }
}
