/*
 * Supplies an OkHttpClient to Dagger by asking ApiModule.providesHalApiOkHttpClient to build one
 * from an OkHttpClient.Builder taken from another provider. get() resolves the builder and hands
 * it, with the module, to the static helper, which throws a NullPointerException if the module
 * returns null. create() and the constructor only store the module and the provider.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesHalApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiModule_ProvidesHalApiOkHttpClientFactory(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call fetches a builder and runs the module method again.
    return providesHalApiOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static ApiModule_ProvidesHalApiOkHttpClientFactory create(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_ProvidesHalApiOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient providesHalApiOkHttpClient(ApiModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.providesHalApiOkHttpClient(okHttpClientBuilder));
  }
}
