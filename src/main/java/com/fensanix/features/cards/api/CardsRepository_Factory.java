/*
 * Used by the injector to create CardsRepository instances. create wraps the two providers, and
 * newInstance skips them when both values are already in hand.
 */
package com.fensanix.features.cards.api;

import com.fensanix.api.repository.StripeRepository;
import com.fensanix.features.cards.api.helpers.CardsApiService;
import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardsRepository from the cards API service and the Stripe repository, each taken from its
 * provider per get().
 */
public final class CardsRepository_Factory implements Factory<CardsRepository> {
  private final Provider<CardsApiService> apiProvider;

  private final Provider<StripeRepository> stripeRepositoryProvider;

  public CardsRepository_Factory(Provider<CardsApiService> apiProvider,
      Provider<StripeRepository> stripeRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.stripeRepositoryProvider = stripeRepositoryProvider;
  }

  @Override
  public CardsRepository get() {
    // The providers are read in constructor order: the api service first, then the Stripe
    // repository.
    return newInstance(apiProvider.get(), stripeRepositoryProvider.get());
  }

  public static CardsRepository_Factory create(Provider<CardsApiService> apiProvider,
      Provider<StripeRepository> stripeRepositoryProvider) {
    return new CardsRepository_Factory(apiProvider, stripeRepositoryProvider);
  }

  public static CardsRepository newInstance(@HalApi CardsApiService api,
      StripeRepository stripeRepository) {
    return new CardsRepository(api, stripeRepository);
  }
}
