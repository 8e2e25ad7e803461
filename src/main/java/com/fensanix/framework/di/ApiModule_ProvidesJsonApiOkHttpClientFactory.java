/*
 * Supplies an OkHttpClient to Dagger by passing a builder from the injected provider to
 * ApiModule.providesJsonApiOkHttpClient. The static helper can also be called directly with a
 * builder that is already resolved. Like get(), it wraps the module call in a null check that
 * throws a NullPointerException when the module returns null.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesJsonApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiModule_ProvidesJsonApiOkHttpClientFactory(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder provider is queried on every call.
    return providesJsonApiOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static ApiModule_ProvidesJsonApiOkHttpClientFactory create(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_ProvidesJsonApiOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient providesJsonApiOkHttpClient(ApiModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.providesJsonApiOkHttpClient(okHttpClientBuilder));
  }
}
