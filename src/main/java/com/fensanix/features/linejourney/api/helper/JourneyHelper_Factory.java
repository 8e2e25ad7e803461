/*
 * Dagger factory for JourneyHelper. Each get() takes a JourneyApiService from the provider and
 * constructs a new helper with it. newInstance does the same from a service already at hand.
 */
package com.fensanix.features.linejourney.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyHelper_Factory implements Factory<JourneyHelper> {
  private final Provider<JourneyApiService> apiProvider;

  public JourneyHelper_Factory(Provider<JourneyApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JourneyHelper get() {
    return newInstance(apiProvider.get());
  }

  public static JourneyHelper_Factory create(Provider<JourneyApiService> apiProvider) {
    return new JourneyHelper_Factory(apiProvider);
  }

  public static JourneyHelper newInstance(JourneyApiService api) {
    return new JourneyHelper(api);
  }
}
