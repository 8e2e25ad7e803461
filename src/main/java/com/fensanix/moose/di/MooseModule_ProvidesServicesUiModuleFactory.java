/*
 * Supplies a ServicesUiModule for injection: get() takes a Context from its provider and passes it
 * to MooseModule.providesServicesUiModule, and create() builds the factory from the module and the
 * provider. Nothing is cached, so each get() call builds its result through the module method
 * again.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.services.di.ServicesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesServicesUiModuleFactory implements Factory<ServicesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesServicesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesUiModule get() {
    return providesServicesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesServicesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesServicesUiModuleFactory(module, contextProvider);
  }

  public static ServicesUiModule providesServicesUiModule(MooseModule instance, Context context) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesUiModule(context));
  }
}
