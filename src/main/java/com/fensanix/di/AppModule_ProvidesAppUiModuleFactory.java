/*
 * Provides an AppUiModule by passing a Context from contextProvider to
 * AppModule.providesAppUiModule; each get() fetches the Context and invokes the module method
 * again, so nothing is cached in this class.
 */
package com.fensanix.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppUiModuleFactory implements Factory<AppUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUiModule get() {
    return providesAppUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesAppUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppUiModuleFactory(module, contextProvider);
  }

  public static AppUiModule providesAppUiModule(AppModule instance, Context context) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesAppUiModule(context));
  }
}
