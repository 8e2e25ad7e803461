/*
 * Hands Dagger the Retrofit.Builder from ApiModule.providesJsonApiRetrofitBuilder. It holds the
 * module instance and calls that method on each get.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesJsonApiRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  public ApiModule_ProvidesJsonApiRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return providesJsonApiRetrofitBuilder(module);
  }

  public static ApiModule_ProvidesJsonApiRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvidesJsonApiRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder providesJsonApiRetrofitBuilder(ApiModule instance) {
    // A null from the module method fails here with NullPointerException. There is no caching, so
    // every get calls the module method again.
    return Preconditions.checkNotNullFromProvides(instance.providesJsonApiRetrofitBuilder());
  }
}
