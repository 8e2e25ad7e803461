/*
 * Produces an ExploreUiModule from a Context: get() resolves the Context through its provider and
 * calls the static providesExploreUiModule, which delegates to MooseModule and rejects a null
 * value.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.explore.di.ExploreUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesExploreUiModuleFactory implements Factory<ExploreUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesExploreUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreUiModule get() {
    // The Context comes from the provider at call time, not at construction, so the factory can
    // exist before any Context is available.
    return providesExploreUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesExploreUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesExploreUiModuleFactory(module, contextProvider);
  }

  public static ExploreUiModule providesExploreUiModule(MooseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providesExploreUiModule(context));
  }
}
