/*
 * Sets CardActivity's view-model factory field. The constructor or create only stores the
 * provider. injectMembers then asks it for a factory and writes it through the static setter.
 */
package com.fensanix.features.cards.ui.activity;

import com.fensanix.features.cards.ui.viewmodel.CardViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the card view-model factory into a CardActivity.
 */
public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public CardActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CardActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new CardActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    // The factory is fetched on every call, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CardActivity instance, Factory viewModelFactory) {
    // Assigns the field directly, so it must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
