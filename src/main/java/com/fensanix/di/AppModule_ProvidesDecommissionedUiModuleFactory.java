/*
 * Builds a DecommissionedUiModule for injection: get() reads the current Context from its provider
 * and hands it to AppModule.providesDecommissionedUiModule, repeating both steps on every call.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.offboarding.di.DecommissionedUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDecommissionedUiModuleFactory implements Factory<DecommissionedUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDecommissionedUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DecommissionedUiModule get() {
    return providesDecommissionedUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesDecommissionedUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    // create and the static provides method give two entry points: one yields a reusable factory,
    // the other computes a single value from explicit arguments.
    return new AppModule_ProvidesDecommissionedUiModuleFactory(module, contextProvider);
  }

  public static DecommissionedUiModule providesDecommissionedUiModule(AppModule instance,
      Context context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDecommissionedUiModule(context));
  }
}
