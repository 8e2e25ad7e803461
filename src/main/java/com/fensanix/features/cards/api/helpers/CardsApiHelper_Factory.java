/*
 * Dagger factory for CardsApiHelper. create stores the service provider, and get() wraps whatever
 * that provider returns in a new helper, so every call yields a distinct CardsApiHelper.
 */
package com.fensanix.features.cards.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class CardsApiHelper_Factory implements Factory<CardsApiHelper> {
  private final Provider<CardsApiService> serviceProvider;

  public CardsApiHelper_Factory(Provider<CardsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CardsApiHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static CardsApiHelper_Factory create(Provider<CardsApiService> serviceProvider) {
    return new CardsApiHelper_Factory(serviceProvider);
  }

  /**
   * Static entry point for callers that already hold a HalApi-qualified service; it uses no
   * provider.
   */
  public static CardsApiHelper newInstance(@HalApi CardsApiService service) {
    return new CardsApiHelper(service);
  }
}
