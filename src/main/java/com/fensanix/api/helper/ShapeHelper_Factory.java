/*
 * Lets Dagger build ShapeHelper. get takes a ShapeApiService from the provider and passes it to
 * newInstance, which calls the constructor. Each get makes a new helper, and keeping a single one
 * is left to the component.
 */
package com.fensanix.api.helper;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShapeHelper_Factory implements Factory<ShapeHelper> {
  private final Provider<ShapeApiService> serviceProvider;

  public ShapeHelper_Factory(Provider<ShapeApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShapeHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static ShapeHelper_Factory create(Provider<ShapeApiService> serviceProvider) {
    return new ShapeHelper_Factory(serviceProvider);
  }

  public static ShapeHelper newInstance(@HalApi ShapeApiService service) {
    return new ShapeHelper(service);
  }
}
