/*
 * Supplies a SearchUiModule for injection by taking a Context from its provider on each get() and
 * passing it to MooseModule.providesSearchUiModule. create() and the constructor only store the
 * module and provider, so no Context is read until get() runs.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.search.di.SearchUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesSearchUiModuleFactory implements Factory<SearchUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesSearchUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchUiModule get() {
    return providesSearchUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesSearchUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesSearchUiModuleFactory(module, contextProvider);
  }

  public static SearchUiModule providesSearchUiModule(MooseModule instance, Context context) {
    // A null SearchUiModule from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchUiModule(context));
  }
}
