/*
 * Supplies VehiclesHelper to Dagger. get pulls the service from its provider on each call and
 * passes it to newInstance. newInstance can also be used on its own to build a helper from a
 * service already in hand.
 */
package com.fensanix.api.helper;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehiclesHelper_Factory implements Factory<VehiclesHelper> {
  private final Provider<VehiclesApiService> serviceProvider;

  public VehiclesHelper_Factory(Provider<VehiclesApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehiclesHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static VehiclesHelper_Factory create(Provider<VehiclesApiService> serviceProvider) {
    return new VehiclesHelper_Factory(serviceProvider);
  }

  public static VehiclesHelper newInstance(@HalApi VehiclesApiService service) {
    return new VehiclesHelper(service);
  }
}
