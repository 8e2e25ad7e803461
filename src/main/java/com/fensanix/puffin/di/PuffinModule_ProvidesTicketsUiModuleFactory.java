/*
 * Supplies a TicketsUiModule by feeding a Context from its Provider into
 * PuffinModule.providesTicketsUiModule at get time and rejecting a null result.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.tickets.di.TicketsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesTicketsUiModuleFactory implements Factory<TicketsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores the module and Context provider as given; nothing is resolved or checked until get.
   */
  public PuffinModule_ProvidesTicketsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketsUiModule get() {
    return providesTicketsUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesTicketsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesTicketsUiModuleFactory(module, contextProvider);
  }

  public static TicketsUiModule providesTicketsUiModule(PuffinModule instance, Context context) {
    // Throws NullPointerException if the module method returns null, so consumers of the binding
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesTicketsUiModule(context));
  }
}
