/*
 * Dagger factory for AttractionsHelper. get() builds a new helper around whatever service the
 * provider returns at that moment, and newInstance serves callers that already hold a service.
 */
package com.fensanix.features.attractions.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttractionsHelper_Factory implements Factory<AttractionsHelper> {
  private final Provider<AttractionsApiService> apiServiceProvider;

  public AttractionsHelper_Factory(Provider<AttractionsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AttractionsHelper get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AttractionsHelper_Factory create(Provider<AttractionsApiService> apiServiceProvider) {
    return new AttractionsHelper_Factory(apiServiceProvider);
  }

  /**
   * A plain constructor call that involves no provider.
   */
  public static AttractionsHelper newInstance(AttractionsApiService apiService) {
    return new AttractionsHelper(apiService);
  }
}
