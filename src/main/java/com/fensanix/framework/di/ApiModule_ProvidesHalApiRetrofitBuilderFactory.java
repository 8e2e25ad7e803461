/*
 * Hands Dagger the Retrofit.Builder from ApiModule.providesHalApiRetrofitBuilder. It holds the
 * module instance and calls that method on each get.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesHalApiRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  public ApiModule_ProvidesHalApiRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return providesHalApiRetrofitBuilder(module);
  }

  public static ApiModule_ProvidesHalApiRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvidesHalApiRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder providesHalApiRetrofitBuilder(ApiModule instance) {
    // A null from the module method fails here with NullPointerException instead of reaching the
    // injected class. Nothing is cached, so each call returns whatever the module builds.
    return Preconditions.checkNotNullFromProvides(instance.providesHalApiRetrofitBuilder());
  }
}
