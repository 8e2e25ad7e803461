/*
 * Supplies a PermitsUiModule by resolving a Context through its Provider at get time and passing
 * it to PuffinModule.providesPermitsUiModule, whose result must be non-null.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.permits.di.PermitsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesPermitsUiModuleFactory implements Factory<PermitsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesPermitsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermitsUiModule get() {
    return providesPermitsUiModule(module, contextProvider.get());
  }

  /**
   * Does exactly what the constructor does, returning a fresh factory on each call.
   */
  public static PuffinModule_ProvidesPermitsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesPermitsUiModuleFactory(module, contextProvider);
  }

  public static PermitsUiModule providesPermitsUiModule(PuffinModule instance, Context context) {
    // A null from the module surfaces here as NullPointerException rather than as a null
    // dependency further on.
    return Preconditions.checkNotNullFromProvides(instance.providesPermitsUiModule(context));
  }
}
