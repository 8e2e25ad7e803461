/*
 * Supplies an UpdateUiModule by giving a Context from contextProvider to
 * AppModule.providesUpdateUiModule; both the provider and the module method are called on every
 * get(), with no caching in this class.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.update.di.UpdateUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUpdateUiModuleFactory implements Factory<UpdateUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesUpdateUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateUiModule get() {
    return providesUpdateUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesUpdateUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesUpdateUiModuleFactory(module, contextProvider);
  }

  public static UpdateUiModule providesUpdateUiModule(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so any
    // value returned is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateUiModule(context));
  }
}
