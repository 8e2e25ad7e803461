package com.fensanix.features.tickets.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class TopupsHelper_Factory implements Factory<TopupsHelper> {
  private final Provider<TopupsApiService> serviceProvider;

  public TopupsHelper_Factory(Provider<TopupsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TopupsHelper get() {
    // Every call constructs a new helper, because the factory caches nothing.
    return newInstance(serviceProvider.get());
  }

  public static TopupsHelper_Factory create(Provider<TopupsApiService> serviceProvider) {
    return new TopupsHelper_Factory(serviceProvider);
  }

  /**
   * Builds the helper from a service the caller already holds.
   */
  public static TopupsHelper newInstance(@HalApi TopupsApiService service) {
    return new TopupsHelper(service);
  }
}
