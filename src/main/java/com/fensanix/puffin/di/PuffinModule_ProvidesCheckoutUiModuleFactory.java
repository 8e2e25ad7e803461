/*
 * Builds a CheckoutUiModule on demand: get pulls the current Context from its Provider and routes
 * it, with the stored PuffinModule, through the static providesCheckoutUiModule helper, which
 * calls the module and rejects a null result.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.checkout.di.CheckoutUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesCheckoutUiModuleFactory implements Factory<CheckoutUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesCheckoutUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call repeats the whole lookup and module call, since the factory keeps no result of its
   * own.
   */
  @Override
  public CheckoutUiModule get() {
    return providesCheckoutUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesCheckoutUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesCheckoutUiModuleFactory(module, contextProvider);
  }

  public static CheckoutUiModule providesCheckoutUiModule(PuffinModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesCheckoutUiModule(context));
  }
}
