/*
 * Produces the DeparturesUiModule: get() resolves a Context from its provider and delegates to
 * MooseModule.providesDeparturesUiModule through the static helper, which fails on a null return.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.departureboard.di.DeparturesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesDeparturesUiModuleFactory implements Factory<DeparturesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesDeparturesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeparturesUiModule get() {
    // The Context is requested first, so if that provider throws, the module method is never
    // called.
    return providesDeparturesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesDeparturesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesDeparturesUiModuleFactory(module, contextProvider);
  }

  /**
   * Static so callers can build the value from a module and a Context directly, without making a
   * factory.
   */
  public static DeparturesUiModule providesDeparturesUiModule(MooseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeparturesUiModule(context));
  }
}
