/*
 * Builds TicketsHelper for the Dagger graph. create wraps a provider, and get takes a service from
 * it and hands it to newInstance, which calls the constructor.
 */
package com.fensanix.features.tickets.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class TicketsHelper_Factory implements Factory<TicketsHelper> {
  private final Provider<TicketsApiService> serviceProvider;

  public TicketsHelper_Factory(Provider<TicketsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TicketsHelper get() {
    // Nothing is cached here, so every call constructs a new TicketsHelper.
    return newInstance(serviceProvider.get());
  }

  public static TicketsHelper_Factory create(Provider<TicketsApiService> serviceProvider) {
    return new TicketsHelper_Factory(serviceProvider);
  }

  /**
   * Lets a caller build the helper from a service it already holds, without going through a
   * provider.
   */
  public static TicketsHelper newInstance(@HalApi TicketsApiService service) {
    return new TicketsHelper(service);
  }
}
