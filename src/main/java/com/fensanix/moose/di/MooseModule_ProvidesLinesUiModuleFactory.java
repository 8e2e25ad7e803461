/*
 * Supplies a LinesUiModule: get() pulls a Context from its provider and passes it through the
 * static providesLinesUiModule to MooseModule, which must return a non-null value.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.lines.di.LinesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesLinesUiModuleFactory implements Factory<LinesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesLinesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinesUiModule get() {
    // The Context is fetched again on each call; no module instance is kept here.
    return providesLinesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesLinesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesLinesUiModuleFactory(module, contextProvider);
  }

  public static LinesUiModule providesLinesUiModule(MooseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesUiModule(context));
  }
}
