/*
 * Lets Dagger build a LineHelper: each get() takes a service from the provider and calls the
 * constructor, and newInstance does the same from a service already in hand.
 */
package com.fensanix.features.lines.api.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineHelper_Factory implements Factory<LineHelper> {
  private final Provider<LinesApiService> apiProvider;

  public LineHelper_Factory(Provider<LinesApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LineHelper get() {
    return newInstance(apiProvider.get());
  }

  public static LineHelper_Factory create(Provider<LinesApiService> apiProvider) {
    return new LineHelper_Factory(apiProvider);
  }

  public static LineHelper newInstance(LinesApiService api) {
    return new LineHelper(api);
  }
}
