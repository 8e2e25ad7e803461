/*
 * Builds PaymentsHelper from a provider of the payments service. create keeps the provider. get
 * passes a service from it to newInstance, which only calls the constructor.
 */
package com.fensanix.features.checkout.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class PaymentsHelper_Factory implements Factory<PaymentsHelper> {
  private final Provider<PaymentsApiService> serviceProvider;

  public PaymentsHelper_Factory(Provider<PaymentsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentsHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static PaymentsHelper_Factory create(Provider<PaymentsApiService> serviceProvider) {
    return new PaymentsHelper_Factory(serviceProvider);
  }

  /**
   * The HalApi qualifier picks which PaymentsApiService binding is meant.
   */
  public static PaymentsHelper newInstance(@HalApi PaymentsApiService service) {
    return new PaymentsHelper(service);
  }
}
