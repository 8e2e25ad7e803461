/*
 * Produces a JourneyPlannerUiModule: get() resolves a Context from the context provider and
 * delegates to MooseModule.providesJourneyPlannerUiModule through the static helper, which throws
 * when the module yields null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesJourneyPlannerUiModuleFactory implements Factory<JourneyPlannerUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesJourneyPlannerUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JourneyPlannerUiModule get() {
    // Nothing is stored between calls; every get() requests the Context again and calls the module
    // method again.
    return providesJourneyPlannerUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesJourneyPlannerUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    // Takes the same arguments as the constructor and adds no validation, so a null module or
    // provider first fails inside get().
    return new MooseModule_ProvidesJourneyPlannerUiModuleFactory(module, contextProvider);
  }

  public static JourneyPlannerUiModule providesJourneyPlannerUiModule(MooseModule instance,
      Context context) {
    // A null module result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyPlannerUiModule(context));
  }
}
