/*
 * Supplies BackgroundTicketsHelper objects to the Dagger graph. get() asks the TicketsApiService
 * provider for a service on every call and passes it to newInstance. The static create and
 * newInstance methods let a component either hold this factory or construct the helper directly.
 */
package com.fensanix.api.helper;

import com.fensanix.features.tickets.api.helpers.TicketsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundTicketsHelper_Factory implements Factory<BackgroundTicketsHelper> {
  private final Provider<TicketsApiService> serviceProvider;

  public BackgroundTicketsHelper_Factory(Provider<TicketsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BackgroundTicketsHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static BackgroundTicketsHelper_Factory create(
      Provider<TicketsApiService> serviceProvider) {
    return new BackgroundTicketsHelper_Factory(serviceProvider);
  }

  public static BackgroundTicketsHelper newInstance(TicketsApiService service) {
    return new BackgroundTicketsHelper(service);
  }
}
