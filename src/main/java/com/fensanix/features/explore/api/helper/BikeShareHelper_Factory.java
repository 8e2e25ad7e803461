/*
 * Dagger factory for BikeShareHelper: every get asks apiProvider for the service and builds a new
 * helper around it. The static create and newInstance let the component build either the factory
 * or the helper directly.
 */
package com.fensanix.features.explore.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BikeShareHelper_Factory implements Factory<BikeShareHelper> {
  private final Provider<BikeShareApiService> apiProvider;

  public BikeShareHelper_Factory(Provider<BikeShareApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BikeShareHelper get() {
    return newInstance(apiProvider.get());
  }

  public static BikeShareHelper_Factory create(Provider<BikeShareApiService> apiProvider) {
    return new BikeShareHelper_Factory(apiProvider);
  }

  public static BikeShareHelper newInstance(BikeShareApiService api) {
    return new BikeShareHelper(api);
  }
}
