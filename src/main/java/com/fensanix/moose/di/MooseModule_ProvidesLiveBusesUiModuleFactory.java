/*
 * Produces a LiveBusesUiModule from a Context: get() resolves the Context through its provider and
 * delegates to MooseModule.providesLiveBusesUiModule via the static helper, which throws if the
 * result is null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.livebuses.di.LiveBusesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesLiveBusesUiModuleFactory implements Factory<LiveBusesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesLiveBusesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveBusesUiModule get() {
    // Each call requests a Context and builds through the module again, because this class holds
    // only the module and the provider.
    return providesLiveBusesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesLiveBusesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    // Takes the same arguments as the constructor; a null argument surfaces only when get() is
    // called.
    return new MooseModule_ProvidesLiveBusesUiModuleFactory(module, contextProvider);
  }

  public static LiveBusesUiModule providesLiveBusesUiModule(MooseModule instance, Context context) {
    // A null from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveBusesUiModule(context));
  }
}
