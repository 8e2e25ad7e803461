/*
 * Dagger factory for CoverageHelper. get() returns a new CoverageHelper every time, so keeping a
 * single instance of the @Singleton class is left to the component that owns this factory.
 */
package com.fensanix.features.coverage.api.helpers;

import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the service provider again, so sharing depends on how that provider is scoped.
 */
public final class CoverageHelper_Factory implements Factory<CoverageHelper> {
  private final Provider<CoverageApiService> serviceProvider;

  public CoverageHelper_Factory(Provider<CoverageApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CoverageHelper get() {
    return newInstance(serviceProvider.get());
  }

  public static CoverageHelper_Factory create(Provider<CoverageApiService> serviceProvider) {
    return new CoverageHelper_Factory(serviceProvider);
  }

  public static CoverageHelper newInstance(@HalApi CoverageApiService service) {
    return new CoverageHelper(service);
  }
}
