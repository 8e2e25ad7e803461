/*
 * Supplies a DisruptionsUiModule: get() requests a Context from the context provider and forwards
 * it to MooseModule.providesDisruptionsUiModule through the static helper, which throws if the
 * module returns null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.disruptions.di.DisruptionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesDisruptionsUiModuleFactory implements Factory<DisruptionsUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesDisruptionsUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisruptionsUiModule get() {
    // Nothing is cached, so each get() requests a Context and calls the module method again.
    return providesDisruptionsUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesDisruptionsUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    // No argument is checked; a null module or provider shows up as a NullPointerException inside
    // get().
    return new MooseModule_ProvidesDisruptionsUiModuleFactory(module, contextProvider);
  }

  public static DisruptionsUiModule providesDisruptionsUiModule(MooseModule instance,
      Context context) {
    // The null check turns a missing module result into an immediate error.
    return Preconditions.checkNotNullFromProvides(instance.providesDisruptionsUiModule(context));
  }
}
