/*
 * Supplies a CardsUiModule by handing a Context, taken from its Provider at request time, to the
 * PuffinModule method of the same name; the static helper lets a caller that already holds a
 * Context skip the Provider.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.cards.di.CardsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesCardsUiModuleFactory implements Factory<CardsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesCardsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardsUiModule get() {
    return providesCardsUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesCardsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesCardsUiModuleFactory(module, contextProvider);
  }

  public static CardsUiModule providesCardsUiModule(PuffinModule instance, Context context) {
    // A null return from the module method raises NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesCardsUiModule(context));
  }
}
