/*
 * Lets Dagger build StopsHelper from a provided StopsApiService. get fetches the service and
 * newInstance calls the constructor. create returns a new factory each time, and each get makes a
 * new helper.
 */
package com.fensanix.api.helper;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopsHelper_Factory implements Factory<StopsHelper> {
  private final Provider<StopsApiService> serviceProvider;

  public StopsHelper_Factory(Provider<StopsApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public StopsHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static StopsHelper_Factory create(Provider<StopsApiService> serviceProvider) {
    return new StopsHelper_Factory(serviceProvider);
  }

  public static StopsHelper newInstance(@HalApi StopsApiService service) {
    return new StopsHelper(service);
  }
}
