/*
 * Supplies an AboutUiModule by calling AppModule.providesAboutUiModule with a Context taken from
 * contextProvider. Each get() asks the provider for a Context and calls the module method again,
 * with no caching in this class.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.about.di.AboutUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAboutUiModuleFactory implements Factory<AboutUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAboutUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AboutUiModule get() {
    return providesAboutUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesAboutUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAboutUiModuleFactory(module, contextProvider);
  }

  public static AboutUiModule providesAboutUiModule(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesAboutUiModule(context));
  }
}
