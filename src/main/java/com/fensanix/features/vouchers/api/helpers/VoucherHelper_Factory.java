/*
 * Supplies VoucherHelper instances to the injection graph. create wraps the service provider,
 * get() builds a helper through newInstance, and newInstance can also be called directly with a
 * service.
 */
package com.fensanix.features.vouchers.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class VoucherHelper_Factory implements Factory<VoucherHelper> {
  private final Provider<VoucherApiService> serviceProvider;

  public VoucherHelper_Factory(Provider<VoucherApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VoucherHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static VoucherHelper_Factory create(Provider<VoucherApiService> serviceProvider) {
    return new VoucherHelper_Factory(serviceProvider);
  }

  /**
   * Keeps the HalApi qualifier on the parameter, matching the VoucherHelper constructor.
   */
  public static VoucherHelper newInstance(@HalApi VoucherApiService service) {
    return new VoucherHelper(service);
  }
}
