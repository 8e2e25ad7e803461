/*
 * Supplies CardViewModel.Factory to the injectors. create wraps a repository provider. get passes
 * what that provider returns to newInstance, the one place that calls the Factory constructor.
 */
package com.fensanix.features.cards.ui.viewmodel;

import com.fensanix.features.cards.api.CardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CardViewModel.Factory; each get() builds a new instance from the repository
 * provider.
 */
public final class CardViewModel_Factory_Factory implements Factory<CardViewModel.Factory> {
  private final Provider<CardsRepository> repositoryProvider;

  public CardViewModel_Factory_Factory(Provider<CardsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardViewModel.Factory get() {
    // The repository is requested at each call, not when this class is created.
    return newInstance(repositoryProvider.get());
  }

  public static CardViewModel_Factory_Factory create(Provider<CardsRepository> repositoryProvider) {
    return new CardViewModel_Factory_Factory(repositoryProvider);
  }

  public static CardViewModel.Factory newInstance(CardsRepository repository) {
    // Usable directly when a repository is already at hand.
    return new CardViewModel.Factory(repository);
  }
}
