/*
 * Supplies a LicenceUiModule by calling AppModule.providesLicenceUiModule with a Context from
 * contextProvider; the module method runs again on every get(), since the factory keeps no
 * instance.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.licence.di.LicenceUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLicenceUiModuleFactory implements Factory<LicenceUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesLicenceUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenceUiModule get() {
    // The Context is requested from the provider at each call, not at construction, so the lookup
    // waits until a value is needed.
    return providesLicenceUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesLicenceUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesLicenceUiModuleFactory(module, contextProvider);
  }

  public static LicenceUiModule providesLicenceUiModule(AppModule instance, Context context) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLicenceUiModule(context));
  }
}
