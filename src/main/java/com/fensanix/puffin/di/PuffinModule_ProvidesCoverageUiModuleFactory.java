/*
 * Supplies a CoverageUiModule by passing a Context, fetched from its Provider on each get, to
 * PuffinModule.providesCoverageUiModule and rejecting a null result.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.coverage.di.CoverageUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesCoverageUiModuleFactory implements Factory<CoverageUiModule> {
  private final PuffinModule module;

  /**
   * Held as a Provider rather than a Context, so the lookup is deferred until get and repeated on
   * every call.
   */
  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesCoverageUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoverageUiModule get() {
    return providesCoverageUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesCoverageUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesCoverageUiModuleFactory(module, contextProvider);
  }

  /**
   * Public and static, so code already holding a module and a Context gets the same null check
   * without a factory.
   */
  public static CoverageUiModule providesCoverageUiModule(PuffinModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoverageUiModule(context));
  }
}
