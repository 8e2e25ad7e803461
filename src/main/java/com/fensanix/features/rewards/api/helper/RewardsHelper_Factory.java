/*
 * Supplies RewardsHelper objects from a provider of the rewards API service. Each get() builds a
 * new helper with a freshly provided service. create wraps the provider, and newInstance builds
 * from a service already at hand.
 */
package com.fensanix.features.rewards.api.helper;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsHelper_Factory implements Factory<RewardsHelper> {
  private final Provider<RewardsApiService> apiServiceProvider;

  public RewardsHelper_Factory(Provider<RewardsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RewardsHelper get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RewardsHelper_Factory create(Provider<RewardsApiService> apiServiceProvider) {
    return new RewardsHelper_Factory(apiServiceProvider);
  }

  public static RewardsHelper newInstance(RewardsApiService apiService) {
    return new RewardsHelper(apiService);
  }
}
